/*
 * Holds one device record as Gson reads it: nine fields, each bound to a JSON key, with setters so
 * callers can change any value after parsing.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class SFDEntity {

    @SerializedName("net_capacity") String netCapacity;
    /**
     * Bound to "tracker_name", so getSfdName returns the tracker name as sent.
     */
    @SerializedName("tracker_name") String sfdName;
    /**
     * Takes the JSON "id" key, while the field named id takes "tracker_device_id", so getSfdID and
     * getId return two different values.
     */
    @SerializedName("id") int sfdID;
    @SerializedName("model_name") String modelName;
    /**
     * The JSON key is "lvl" with no digit, while lvl2 uses "lvl2".
     */
    @SerializedName("lvl") String lvl1;
    @SerializedName("lvl2") String lvl2;
    @SerializedName("tracker_device_id") int id;
    /**
     * Primitive, so it reads false when "is_online" is absent.
     */
    @SerializedName("is_online") boolean isOnline;
    @SerializedName("last_updated_at") String lastUpdatedAt;

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getSfdID() {
        return sfdID;
    }

    public void setSfdID(int sfdID) {
        this.sfdID = sfdID;
    }

    public String getLvl1() {
        return lvl1;
    }

    public void setLvl1(String lvl1) {
        this.lvl1 = lvl1;
    }

    public String getLvl2() {
        return lvl2;
    }

    public void setLvl2(String lvl2) {
        this.lvl2 = lvl2;
    }

    public String getNetCapacity() {
        return netCapacity;
    }

    public void setNetCapacity(String netCapacity) {
        this.netCapacity = netCapacity;
    }

    public String getSfdName() {
        return sfdName;
    }

    public void setSfdName(String sfdName) {
        this.sfdName = sfdName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
