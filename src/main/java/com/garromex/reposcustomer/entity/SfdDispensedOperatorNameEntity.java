/*
 * Holds two separate string lists read by Gson from "operator_name" and "vehicle_name". Each
 * getter returns its stored list, which is null when its key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SfdDispensedOperatorNameEntity {

    @SerializedName("operator_name") ArrayList<String> operatorName;
    @SerializedName("vehicle_name") ArrayList<String> vehicleName;

    public ArrayList<String> getVehicleName() {
        return vehicleName;
    }

    public ArrayList<String> getOperatorName() {
        return operatorName;
    }
}
