/*
 * Holds one entry as Gson reads it: a device name, coordinates, heading and online flag, plus
 * twelve keys that PumpListEntity also reads. Coordinates and heading stay strings, so callers
 * must parse them before any numeric use. Only name, latitude, longitude and markerAngle have
 * setters; the other fields are set by deserialization or the constructor.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class Tracker {
    /**
     * The device name comes from the "gpstracker" key.
     */
    @SerializedName("gpstracker")
    String name;
    @SerializedName("lat")String latitude;
    @SerializedName("lon")
    String longitude;
    @SerializedName("created_at")
    String createdAt;
    /**
     * Boxed Boolean, so it stays null when "is_online" is absent and getOnline returns that null.
     * Unboxing that null would throw a NullPointerException.
     */
    @SerializedName("is_online")
    Boolean isOnline;
    /**
     * Heading from "direction_angle", kept as text.
     */
    @SerializedName("direction_angle")
    String markerAngle;
    @SerializedName("vehicle_no") String vehicleNo;
    @SerializedName("vehicle_id") int vehicleId;
    /**
     * Bound to "dealership_name", as in PumpListEntity, so getBrandName returns the dealership
     * name.
     */
    @SerializedName("dealership_name") String brandName;
    @SerializedName("fuel_price_rate_disp") String fuelRate;
    @SerializedName("fuel_density_disp") String fuelDenstiy;
    @SerializedName("dispatch_eta") String deliveryEta;
    @SerializedName("stock_disp") String fuelStock;
    @SerializedName("rating") String rating;
    @SerializedName("last_updated_at") String lastUpdatedOn;
    @SerializedName("pump_company_name") String pumpName;
    /**
     * Not among the constructor's parameters, so it is 0 unless deserialization sets it.
     */
    @SerializedName("dispatch_eta_val") int dispatchEtaVal;

    /**
     * Assigns sixteen arguments in order, with angle going to markerAngle. dispatchEtaVal is the
     * only field it leaves at its default.
     */
    public Tracker(String name, String latitude, String longitude, String createdAt, Boolean isOnline, String angle, String vehicleNo, int vehicleId, String brandName, String fuelRate, String fuelDenstiy, String deliveryEta, String fuelStock, String rating, String lastUpdatedOn, String pumpName) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.createdAt = createdAt;
        this.isOnline = isOnline;
        this.markerAngle = angle;
        this.vehicleNo = vehicleNo;
        this.vehicleId = vehicleId;
        this.brandName = brandName;
        this.fuelRate = fuelRate;
        this.fuelDenstiy = fuelDenstiy;
        this.deliveryEta = deliveryEta;
        this.fuelStock = fuelStock;
        this.rating = rating;
        this.lastUpdatedOn = lastUpdatedOn;
        this.pumpName = pumpName;
    }

    public int getDispatchEtaVal() {
        return dispatchEtaVal;
    }

    public String getPumpName() {
        return pumpName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFuelRate() {
        return fuelRate;
    }

    public String getFuelDenstiy() {
        return fuelDenstiy;
    }

    public String getDeliveryEta() {
        return deliveryEta;
    }

    public String getFuelStock() {
        return fuelStock;
    }

    public String getRating() {
        return rating;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getOnline() {
        return isOnline;
    }

    public String getMarkerAngle() {
        return markerAngle;
    }

    public void setMarkerAngle(String markerAngle) {
        this.markerAngle = markerAngle;
    }
}
