package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Delivery vehicle position. Coordinates are kept as strings, so callers parse them before use.
 */
public class VehicleEntity {

    /**
     * Gson fills both coordinates from these JSON keys, not from the field names, so the keys must
     * stay as the server sends them.
     */
    @SerializedName("vehicle_latitude")
    String vehicleLatitude;

    @SerializedName("vehicle_longitude")
    String vehicleLongitude;

    public String getVehicleLatitude() {
        return vehicleLatitude;
    }

    public String getVehicleLongitude() {
        return vehicleLongitude;
    }
}
