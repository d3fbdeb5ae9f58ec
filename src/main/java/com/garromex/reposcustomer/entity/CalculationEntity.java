/*
 * Holds calculation results that Gson parses from the annotated keys. Some amounts are kept as
 * strings and others as doubles. It also carries plain and HTML message texts, an alert heading
 * and message, an order id, and flags for whether an alert is available and whether the order may
 * proceed.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class CalculationEntity {

    /**
     * totalAmount1 is read from total_amount as a string, separate from the double
     * totalAmtWithConvAndGst, which comes from its own key.
     */
    @SerializedName("total_amount")
    String totalAmount1;
    @SerializedName("density")
    String density ;
    @SerializedName("fuel_rate")
    String fuel_rate;
    @SerializedName("msg")
    String msg;
    @SerializedName("base_amt")
    double baseAmount;

    @SerializedName("total_amount_with_gst_conv")
    double totalAmtWithConvAndGst;

    @SerializedName("order_to_proceed")
    boolean orderToProceed;

    @SerializedName("convenience_charges")
    String convenienceCharges;

    @SerializedName("alert_heading")
    String alertHeading;

    @SerializedName("alert_msg_html")
    String alertMsgHtml;

    @SerializedName("msg_html")
    String msgHtml;

    @SerializedName("gst_on_conv")
    double gstOnConv;

    /**
     * orderId and alertAvailable are filled only by Gson, and the constructor leaves them at 0 and
     * false.
     */
    @SerializedName("order_id")
    int orderId;

    @SerializedName("alert_available")
    boolean alertAvailable;

    /**
     * Parameters come in a different order from the field declarations: fuel_rate comes before
     * density, and the three doubles come last as gstOnConv, baseAmount, totalAmtWithConvAndGst.
     * Positional arguments must follow this signature, not the field list.
     */
    public CalculationEntity(String totalAmount1, String fuel_rate, String density, String msg,
                             boolean orderToProceed, String convenienceCharges, String alertHeading, String alertMsgHtml,
                             String msgHtml, double gstOnConv, double baseAmount, double totalAmtWithConvAndGst) {
        this.totalAmount1 = totalAmount1;
        this.fuel_rate = fuel_rate;
        this.density = density;
        this.msg = msg;
        this.orderToProceed = orderToProceed;
        this.convenienceCharges = convenienceCharges;
        this.alertHeading = alertHeading;
        this.alertMsgHtml = alertMsgHtml;
        this.msgHtml = msgHtml;
        this.totalAmtWithConvAndGst = totalAmtWithConvAndGst;
        this.baseAmount = baseAmount;
        this.gstOnConv = gstOnConv;
    }

    public double getGstOnConv() {
        return gstOnConv;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public double getTotalAmtWithConvAndGst() {
        return totalAmtWithConvAndGst;
    }

    public boolean isAlertAvailable() {
        return alertAvailable;
    }

    /**
     * orderToProceed comes straight from order_to_proceed. When that key is missing, the field
     * stays false.
     */
    public boolean isOrderToProceed() {
        return orderToProceed;
    }

    public void setOrderToProceed(boolean orderToProceed) {
        this.orderToProceed = orderToProceed;
    }

    public String getAlertHeading() {
        return alertHeading;
    }

    public void setAlertHeading(String alertHeading) {
        this.alertHeading = alertHeading;
    }

    public String getAlertMsgHtml() {
        return alertMsgHtml;
    }

    public void setAlertMsgHtml(String alertMsgHtml) {
        this.alertMsgHtml = alertMsgHtml;
    }

    public String getMsgHtml() {
        return msgHtml;
    }

    public void setMsgHtml(String msgHtml) {
        this.msgHtml = msgHtml;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the raw string without any numeric parsing, so callers that need a number must parse
     * it themselves.
     */
    public String getTotalAmount1(){
        return totalAmount1;
    }

    public void setTotalAmount1(String totalAmount1){
        this.totalAmount1 = totalAmount1;
    }

    public String getConvenienceCharges() {
        return convenienceCharges;
    }

    public void setConvenienceCharges(String convenienceCharges) {
        this.convenienceCharges = convenienceCharges;
    }

    public String getFuel_rate() {
        return fuel_rate;
    }

    public void setFuel_rate(String fuel_rate) {
        this.fuel_rate = fuel_rate;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public int getOrderId() {
        return orderId;
    }
}
