/*
 * Extends BaseResponse and reads the JSON "result" array into a list of SfdDispenseHistoryEntity;
 * the list is null when "result" is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SfdDispenseHistoryBaseEntity extends BaseResponse {

    public ArrayList<SfdDispenseHistoryEntity> getSfdDispenseHistoryEntities() {
        return sfdDispenseHistoryEntities;
    }

    @SerializedName("result")
    private ArrayList<SfdDispenseHistoryEntity> sfdDispenseHistoryEntities;

}
