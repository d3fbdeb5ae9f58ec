/*
 * Describes one dispensing history record: asset name, quantity, date, time, who dispensed it, a
 * timestamp, the target vehicle and a refill flag. Gson fills it from JSON or the public
 * constructor builds it directly. Parcelable lets a record be passed between Android components,
 * with writeToParcel and the private parcel constructor sharing one field order.
 */
package com.garromex.reposcustomer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DispensingHistoryEntity implements Parcelable{

    @SerializedName("asset_name")
    String assetName;

    @SerializedName("quantity")
    String dispensedQuantity;

    @SerializedName("date")
    String date;

    @SerializedName("time")
    String time;

    @SerializedName("dispensed_by")
    String dispensedBy;

    @SerializedName("timestamp")
    String timeStamp;

    @SerializedName("vehicle_no")
    String targetVehicleNo;

    /**
     * Boxed Boolean, so it is null when is_refill is missing; unboxing getRefill() into a boolean
     * would then throw a NullPointerException.
     */
    @SerializedName("is_refill")
    Boolean isRefill;

    public DispensingHistoryEntity(String assetName, String dispensedQuantity, String date, String time, String dispensedBy, String timeStamp, String targetVehicleNo , Boolean isRefill) {
        this.assetName = assetName;
        this.dispensedQuantity = dispensedQuantity;
        this.date = date;
        this.time = time;
        this.dispensedBy = dispensedBy;
        this.timeStamp = timeStamp;
        this.targetVehicleNo = targetVehicleNo;
        this.isRefill = isRefill;
    }

    public Boolean getRefill() {
        return isRefill;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getDispensedQuantity() {
        return dispensedQuantity;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDispensedBy() {
        return dispensedBy;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTargetVehicleNo() {
        return targetVehicleNo;
    }

    /**
     * Reads seven strings in the order assetName, dispensedBy, date, time, timeStamp,
     * targetVehicleNo, dispensedQuantity, which must stay identical to the order in writeToParcel
     * or values land in the wrong fields.
     */
    private DispensingHistoryEntity(Parcel in) {
        assetName = in.readString();
        dispensedBy = in.readString();
        date = in.readString();
        time = in.readString();
        timeStamp = in.readString();
        targetVehicleNo = in.readString();
        dispensedQuantity = in.readString();
    }


    /**
     * Zero: the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetName);
        dest.writeString(dispensedBy);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(timeStamp);
        dest.writeString(targetVehicleNo);
        dest.writeString(dispensedQuantity);
    }

    /**
     * Android locates this static CREATOR by name to rebuild records and arrays of them from a
     * parcel.
     */
    public static final Parcelable.Creator<DispensingHistoryEntity> CREATOR = new Parcelable.Creator<DispensingHistoryEntity>() {
        public DispensingHistoryEntity createFromParcel(Parcel in) {
            return new DispensingHistoryEntity(in);
        }

        public DispensingHistoryEntity[] newArray(int size) {
            return new DispensingHistoryEntity[size];
        }
    };
}
