/*
 * Extends BaseResponse and reads the JSON "result" array into a list of
 * SfdDUVehicleWiseReportEntity rows. The list is returned as stored, or null when the key is
 * absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SfdDuVehicleWiseReportBaseEntity extends BaseResponse {

    public ArrayList<SfdDUVehicleWiseReportEntity> getSfdDUVehicleWiseReportEntity() {
        return sfdDUVehicleWiseReportEntity;
    }

    @SerializedName("result")
    private ArrayList<SfdDUVehicleWiseReportEntity> sfdDUVehicleWiseReportEntity;

}
