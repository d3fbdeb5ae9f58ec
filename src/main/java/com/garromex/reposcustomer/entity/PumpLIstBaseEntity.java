/*
 * Response envelope extending BaseResponse whose result key holds a list of PumpListEntity items,
 * null when absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PumpLIstBaseEntity extends BaseResponse {

    @SerializedName("result")
    private ArrayList<PumpListEntity> pumpListEntities;

    public ArrayList<PumpListEntity> getPumpListEntities() {
        return pumpListEntities;
    }
}
