/*
 * Response envelope extending BaseResponse whose result key holds a single DriverLocationEntity,
 * or null when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class DriverLocationBaseEntity extends BaseResponse {

    @SerializedName("result")
    private DriverLocationEntity driverLocationEntity;

    public DriverLocationEntity getDriverLocationEntity() {
        return driverLocationEntity;
    }
}
