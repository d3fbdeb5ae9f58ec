/*
 * Base class for API responses, carrying the BaseError parsed from the "error" key, which is null
 * when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("error")
    private BaseError error;

    public BaseError getError() {
        return error;
    }
}
