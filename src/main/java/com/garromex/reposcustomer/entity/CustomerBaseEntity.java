/*
 * Response envelope extending BaseResponse whose result key holds a single Customer, returned by
 * getCustomer.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class CustomerBaseEntity extends BaseResponse {

    @SerializedName("result")
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }
}
