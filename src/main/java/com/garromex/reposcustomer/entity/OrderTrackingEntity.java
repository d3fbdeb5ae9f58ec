package com.garromex.reposcustomer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One active order as listed for tracking. Every value is a string as received; ids, status and
 * quantity are parsed by the callers. It is a Parcelable so that Common can keep the active order
 * in a saved-state Bundle.
 */
public class OrderTrackingEntity implements Parcelable {

    /**
     * Position of the asset the fuel is delivered to.
     */
    @SerializedName("customer_latitude")
    String customerLatitude;
    /**
     * The coordinates are strings, so callers must parse them before placing a marker; each is
     * null when the key is absent.
     */
    @SerializedName("customer_longitude")
    String customerLongitude;
    /**
     * Status code: "1" placed, "9" confirmation pending, "2" confirmed, "6" dispatched, "5" and
     * "7" dispensing, "3" delivered, "4" cancelled.
     */
    @SerializedName("status")
    String status;
    @SerializedName("customer_id")
    String customerId;
    @SerializedName("asset_id")
    String assetId;
    @SerializedName("order_id")
    String orderId;
    /**
     * Delivery address of the asset.
     */
    @SerializedName("address")
    String address;
    @SerializedName("fuel_type")
    String fuelType;
    @SerializedName("fuel_rate")
    String fuelRate;
    @SerializedName("quantity")
    String quantity;
    @SerializedName("total_amount")
    String totalAmount;
    @SerializedName("payment_mode")
    String paymentMode;
    /**
     * Address of the pump supplying the order.
     */
    @SerializedName("supplier_address")
    String supplierAddress;
    /**
     * As a string it keeps any leading zeros exactly as received.
     */
    @SerializedName("otp")
    String otp;
    /**
     * Order id as shown to the customer, not the numeric orderId.
     */
    @SerializedName("label_order_id")
    String labelOrderID;
    @SerializedName("delivery_date")
    String deliveryDate;
    @SerializedName("asset_name")
    String assetName;
    /**
     * Many fields, such as the tracker id, have no getter, but they still go into the parcel.
     */
    @SerializedName("tracker_id")
    String trackerId;
    /**
     * Which tank level of the asset the order fills.
     */
    @SerializedName("level_type")
    String levelType;

    /**
     * The parameters follow the field order. All 19 are Strings, so two swapped arguments still
     * compile and land in the wrong fields.
     */
    public OrderTrackingEntity(String customerLatitude, String customerLongitude, String status, String customerId, String assetId, String orderId, String address, String fuelType, String fuelRate, String quantity, String totalAmount, String paymentMode, String supplierAddress, String otp, String labelOrderID, String deliveryDate, String assetName, String trackerId, String levelType) {
        this.customerLatitude = customerLatitude;
        this.customerLongitude = customerLongitude;
        this.status = status;
        this.customerId = customerId;
        this.assetId = assetId;
        this.orderId = orderId;
        this.address = address;
        this.fuelType = fuelType;
        this.fuelRate = fuelRate;
        this.quantity = quantity;
        this.totalAmount = totalAmount;
        this.paymentMode = paymentMode;
        this.supplierAddress = supplierAddress;
        this.otp = otp;
        this.labelOrderID = labelOrderID;
        this.deliveryDate = deliveryDate;
        this.assetName = assetName;
        this.trackerId = trackerId;
        this.levelType = levelType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is the only field that changes after creation; a copy parcelled earlier keeps the old
     * value.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getAssetId() {
        return assetId;
    }

    /**
     * This is the numeric id kept as a string; callers parse it when they need a number.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getLabelOrderID() {
        return labelOrderID;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, which is the constructor's order;
     * changing one side without the other shifts every later read.
     */
    private OrderTrackingEntity(Parcel in) {
        // The parcel must come from this class's writeToParcel, since it reads exactly 19 strings
        // with no marker between them.
        customerLatitude = in.readString();
        customerLongitude = in.readString();
        status = in.readString();
        customerId = in.readString();
        assetId = in.readString();
        orderId = in.readString();
        address = in.readString();
        fuelType = in.readString();
        fuelRate = in.readString();
        quantity = in.readString();
        totalAmount = in.readString();
        paymentMode = in.readString();
        supplierAddress = in.readString();
        otp = in.readString();
        labelOrderID = in.readString();
        deliveryDate = in.readString();
        assetName = in.readString();
        trackerId = in.readString();
        levelType = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString gives it back, so absent keys stay null across
        // a save and restore.
        dest.writeString(customerLatitude);
        dest.writeString(customerLongitude);
        dest.writeString(status);
        dest.writeString(customerId);
        dest.writeString(assetId);
        dest.writeString(orderId);
        dest.writeString(address);
        dest.writeString(fuelType);
        dest.writeString(fuelRate);
        dest.writeString(quantity);
        dest.writeString(totalAmount);
        dest.writeString(paymentMode);
        dest.writeString(supplierAddress);
        dest.writeString(otp);
        dest.writeString(labelOrderID);
        dest.writeString(deliveryDate);
        dest.writeString(assetName);
        dest.writeString(trackerId);
        dest.writeString(levelType);
    }

    /**
     * Android finds this by its name, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OrderTrackingEntity> CREATOR = new Parcelable.Creator<OrderTrackingEntity>() {
        @Override
        public OrderTrackingEntity createFromParcel(Parcel in) {
            return new OrderTrackingEntity(in);
        }

        @Override
        public OrderTrackingEntity[] newArray(int size) {
            // The array's slots start out null; the platform fills them.
            return new OrderTrackingEntity[size];
        }
    };
}
