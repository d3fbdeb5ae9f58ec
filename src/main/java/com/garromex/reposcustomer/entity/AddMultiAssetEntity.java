/*
 * Carries an asset's name, capacity, coordinates and two address strings, either read from JSON by
 * Gson through the annotated keys or set through setters. getJSONObject writes the same six values
 * back into an org.json object under the same key names, so a parsed value goes out under its
 * original key. Every value stays a string, including the coordinates and the capacity.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import io.fabric.sdk.android.services.network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMultiAssetEntity {
    @SerializedName("address_visible") String assetVisibleAddress;
    @SerializedName("address_google_place") String assetGooglePlaceAddress;
    @SerializedName("stationary_lat") String latitude;
    @SerializedName("stationary_lon") String longitude;
    @SerializedName("asset_name") String assetName;
    @SerializedName("net_capacity") String netCapacity;

    public String getAssetVisibleAddress() {
        return assetVisibleAddress;
    }

    public void setAssetVisibleAddress(String assetVisibleAddress) {
        this.assetVisibleAddress = assetVisibleAddress;
    }

    public String getAssetGooglePlaceAddress() {
        return assetGooglePlaceAddress;
    }

    public void setAssetGooglePlaceAddress(String assetGooglePlaceAddress) {
        this.assetGooglePlaceAddress = assetGooglePlaceAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getNetCapacity() {
        return netCapacity;
    }

    public void setNetCapacity(String netCapacity) {
        this.netCapacity = netCapacity;
    }

    /**
     * Builds a new JSONObject on each call. Passing a null field to put removes that key in
     * org.json, so a null value leaves its key absent. If put throws JSONException, the message
     * goes to HttpRequest.trace and the method returns the object with whatever keys it added
     * before the failure.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address_visible", assetVisibleAddress);
            jsonObject.put("address_google_place", assetGooglePlaceAddress);
            jsonObject.put("stationary_lat", latitude);
            jsonObject.put("stationary_lon", longitude);
            jsonObject.put("asset_name", assetName);
            jsonObject.put("net_capacity", netCapacity);
        } catch (JSONException ex) {
            HttpRequest.trace("DefaultListItem.toString JSONException: " + ex.getMessage());
        }
        return jsonObject;
    }
}
