/*
 * Holds one order prediction for an asset: days remaining, next order date and quantity, plus the
 * asset's name and id, parsed by Gson or built with the constructor.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class OrderPredictorEntity {

    /**
     * An int, so a missing days_to_go reads as 0, the same as an explicit zero.
     */
    @SerializedName("days_to_go")
    int daysToGo;

    @SerializedName("next_date")
    String nextOrderDate;

    /**
     * Quantity is kept as text, unlike the integer daysToGo.
     */
    @SerializedName("next_quantity")
    String nextOrderQuantity;

    @SerializedName("asset_name")
    String assetName;

    @SerializedName("asset_id")
    int assetId;

    public OrderPredictorEntity(int daysToGo, String nextOrderDate, String nextOrderQuantity, String assetName, int assetId) {
        this.daysToGo = daysToGo;
        this.nextOrderDate = nextOrderDate;
        this.nextOrderQuantity = nextOrderQuantity;
        this.assetName = assetName;
        this.assetId = assetId;
    }

    public int getDaysToGo() {
        return daysToGo;
    }

    public String getNextOrderDate() {
        return nextOrderDate;
    }

    public String getNextOrderQuantity() {
        return nextOrderQuantity;
    }

    public String getAssetName() {
        return assetName;
    }

    public int getAssetId() {
        return assetId;
    }
}
