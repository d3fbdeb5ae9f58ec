/*
 * Extends BaseResponse and reads "result" as one UpcomingOrderDetailsEntity object rather than a
 * list; it is null when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class UpcomingDetailsBaseEntity extends BaseResponse {

    public UpcomingOrderDetailsEntity getUpcomingOrderDetailsEntity() {
        return upcomingOrderDetailsEntity;
    }

    @SerializedName("result")
    private UpcomingOrderDetailsEntity upcomingOrderDetailsEntity;

}
