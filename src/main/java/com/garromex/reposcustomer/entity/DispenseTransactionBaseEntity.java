/*
 * Response envelope extending BaseResponse; its result key holds the list of
 * DispenseTransactionEntity items, or null when Gson finds no such key.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DispenseTransactionBaseEntity extends BaseResponse {

    @SerializedName("result")
    private ArrayList<DispenseTransactionEntity> dispenseTransactionEntities;

    public ArrayList<DispenseTransactionEntity> getDispenseTransactionEntities() {
        return dispenseTransactionEntities;
    }
}
