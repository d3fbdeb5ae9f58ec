/*
 * Response envelope extending BaseResponse whose result key carries one DashBoardEntity with the
 * dashboard data.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class DashBoardBaseEntity extends BaseResponse {

    @SerializedName("result")
    DashBoardEntity dashBoardEntity;

    public DashBoardEntity getDashBoardEntity() {
        return dashBoardEntity;
    }
}
