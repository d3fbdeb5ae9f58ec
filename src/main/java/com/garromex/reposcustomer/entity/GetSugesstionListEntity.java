/*
 * Holds four string lists read by Gson: people who dispensed, people who refilled, vehicles that
 * refilled and vehicles dispensed to. Each getter returns the stored list itself, so changes a
 * caller makes affect this object, and an absent key leaves its list null.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSugesstionListEntity {

    @SerializedName("dispensed_by_person")
    ArrayList<String> dispensedByPersonList;

    @SerializedName("refilled_by_person")
    ArrayList<String> refilledByPersonList;

    @SerializedName("refilled_by_vehicle")
    ArrayList<String> refilledByVehicleList;

    @SerializedName("dispensed_to_vehicle")
    ArrayList<String> dispensedToList;

    public ArrayList<String> getDispensedByPersonList() {
        return dispensedByPersonList;
    }

    public ArrayList<String> getRefilledByPersonList() {
        return refilledByPersonList;
    }

    public ArrayList<String> getRefilledByVehicleList() {
        return refilledByVehicleList;
    }

    public ArrayList<String> getDispensedToList() {
        return dispensedToList;
    }

}
