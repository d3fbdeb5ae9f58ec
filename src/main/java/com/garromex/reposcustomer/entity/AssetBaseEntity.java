/*
 * A response whose "result" key holds a JSON array that Gson parses into Asset objects, next to
 * the error inherited from BaseResponse.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssetBaseEntity extends BaseResponse {
    @SerializedName("result") private ArrayList<Asset> assetArrayList;

    public ArrayList<Asset> getAssetArrayList() {
        return assetArrayList;
    }
}
