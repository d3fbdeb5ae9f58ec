/*
 * Carries settings parsed by Gson, namely two feature flags and two support contact strings, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * both handle the flags first, as one byte each, and then supportEmail before supportNumber. Both
 * sides must keep that order because Parcel values are read by position.
 */
package com.garromex.reposcustomer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Configure implements Parcelable {
    @SerializedName("sfd_screen")
    boolean sfdScreen;

    public String getSupportNumber() {
        return supportNumber;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    @SerializedName("dispense_history")
    boolean dispenseHistory;

    @SerializedName("support_contact")
    String supportNumber;

    @SerializedName("support_email")
    String supportEmail;

    public boolean isSfdScreen() {
        return sfdScreen;
    }

    public boolean isDispenseHistory() {
        return dispenseHistory;
    }

    public Configure(boolean sfdScreen, boolean dispenseHistory, String supportNumber, String supportEmail) {
        this.sfdScreen = sfdScreen;
        this.dispenseHistory = dispenseHistory;
        this.supportNumber = supportNumber;
        this.supportEmail = supportEmail;
    }

    /**
     * Any nonzero byte reads as true. The strings are read email first, mirroring writeToParcel
     * rather than the order the fields are declared.
     */
    protected Configure(Parcel in) {
        sfdScreen = in.readByte() != 0;
        dispenseHistory = in.readByte() != 0;
        supportEmail = in.readString();
        supportNumber = in.readString();
    }

    public static final Creator<Configure> CREATOR = new Creator<Configure>() {
        @Override
        public Configure createFromParcel(Parcel in) {
            return new Configure(in);
        }

        @Override
        public Configure[] newArray(int size) {
            return new Configure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 1 stands for true and 0 for false, which the Parcel constructor decodes with a != 0
        // check.
        dest.writeByte((byte) (sfdScreen ? 1 : 0));
        dest.writeByte((byte) (dispenseHistory ? 1 : 0));
        dest.writeString(supportEmail);
        dest.writeString(supportNumber);
    }
}
