// Stand-in for the Google Maps SDK's Polygon: a polygon added to a GoogleMap.
package com.google.android.gms.maps.model;

public final class Polygon {
    private final PolygonOptions options;

    /** Made by GoogleMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
