/*
 * Holds one dispense history row, bound to JSON keys for Gson and also constructible by hand; it
 * exposes getters only.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class SfdDispenseHistoryEntity {

    @SerializedName("created_at") String created_at;
    @SerializedName("quantity") int quantity;
    @SerializedName("dispensed_to") String dispensedTo;
    /**
     * Bound to "status_disp", so getStatus returns display text, not a numeric status code.
     */
    @SerializedName("status_disp") String status;
    @SerializedName("sfd_order_id") int sfdOrderId;
    @SerializedName("quantity_disp") String quanityDisp;

    /**
     * Copies all six arguments into the fields, with quantityDisp stored in quanityDisp and read
     * back through getQuanityDisp.
     */
    public SfdDispenseHistoryEntity(String created_at, int quantity, String dispensedTo, String status, int sfdOrderId, String quantityDisp) {
        this.created_at = created_at;
        this.quantity = quantity;
        this.dispensedTo = dispensedTo;
        this.status = status;
        this.sfdOrderId = sfdOrderId;
        this.quanityDisp = quantityDisp;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDispensedTo() {
        return dispensedTo;
    }

    public String getStatus() {
        return status;
    }

    public int getSfdOrderId() {
        return sfdOrderId;
    }

    public String getQuanityDisp() {
        return quanityDisp;
    }
}
