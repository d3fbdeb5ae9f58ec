/*
 * Response envelope extending BaseResponse whose result key holds the ordered list of
 * PolyLinePointsList points, one per JSON array element.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PolyLinePointsBaseEntity extends BaseResponse {

    @SerializedName("result")
    private ArrayList<PolyLinePointsList> polyLinePointsLists;

    public ArrayList<PolyLinePointsList> getPolyLinePointsLists() {
        return polyLinePointsLists;
    }
}
