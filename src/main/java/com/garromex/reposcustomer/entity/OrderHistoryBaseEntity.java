/*
 * Response envelope extending BaseResponse whose result key holds the list of OrderHistoryEntity
 * items, null when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderHistoryBaseEntity extends BaseResponse {

    @SerializedName("result")
    private ArrayList<OrderHistoryEntity> orderHistoryEntity;

    public ArrayList<OrderHistoryEntity> getOrderHistoryEntity() {
        return orderHistoryEntity;
    }
}
