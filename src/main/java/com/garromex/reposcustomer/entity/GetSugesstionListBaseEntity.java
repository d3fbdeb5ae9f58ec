/*
 * Response envelope extending BaseResponse whose result key carries one GetSugesstionListEntity
 * holding the four suggestion lists.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class GetSugesstionListBaseEntity extends BaseResponse {

    @SerializedName("result")
    private GetSugesstionListEntity getSugesstionListEntity;

    public GetSugesstionListEntity getGetSugesstionListEntity() {
        return getSugesstionListEntity;
    }
}
