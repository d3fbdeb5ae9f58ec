/*
 * Holds one upcoming order as the server sends it, so a JSON parser can build it and the app can
 * read it back through getters. Gson fills each field from the JSON key in its @SerializedName,
 * which is why several Java names differ from their keys, such as final_eta into estimatedTime and
 * label into orderDayLabel. The long constructor builds an instance by hand from most of the same
 * values. A few setters let the order id, status, quantities, OTPs, message and driver details
 * change after parsing.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class UpcomingOrderDetailsEntity {

    /**
     * Gson matches on the annotation value, so a Java field can be renamed freely, but changing
     * the quoted key breaks parsing of that field. orderId stays 0 when the id key is absent.
     */
    @SerializedName("id")
    int orderId;
    @SerializedName("status")
    String status;
    /**
     * Quantities, OTPs and ETAs are kept as text exactly as received, so any arithmetic or
     * formatting on them must parse them first.
     */
    @SerializedName("quantity")
    String quantity;
    @SerializedName("left_quantity")
    String leftQuantity;
    @SerializedName("otp")
    String otp;
    @SerializedName("left_quantity_otp")
    String leftQuantityOtp;
    @SerializedName("other_otp")
    String otherOtp;
    @SerializedName("order_complete_otp")
    String order_complete_otp;
    @SerializedName("message")
    String message;
    @SerializedName("vehicle_no")
    String vehicleNo;
    @SerializedName("driver_name")
    String driverName;
    @SerializedName("driver_mobile")
    String driverMobile;
    /**
     * The key final_eta lands in estimatedTime, which getEstimatedTime returns. The dispatch,
     * delivery and freight ETAs are separate keys kept beside it.
     */
    @SerializedName("final_eta")
    String estimatedTime;
    @SerializedName("dispatch_eta")
    String dispatchEta;
    @SerializedName("delivery_eta")
    String deliveryEta;
    @SerializedName("travel_distance")
    String distance;
    @SerializedName("travel_time")
    String travelTime;
    @SerializedName("freight_eta")
    String freightEta;

    @SerializedName("address")
    String assetAddress;
    /**
     * Money values are doubles, so a missing key leaves 0.0 rather than null, and callers cannot
     * tell an absent charge from a zero one.
     */
    @SerializedName("base_amt")
    double baseAmount;
    @SerializedName("conv_charge")
    double convenienceCharge;
    @SerializedName("gst_on_conv")
    double gstOnConvCharge;
    @SerializedName("total_amount")
    double totalAmount;
    /**
     * Payment mode arrives as a plain int code, and this class gives the codes no meaning of its
     * own.
     */
    @SerializedName("payment_mode")
    int paymentMode;
    @SerializedName("travel_time_disp")
    String travelTimeDisp;

    @SerializedName("payment_status")
    boolean isPaid;
    /**
     * assetName, assetId and statusDisp are not constructor parameters, so they hold values only
     * when Gson parsed them. An instance built with the constructor returns null or 0 from their
     * getters.
     */
    @SerializedName("asset_name")
    String assetName;
    @SerializedName("asset_id")
    int assetId;
    @SerializedName("status_disp")
    String statusDisp;
    @SerializedName("label")
    String orderDayLabel;

    /**
     * Arguments follow the field order from orderId to travelTimeDisp, then isPaid and
     * orderDayLabel. Because most are Strings, swapping two adjacent ones still compiles, so
     * callers must keep this order exactly.
     */
    public UpcomingOrderDetailsEntity(int orderId, String status, String quantity, String leftQuantity, String otp, String leftQuantityOtp, String otherOtp, String order_complete_otp, String message, String vehicleNo, String driverName, String driverMobile, String estimatedTime, String dispatchEta, String deliveryEta, String distance, String travelTime, String freightEta, String assetAddress, double baseAmount, double convenienceCharge, double gstOnConvCharge, double totalAmount, int paymentMode, String travelTimeDisp, boolean isPaid, String orderDayLabel) {
        this.orderId = orderId;
        this.status = status;
        this.quantity = quantity;
        this.leftQuantity = leftQuantity;
        this.otp = otp;
        this.leftQuantityOtp = leftQuantityOtp;
        this.otherOtp = otherOtp;
        this.order_complete_otp = order_complete_otp;
        this.message = message;
        this.vehicleNo = vehicleNo;
        this.driverName = driverName;
        this.driverMobile = driverMobile;
        this.estimatedTime = estimatedTime;
        this.dispatchEta = dispatchEta;
        this.deliveryEta = deliveryEta;
        this.distance = distance;
        this.travelTime = travelTime;
        this.freightEta = freightEta;
        this.assetAddress = assetAddress;
        this.baseAmount = baseAmount;
        this.convenienceCharge = convenienceCharge;
        this.gstOnConvCharge = gstOnConvCharge;
        this.totalAmount = totalAmount;
        this.paymentMode = paymentMode;
        this.travelTimeDisp = travelTimeDisp;
        this.isPaid = isPaid;
        this.orderDayLabel = orderDayLabel;
    }

    public String getOrderDayLabel() {
        return orderDayLabel;
    }

    public int getAssetId() {
        return assetId;
    }

    public String getStatusDisp() {
        return statusDisp;
    }

    public String getAssetName() {
        return assetName;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public String getTravelTimeDisp() {
        return travelTimeDisp;
    }

    public String getAssetAddress() {
        return assetAddress;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public double getConvenienceCharge() {
        return convenienceCharge;
    }

    public double getGstOnConvCharge() {
        return gstOnConvCharge;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public String getFreightEta() {
        return freightEta;
    }

    public String getDistance() {
        return distance;
    }

    public String getDispatchEta() {
        return dispatchEta;
    }

    public String getDeliveryEta() {
        return deliveryEta;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    /**
     * Among the dispatch details only the vehicle and driver fields have setters, so ETA, distance
     * and amount values change only by reparsing or building a new instance.
     */
    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Setters write straight to the field with no checks, so null or empty strings are accepted
     * and passed on to whatever reads them later.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getLeftQuantity() {
        return leftQuantity;
    }

    public void setLeftQuantity(String leftQuantity) {
        this.leftQuantity = leftQuantity;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getLeftQuantityOtp() {
        return leftQuantityOtp;
    }

    public void setLeftQuantityOtp(String leftQuantityOtp) {
        this.leftQuantityOtp = leftQuantityOtp;
    }

    public String getOtherOtp() {
        return otherOtp;
    }

    public void setOtherOtp(String otherOtp) {
        this.otherOtp = otherOtp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Accessor names keep the underscore of the order_complete_otp field, so code using them must
     * use this exact spelling.
     */
    public String getOrder_complete_otp() {
        return order_complete_otp;
    }

    public void setOrder_complete_otp(String order_complete_otp) {
        this.order_complete_otp = order_complete_otp;
    }
}
