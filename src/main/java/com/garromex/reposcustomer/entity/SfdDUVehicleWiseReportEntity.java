/*
 * Holds one row of a report as Gson fills it from JSON. It exposes getters only, so this class
 * offers no way to change values after parsing.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class SfdDUVehicleWiseReportEntity {
    @SerializedName("operator_name") String operatorName;
    @SerializedName("sfd_order_id") int sfdOrderId;
    /**
     * Quantity, remaining quantity and status each come twice, as an int and as display text from
     * separate keys. Nothing keeps the two forms of a pair consistent.
     */
    @SerializedName("quantity") int quantity;
    @SerializedName("created_at") String createdAt;
    @SerializedName("trans_count") int transactionCount;
    @SerializedName("dispensed_to") String dispensedTo;
    /**
     * Bound to "left_quan"; its text form comes from "left_quan_str" into leftQtyDisp.
     */
    @SerializedName("left_quan") int leftQunatity;
    @SerializedName("left_quan_str") String leftQtyDisp;
    @SerializedName("status") int status;
    @SerializedName("quantity_disp") String quantityDisp;
    @SerializedName("status_disp") String statusDisp;

    public String getOperatorName() {
        return operatorName;
    }

    public String getStatusDisp() {
        return statusDisp;
    }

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

    public int getLeftQunatity() {
        return leftQunatity;
    }

    public int getStatus() {
        return status;
    }

    public int getTransactionCount() {
        return transactionCount;
    }

    public String getDispensedTo() {
        return dispensedTo;
    }

    public String getLeftQtyDisp() {
        return leftQtyDisp;
    }
}
