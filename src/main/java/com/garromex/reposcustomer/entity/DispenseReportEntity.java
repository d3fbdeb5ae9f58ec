/*
 * Represents one row of a dispense report as parsed by Gson: an index, an initial and a final time
 * and level, a change type code, amounts dispensed and refilled, a calculated change, and a
 * position.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class DispenseReportEntity {

    @SerializedName("index")
    int index;

    /**
     * Times arrive as strings and are not parsed here; formatting and comparison are left to the
     * caller.
     */
    @SerializedName("i_time")
    String intialTime;

    @SerializedName("i_level")
    int intialLevel;

    @SerializedName("f_time")
    String finalTime;

    @SerializedName("f_level")
    int finalLevel;

    @SerializedName("change_type")
    int changeType;

    @SerializedName("dispensed")
    int dispensed;

    @SerializedName("refilled")
    int refilled;

    @SerializedName("calculated_change")
    int calculateChange;

    /**
     * Primitive doubles, so a missing lat or lon reads as 0.0 rather than null.
     */
    @SerializedName("lat")
    double latitude;

    @SerializedName("lon")
    double longitude;

    public int getIndex() {
        return index;
    }

    public String getIntialTime() {
        return intialTime;
    }

    public int getIntialLevel() {
        return intialLevel;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public int getFinalLevel() {
        return finalLevel;
    }

    public int getChangeType() {
        return changeType;
    }

    public int getDispensed() {
        return dispensed;
    }

    public int getRefilled() {
        return refilled;
    }

    public int getCalculateChange() {
        return calculateChange;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
