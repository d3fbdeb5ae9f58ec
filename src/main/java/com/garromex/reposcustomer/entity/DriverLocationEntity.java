package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Driver position for an order, with the route still to drive. A latitude or longitude of -1
 * means the server has no position yet.
 */
public class DriverLocationEntity {

    /**
     * An absent key leaves 0 here rather than -1.
     */
    @SerializedName("latitude")
    double latitude;

    @SerializedName("longitude")
    double longitude;

    /**
     * Heading in degrees, used to rotate the tanker marker.
     */
    @SerializedName("direction_angle")
    float directionAngle;

    /**
     * Route points in driving order; null when the key is absent.
     */
    @SerializedName("poly_line_points_lists")
    ArrayList<PolyLinePointsList> polyLinePointsLists;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirectionAngle() {
        return directionAngle;
    }

    /**
     * This returns the field itself, so a change to the list changes this entity.
     */
    public ArrayList<PolyLinePointsList> getPolyLinePointsLists() {
        return polyLinePointsLists;
    }
}
