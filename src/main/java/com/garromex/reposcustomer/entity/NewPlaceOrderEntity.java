package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to placing an order: the placed order, with the shared "error" object.
 */
public class NewPlaceOrderEntity extends BaseResponse {

    /**
     * This is null when the reply has no "result" key.
     */
    @SerializedName("result")
    PlaceOrderEntity placeOrderEntity;

    public PlaceOrderEntity getPlaceOrderEntity() {
        return placeOrderEntity;
    }
}
