/*
 * Response envelope extending BaseResponse whose result key holds the list of
 * DispensingHistoryEntity records, null when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DispensingHistoryBaseEntity extends BaseResponse {

    @SerializedName("result")
    private ArrayList<DispensingHistoryEntity> dispensingHistoryEntities;

    public ArrayList<DispensingHistoryEntity> getDispensingHistoryEntities() {
        return dispensingHistoryEntities;
    }
}
