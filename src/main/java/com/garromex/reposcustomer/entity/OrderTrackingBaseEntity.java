/*
 * Response envelope extending BaseResponse whose result key holds a list of OrderTrackingEntity
 * items, null when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderTrackingBaseEntity extends BaseResponse {

    @SerializedName("result")
    private ArrayList<OrderTrackingEntity> orderTrackingEntity;

    public ArrayList<OrderTrackingEntity> getOrderTrackingEntity() {
        return orderTrackingEntity;
    }
}
