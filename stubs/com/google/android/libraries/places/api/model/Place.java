// Stand-in for the Places SDK's Place: an address with its coordinates, as picked in AutocompleteActivity.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field {
        ID, NAME, LAT_LNG, ADDRESS
    }

    private final String address;
    private final LatLng latLng;

    /** Made by Autocomplete.getPlaceFromIntent. */
    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
