package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An order being placed, with the vehicle that will deliver it.
 */
public class PlaceOrderEntity {

    @SerializedName("vehicle")
    VehicleEntity vehicleEntity;

    /**
     * May be null when the order has no vehicle yet.
     */
    public VehicleEntity getVehicleEntity() {
        return vehicleEntity;
    }
}
