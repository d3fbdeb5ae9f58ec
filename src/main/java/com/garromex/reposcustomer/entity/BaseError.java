package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of a response. RetrofitRequest treats any non-null error as a failure, even
 * on a 2xx reply, and reports its code and message.
 */
public class BaseError {

    /**
     * This is 0 when the key is absent.
     */
    @SerializedName("code")
    int code;

    /**
     * This is null when the key is absent.
     */
    @SerializedName("message")
    String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
