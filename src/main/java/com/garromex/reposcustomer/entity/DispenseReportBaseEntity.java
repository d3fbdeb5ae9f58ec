/*
 * Response envelope extending BaseResponse whose result key carries a list of DispenseReportEntity
 * rows, or null if the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DispenseReportBaseEntity extends BaseResponse{

    @SerializedName("result")
    private ArrayList<DispenseReportEntity> getDispenseReportEntity;

    public ArrayList<DispenseReportEntity> getGetDispenseReportEntity() {
        return getDispenseReportEntity;
    }
}
