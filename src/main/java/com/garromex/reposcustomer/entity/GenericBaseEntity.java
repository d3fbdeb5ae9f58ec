/*
 * Wraps a payload of any type T read from the result key.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class GenericBaseEntity<T> {

    @SerializedName("result")
    T result;

    public T getResult() {
        return result;
    }

}
