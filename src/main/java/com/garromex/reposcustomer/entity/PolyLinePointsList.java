/*
 * Holds one polyline point as boxed latitude and longitude, each null when its key is missing, so
 * unboxing needs a check first.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class PolyLinePointsList {

    @SerializedName("latitude")
    Double polyLineLat;

    @SerializedName("longitude")
    Double polyLineLon;

    public PolyLinePointsList() {
    }

    public Double getPolyLineLat() {
        return polyLineLat;
    }

    public Double getPolyLineLon() {
        return polyLineLon;
    }
}
