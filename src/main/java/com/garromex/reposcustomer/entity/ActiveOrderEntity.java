/*
 * Holds an order id and a status string that Gson reads from the JSON keys order_id and status.
 * The pair can also be passed between Android components as a Parcelable.
 */
package com.garromex.reposcustomer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveOrderEntity implements Parcelable {
    @Expose
    @SerializedName("order_id")
    private int order_id;
    @Expose
    @SerializedName("status")
    private String order_status;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public ActiveOrderEntity(int orderId, String orderStatus) {
        order_id = orderId;
        order_status = orderStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id and then the status. The private Parcel constructor reads them back in this
     * same order, so changing one side alone would make it misread the stream.
     */
    @Override
    public void writeToParcel(Parcel dest,int flags){
        dest.writeInt(order_id);
        dest.writeString(order_status);
    }
    /**
     * Android looks up this static CREATOR to rebuild instances, and it hands each Parcel to the
     * private constructor.
     */
    public static final Parcelable.Creator<ActiveOrderEntity> CREATOR = new Parcelable.Creator<ActiveOrderEntity>(){

        @Override
        public ActiveOrderEntity createFromParcel(Parcel source) {
            return new ActiveOrderEntity(source);
        }

        @Override
        public ActiveOrderEntity[] newArray(int size) {
            return new ActiveOrderEntity[size];
        }
    };

    private ActiveOrderEntity(Parcel in){
        this.order_id = in.readInt();
        this.order_status = in.readString();
    }
}
