/*
 * Response envelope extending BaseResponse; its result key holds a list of NotificationEntity
 * items, null when the key is absent.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationBaseEntity extends BaseResponse {

    @SerializedName("result")
    private ArrayList<NotificationEntity> notificationArrayList;

    public ArrayList<NotificationEntity> getNotificationArrayList() {
        return notificationArrayList;
    }
}
