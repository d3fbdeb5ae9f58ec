/*
 * Models a customer account as delivered under the result key of the customer response: contact
 * details, login name, a stationary position, company and label identifiers, a list of assets, a
 * nested configuration and a password. Gson fills the fields by reflection using the annotated
 * keys, while the constructor and setters let callers build or edit one locally. Implementing
 * Parcelable lets the object travel between Android components, and the parcel constructor must
 * read values in exactly the order writeToParcel writes them, because a Parcel holds no field
 * names.
 */
package com.garromex.reposcustomer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Customer implements Parcelable{

    /**
     * Gson sets the JSON user_id here; if the key is missing the int stays 0.
     */
    @SerializedName("user_id")
    int userId;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("mobile")
    String moblieNo;

    @SerializedName("email")
    String email;

    @SerializedName("address")
    String address;

    @SerializedName("username")
    String username;

    /**
     * Coordinates stay strings as received, so any map or distance work must parse them and handle
     * null or non-numeric text.
     */
    @SerializedName("stationary_lat")
    String stationaryLatitude;

    @SerializedName("stationary_lon")
    String stationaryLongitude;

    @SerializedName("name")
    String companyName;

    @SerializedName("label_customer_id")
    String labelCustomerID;

    @SerializedName("customer_type")
    String customerType;

    /**
     * Each Asset is read from JSON by Gson and written to a parcel as a typed list, so Asset must
     * supply a CREATOR.
     */
    @SerializedName("assets")
    ArrayList<Asset> assetArrayList;

    /**
     * No annotation, so Gson maps this field to a JSON key with its own name, password; it is also
     * carried through the parcel.
     */
    String password;

    /**
     * Passed through writeParcelable, so Configure must itself implement Parcelable.
     */
    @SerializedName("config")
    Configure config;

    public Configure getConfig() {
        return config;
    }

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMoblieNo() {
        return moblieNo;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getUsername() {
        return username;
    }

    public String getStationaryLatitude() {
        return stationaryLatitude;
    }

    public String getStationaryLongitude() {
        return stationaryLongitude;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLabelCustomerID() {
        return labelCustomerID;
    }

    public String getCustomerType() {
        return customerType;
    }

    public ArrayList<Asset> getAssetArrayList() {
        return assetArrayList;
    }

    public String getPassword() {
        return password;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMoblieNo(String moblieNo) {
        this.moblieNo = moblieNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStationaryLatitude(String stationaryLatitude) {
        this.stationaryLatitude = stationaryLatitude;
    }

    public void setStationaryLongitude(String stationaryLongitude) {
        this.stationaryLongitude = stationaryLongitude;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLabelCustomerID(String labelCustomerID) {
        this.labelCustomerID = labelCustomerID;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setAssetArrayList(ArrayList<Asset> assetArrayList) {
        this.assetArrayList = assetArrayList;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stores every argument as given with no checks or copies, so the asset list reference is
     * shared with the caller.
     */
    public Customer(int userId,
                    String firstName,
                    String lastName,
                    String moblieNo,
                    String email,
                    String address,
                    String username,
                    String stationaryLatitude,
                    String stationaryLongitude,
                    String companyName,
                    String labelCustomerID,
                    String customerType,
                    ArrayList<Asset> assetArrayList, String password , Configure config){

        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.moblieNo = moblieNo;
        this.email = email;
        this.address = address;
        this.username = username;
        this.stationaryLatitude = stationaryLatitude;
        this.stationaryLongitude = stationaryLongitude;
        this.companyName = companyName;
        this.labelCustomerID = labelCustomerID;
        this.customerType = customerType;
        this.assetArrayList = assetArrayList;
        this.password = password;
        this.config = config ;
    }

    /**
     * Reads back userId, then eleven strings, then config, assets and password; adding a field
     * means inserting the read and the matching write at the same position in both methods.
     */
    protected Customer(Parcel in) {
        userId = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        moblieNo = in.readString();
        email = in.readString();
        address = in.readString();
        username = in.readString();
        stationaryLatitude = in.readString();
        stationaryLongitude = in.readString();
        companyName = in.readString();
        labelCustomerID = in.readString();
        customerType = in.readString();
        // Uses the Configure class loader so the nested Parcelable can be resolved; a null config
        // written earlier comes back as null.
        config= in.readParcelable(Configure.class.getClassLoader());
        // A null list written by writeTypedList comes back as null, not as an empty list.
        assetArrayList = in.createTypedArrayList(Asset.CREATOR);
        password = in.readString();
    }

    /**
     * The write order here defines the parcel layout that Customer(Parcel) depends on; flags is
     * forwarded to the nested config.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(moblieNo);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(username);
        dest.writeString(stationaryLatitude);
        dest.writeString(stationaryLongitude);
        dest.writeString(companyName);
        dest.writeString(labelCustomerID);
        dest.writeString(customerType);
        dest.writeParcelable(config , flags);
        dest.writeTypedList(assetArrayList);
        dest.writeString(password);
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild Customer objects and arrays of them from
     * a parcel.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

}
