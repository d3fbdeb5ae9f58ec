/*
 * A response whose "result" key is a single object parsed into CalculationEntity, alongside the
 * inherited error field.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class CalculationBaseEntity extends BaseResponse {
    @SerializedName("result")
    private CalculationEntity calculationEntity;

    public CalculationEntity getCalculationEntity(){
        return calculationEntity;
    }
}
