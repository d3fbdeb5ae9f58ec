/*
 * Read-only view of an order record that Gson parses from JSON, filling each field from the key
 * named in its annotation. The class offers getters but no setters, so outside its package values
 * come only from deserialization.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class ActiveSfdOrderEntity {
    @SerializedName("quantity_disp")
    String quantityDisp;

    @SerializedName("quantity")
    int quantity;

    /**
     * leftQuantity and quantity are read as numbers, while quantityDisp and orderedQty come as
     * strings from their own separate keys.
     */
    @SerializedName("left_quan")
    int leftQuantity;

    @SerializedName("sfd_order_id")
    int sfdOrderId;

    @SerializedName("status")
    int status;

    @SerializedName("trans_count")
    int transCount;

    public String getOrderedQty() {
        return orderedQty;
    }

    @SerializedName("quantity_ordered_str")
    String orderedQty;

    @SerializedName("status_disp")
    String statusDisp;

    @SerializedName("dispensed_to")
    String dispensedTo;

    /**
     * createdAt stays a raw string, since no date parsing happens in this class.
     */
    @SerializedName("created_at")
    String createdAt;

    public int getSfdOrderId() {
        return sfdOrderId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getQuantityDisp() {
        return quantityDisp;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getLeftQuantity() {
        return leftQuantity;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDisp() {
        return statusDisp;
    }

    public int getTransCount() {
        return transCount;
    }

    public String getDispensedTo() {
        return dispensedTo;
    }
}
