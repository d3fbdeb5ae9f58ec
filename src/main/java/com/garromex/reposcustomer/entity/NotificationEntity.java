package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One notification row. The status is the order status code the message is about (the adapter
 * picks its icon from it); the order id is carried but not read by any screen.
 */
public class NotificationEntity {

    @SerializedName("status")
    String status;

    @SerializedName("notification")
    String notification;

    /**
     * Parsed and kept, but it has no getter.
     */
    @SerializedName("order_id")
    String orderId;

    /**
     * Kept as the received string; it is never parsed here.
     */
    @SerializedName("created_at")
    String createdAt;

    /**
     * This lets rows be built in code as well as by Gson.
     */
    public NotificationEntity(String status, String notification, String orderId, String createdAt) {
        this.status = status;
        this.notification = notification;
        this.orderId = orderId;
        this.createdAt = createdAt;
    }

    /**
     * May be null when the key is absent.
     */
    public String getStatus() {
        return status;
    }

    public String getNotification() {
        return notification;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
