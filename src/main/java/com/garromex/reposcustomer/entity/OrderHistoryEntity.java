/*
 * Holds one past order, either filled by Gson from the keys named in each SerializedName or built
 * through the all-field constructor. Every field has a getter except fuel type, payment mode,
 * transaction id, order type and cheque amount. Those five are stored but have no accessor. Status
 * is the only field with a setter, so every other value stays as it was received or constructed.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One past order. Values are kept as strings exactly as received, except the convenience charge
 * and base amount, which are floats; callers parse amounts and quantities themselves.
 */
public class OrderHistoryEntity {

    /**
     * Order id shown to the customer; it is also what an invoice e-mail is requested for.
     */
    @SerializedName("id")
    String id;
    @SerializedName("asset")
    String asset;
    @SerializedName("address")
    String address;
    @SerializedName("fuel_type")
    String fuelType;
    @SerializedName("fuel_rate")
    String fuelRate;
    /**
     * Ordered quantity as text; the delivered amount is kept separately in deliveredQty.
     */
    @SerializedName("quantity")
    String quantity;
    @SerializedName("total_amount")
    String totalAmount;
    /**
     * Status code: "1" placed, "2" confirmed, "3" delivered, "4" cancelled. Any other value
     * hides the status row.
     */
    @SerializedName("status")
    String status;
    @SerializedName("payment_mode")
    String paymentMode;
    /**
     * Null when the order was not paid by cheque.
     */
    @SerializedName("cheque_no")
    String chequeNo;
    @SerializedName("transaction_id")
    String transactionId;
    @SerializedName("order_type")
    String orderType;
    @SerializedName("created_at")
    String createdAt;
    /**
     * Null when the order was not paid by net banking.
     */
    @SerializedName("ifsc_code")
    String ifscCode;
    @SerializedName("cheque_amount")
    String chequeAmount;
    @SerializedName("completed_on")
    String completedOn;
    /**
     * A missing key leaves this at 0.0f, while a missing string field stays null.
     */
    @SerializedName("conv_charge")
    float convCharge;
    @SerializedName("base_amt")
    float baseAmt;
    @SerializedName("vehicle_no")
    String vehicleNo;
    @SerializedName("order_assigned_on")
    String orderAssignedOn;
    @SerializedName("order_placed_on")
    String orderPlacedOn;
    @SerializedName("payment_status")
    String paymentStatus;
    @SerializedName("tax")
    String tax;
    @SerializedName("driver_name")
    String driverName;
    @SerializedName("supplier_name")
    String supplierName;
    /**
     * Payment mode as display text.
     */
    @SerializedName("payment_mode_str")
    String paymentModeStr;
    @SerializedName("delivered_qty")
    String deliveredQty;

    /**
     * Positional constructor taking 27 arguments in field order, where convCharge and baseAmt are
     * the only non-strings. Swapping two neighbouring string arguments still compiles but puts
     * values in the wrong fields.
     */
    public OrderHistoryEntity(String id, String asset, String address, String fuelType, String fuelRate, String quantity, String totalAmount, String status, String paymentMode, String chequeNo, String transactionId, String orderType, String createdAt, String ifscCode, String chequeAmount, String completedOn, float convCharge, float baseAmt, String vehicleNo, String orderAssignedOn, String orderPlacedOn, String paymentStatus, String tax, String driverName, String supplierName, String paymentModeStr, String deliveredQty) {
        this.id = id;
        this.asset = asset;
        this.address = address;
        this.fuelType = fuelType;
        this.fuelRate = fuelRate;
        this.quantity = quantity;
        this.totalAmount = totalAmount;
        this.status = status;
        this.paymentMode = paymentMode;
        this.chequeNo = chequeNo;
        this.transactionId = transactionId;
        this.orderType = orderType;
        this.createdAt = createdAt;
        this.ifscCode = ifscCode;
        this.chequeAmount = chequeAmount;
        this.completedOn = completedOn;
        this.convCharge = convCharge;
        this.baseAmt = baseAmt;
        this.vehicleNo = vehicleNo;
        this.orderAssignedOn = orderAssignedOn;
        this.orderPlacedOn = orderPlacedOn;
        this.paymentStatus = paymentStatus;
        this.tax = tax;
        this.driverName = driverName;
        this.supplierName = supplierName;
        this.paymentModeStr = paymentModeStr;
        this.deliveredQty = deliveredQty;
    }

    /**
     * Returns the id string unchanged.
     */
    public String getId() {
        return id;
    }

    public String getAsset() {
        return asset;
    }

    public String getAddress() {
        return address;
    }

    public String getFuelRate() {
        return fuelRate;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * A string as received, so parse it before arithmetic; for example, Float.parseFloat("450.50")
     * gives 450.5.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Null if the key was absent, which counts like any code outside the listed ones.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Only the status can change after parsing; demo mode marks a cancelled order with "4".
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    /**
     * Timestamp text exactly as received; no date parsing happens here.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    /**
     * 0 when the reply had no conv_charge key, so a zero cannot tell a free order from a missing
     * value.
     */
    public float getConvCharge() {
        return convCharge;
    }

    /**
     * Like convCharge, this is 0 when the key is absent.
     */
    public float getBaseAmt() {
        return baseAmt;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getOrderAssignedOn() {
        return orderAssignedOn;
    }

    public String getOrderPlacedOn() {
        return orderPlacedOn;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * A string, unlike the float base amount and charge, so it must be parsed before being
     * combined with them.
     */
    public String getTax() {
        return tax;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Use this for display instead of the raw payment mode, which has no getter.
     */
    public String getPaymentModeStr() {
        return paymentModeStr;
    }

    /**
     * Null when the key is absent; compare it with getQuantity only after parsing both.
     */
    public String getDeliveredQty() {
        return deliveredQty;
    }
}
