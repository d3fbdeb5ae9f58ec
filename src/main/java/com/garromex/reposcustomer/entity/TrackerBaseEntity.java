/*
 * Extends BaseResponse and reads the "result" array into a list of Tracker entries, which is null
 * when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrackerBaseEntity extends BaseResponse {

    public ArrayList<Tracker> getTracker() {
        return tracker;
    }

    @SerializedName("result")
    private ArrayList<Tracker> tracker;

}
