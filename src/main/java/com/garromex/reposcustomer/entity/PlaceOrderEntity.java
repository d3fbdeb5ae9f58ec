package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An order being placed, with its label and the vehicle that will deliver it.
 */
public class PlaceOrderEntity {

    /**
     * The JSON key differs from the field name, so the field can be renamed but the string must
     * match the server's key.
     */
    @SerializedName("label_order_id")
    String labelOrderId;

    /**
     * Gson leaves this null when the reply has no "vehicle" object.
     */
    @SerializedName("vehicle")
    VehicleEntity vehicleEntity;

    public String getLabelOrderId() {
        return labelOrderId;
    }

    /**
     * May be null when the order has no vehicle yet.
     */
    public VehicleEntity getVehicleEntity() {
        return vehicleEntity;
    }
}
