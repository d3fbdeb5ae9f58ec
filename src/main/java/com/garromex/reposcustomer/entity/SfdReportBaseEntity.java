/*
 * Extends BaseResponse and reads the "result" array into SFDReportEntity objects; because of the
 * field's name, its getter is getGetSfdReportEntity.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SfdReportBaseEntity extends BaseResponse {

    public ArrayList<SFDReportEntity> getGetSfdReportEntity() {
        return getSfdReportEntity;
    }

    @SerializedName("result")
    private ArrayList<SFDReportEntity> getSfdReportEntity;

}
