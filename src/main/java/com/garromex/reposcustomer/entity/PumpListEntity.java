/*
 * Holds one listing entry of vehicle, dealership, fuel price, density, stock and rating values as
 * Gson reads it from JSON. Each annotated field takes the value of the named key, and several keys
 * differ from the field names. Fuel rate and dispatch ETA arrive twice, once as display text and
 * once as a number. isPumpSelected is bound to none of these keys and changes only through its
 * setter. The constructor builds an entry by hand but leaves the numeric fields at their defaults.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class PumpListEntity {

    @SerializedName("vehicle_no") String vehicleNo;
    @SerializedName("vehicle_id") int vehicleId;
    /**
     * Filled from "dealership_name", so getBrandName returns the dealership name rather than a
     * separate brand key.
     */
    @SerializedName("dealership_name") String brandName;
    /**
     * Display text from "fuel_price_rate_disp". The numeric rate from "fuel_price_rate" lives in
     * fuelRateDouble, and nothing links the two, so setFuelRate leaves fuelRateDouble unchanged.
     */
    @SerializedName("fuel_price_rate_disp") String fuelRate;
    @SerializedName("fuel_density_disp") String fuelDenstiy;
    @SerializedName("dispatch_eta") String deliveryEta;
    @SerializedName("stock_disp") String fuelStock;
    @SerializedName("rating") String rating;
    @SerializedName("last_updated_at") String lastUpdatedOn;
    /**
     * Numeric form of the ETA whose text is in deliveryEta. It has no setter and the constructor
     * does not set it, so only deserialization gives it a value other than 0.
     */
    @SerializedName("dispatch_eta_val") int dispatchEtaVal;
    @SerializedName("is_online") boolean isOnline;
    @SerializedName("pump_company_name") String pumpName;
    @SerializedName("fuel_price_rate") double fuelRateDouble;
    /**
     * Not annotated, so it is not bound to any of the server keys above; it stays false until
     * setPumpSelected changes it.
     */
    boolean isPumpSelected = false;

    /**
     * Sets eleven fields from its arguments, with pump going into pumpName. For objects built this
     * way, dispatchEtaVal and fuelRateDouble stay 0 and isPumpSelected stays false.
     */
    public PumpListEntity(String vehicleNo, int vehicleId, String brandName, String fuelRate, String fuelDenstiy, String deliveryEta, String fuelStock, String rating, String lastUpdatedOn,  boolean isOnline, String pump) {
        this.vehicleNo = vehicleNo;
        this.vehicleId = vehicleId;
        this.brandName = brandName;
        this.fuelRate = fuelRate;
        this.fuelDenstiy = fuelDenstiy;
        this.deliveryEta = deliveryEta;
        this.fuelStock = fuelStock;
        this.rating = rating;
        this.lastUpdatedOn = lastUpdatedOn;
        this.isOnline = isOnline;
        this.pumpName = pump;

    }

    public int getDispatchEtaVal() {
        return dispatchEtaVal;
    }

    public String getPumpName() {
        return pumpName;
    }

    public double getFuelRateDouble() {
        return fuelRateDouble;
    }

    public void setPumpName(String pumpName) {
        this.pumpName = pumpName;
    }

    public boolean isPumpSelected() {
        return isPumpSelected;
    }

    public void setPumpSelected(boolean pumpSelected) {
        isPumpSelected = pumpSelected;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getFuelRate() {
        return fuelRate;
    }

    public void setFuelRate(String fuelRate) {
        this.fuelRate = fuelRate;
    }

    public String getFuelDenstiy() {
        return fuelDenstiy;
    }

    public void setFuelDenstiy(String fuelDenstiy) {
        this.fuelDenstiy = fuelDenstiy;
    }

    public String getDeliveryEta() {
        return deliveryEta;
    }

    public void setDeliveryEta(String deliveryEta) {
        this.deliveryEta = deliveryEta;
    }

    public String getFuelStock() {
        return fuelStock;
    }

    public void setFuelStock(String fuelStock) {
        this.fuelStock = fuelStock;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
