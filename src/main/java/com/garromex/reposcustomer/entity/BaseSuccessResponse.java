/*
 * A response whose "result" key is read as a plain string message, alongside the inherited error.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class BaseSuccessResponse extends BaseResponse {
    @SerializedName("result") private String message;

    public String getMessage() {
        return message;
    }
}
