/*
 * Models one asset as Gson parses it from the annotated keys, plus flags for selection, address
 * editing and a cancelled place picker that have no JSON key. It can travel as a Parcelable, and
 * writeToParcel and the Parcel constructor must list fields in the same order. The active order
 * flag, its ActiveSfdOrderEntity and isSelected are not in that stream, so they come back as false
 * or null. The copy constructor copies only some fields, and getTotalLevel and isAddressSet derive
 * values from the stored fields.
 */
package com.garromex.reposcustomer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Asset implements Parcelable {
    @SerializedName("asset_id") int assetId;
    @SerializedName("name") String name;
    @SerializedName("type") String type;
    @SerializedName("net_capacity") String netCapacity;
    @SerializedName("image_url") String imageUrl;
    @SerializedName("lat") String lat;
    @SerializedName("lon") String lon;
    @SerializedName("tracker_id") int trackerId;
    @SerializedName("address_google_place") String addressGooglePlace;
    @SerializedName("address_visible") String addressVisible;
    @SerializedName("is_online") boolean isOnline;
    /**
     * overview points to an AssetOverview. It is the source for getTotalLevel and is parceled
     * through its own CREATOR.
     */
    @SerializedName("overview") AssetOverview overview;
    @SerializedName("type_int") int assetTypeInt;
    @SerializedName("is_active_sfd_order") boolean isActiveSfdOrder;
    @SerializedName("active_sfd_order") ActiveSfdOrderEntity activeSfdOrderEntity;

    public ActiveSfdOrderEntity getActiveSfdOrderEntity() {
        return activeSfdOrderEntity;
    }

    public boolean isActiveSfdOrder() {
        return isActiveSfdOrder;
    }

    public void setActiveSfdOrder(boolean activeSfdOrder) {
        isActiveSfdOrder = activeSfdOrder;
    }

    public int getAssetTypeInt() {
        return assetTypeInt;
    }


    /**
     * isSelected and isPlacePickerCancelled have no SerializedName, so Gson matches them only
     * against keys spelled exactly like the field names. Otherwise they start false.
     */
    boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    boolean isPlacePickerCancelled;

    public boolean isPlacePickerCancelled() {
        return isPlacePickerCancelled;
    }

    public void setPlacePickerCancelled(boolean placePickerCancelled) {
        isPlacePickerCancelled = placePickerCancelled;
    }

    /**
     * Field order here, including trackerId before assetTypeInt, must match the Parcel constructor
     * exactly, because Parcel values are read by position. Each boolean goes out as a single byte,
     * 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(assetId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(netCapacity);
        dest.writeString(imageUrl);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeInt(trackerId);
        dest.writeInt(assetTypeInt);
        dest.writeString(addressGooglePlace);
        dest.writeString(addressVisible);
        dest.writeByte((byte) (isOnline ? 0x01 : 0x00));
        // writeParcelable stores the AssetOverview's class name followed by its own fields. It
        // writes a null marker when overview is null, so the reader restores null.
        dest.writeParcelable(overview, flags);
        dest.writeByte((byte) (isAddressBeingEdited ? 0x01 : 0x00));
        dest.writeByte((byte) (isPlacePickerCancelled ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isAddressBeingEdited starts false. Unlike isSelected, it is carried both through the parcel
     * stream and through the copy constructor.
     */
    boolean isAddressBeingEdited = false;

    public boolean isAddressBeingEdited() {
        return isAddressBeingEdited;
    }

    public void setAddressBeingEdited(boolean addressBeingEdited) {
        isAddressBeingEdited = addressBeingEdited;
    }

    public Asset(int assetId, String name, String type, String netCapacity, String imageUrl, String lat, String lon, int trackerId, String addressGooglePlace, String addressVisible, boolean isOnline, AssetOverview overview,boolean isAddressBeingEdited, boolean isPlacePickerCancelled, int assetTypeInt) {
        this.assetId = assetId;
        this.name = name;
        this.type = type;
        this.netCapacity = netCapacity;
        this.imageUrl = imageUrl;
        this.lat = lat;
        this.lon = lon;
        this.trackerId = trackerId;
        this.addressGooglePlace = addressGooglePlace;
        this.addressVisible = addressVisible;
        this.isOnline = isOnline;
        this.overview = overview;
        this.isAddressBeingEdited = isAddressBeingEdited;
        this.isPlacePickerCancelled = isPlacePickerCancelled;
        this.assetTypeInt = assetTypeInt;
    }

    /**
     * Reads values back in the order writeToParcel used, and any byte other than 0 counts as true.
     * The overview needs AssetOverview's class loader so that readParcelable can find its CREATOR.
     */
    protected Asset(Parcel in) {
        assetId = in.readInt();
        name = in.readString();
        type = in.readString();
        netCapacity = in.readString();
        imageUrl = in.readString();
        lat = in.readString();
        lon = in.readString();
        trackerId = in.readInt();
        assetTypeInt = in.readInt();
        addressGooglePlace = in.readString();
        addressVisible = in.readString();
        isOnline = in.readByte() != 0;
        overview = in.readParcelable(AssetOverview.class.getClassLoader());
        isAddressBeingEdited = in.readByte() != 0;
        isPlacePickerCancelled = in.readByte() != 0;
    }

    /**
     * Copies only the fields listed here. type, netCapacity, imageUrl, trackerId, isOnline,
     * overview and isSelected stay at their defaults of null, 0 or false, so getTotalLevel on a
     * copy returns -1.
     */
    public Asset(Asset asset){
        this.addressGooglePlace = asset.addressGooglePlace;
        this.lat = asset.lat;
        this.lon = asset.lon;
        this.addressVisible = asset.addressVisible;
        this.name = asset.name;
        this.assetId = asset.assetId;
        this.isAddressBeingEdited = asset.isAddressBeingEdited;
        this.assetTypeInt =asset.getAssetTypeInt();
    }

    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };

    public int getAssetId() {
        return assetId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getNetCapacity() {
        return netCapacity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public int getTrackerId() {
        return trackerId;
    }

    public String getAddressGooglePlace() {
        return addressGooglePlace;
    }

    public String getAddressVisible() {
        return addressVisible;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public AssetOverview getOverview() {
        return overview;
    }

    /**
     * Returns -1 when there is no overview, and otherwise the sum of the two level values. For
     * example, lvl1 2.5 and lvl2 1.5 give 4.0.
     */
    public float getTotalLevel() {
        if (overview == null) {
            return -1;
        }
        return overview.getLvl1() + overview.getLvl2();
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNetCapacity(String netCapacity) {
        this.netCapacity = netCapacity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setTrackerId(int trackerId) {
        this.trackerId = trackerId;
    }

    public void setAddressGooglePlace(String addressGooglePlace) {
        this.addressGooglePlace = addressGooglePlace;
    }

    public void setAddressVisible(String addressVisible) {
        this.addressVisible = addressVisible;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setOverview(AssetOverview overview) {
        this.overview = overview;
    }

    /**
     * Returns true only when the visible address, place address, latitude and longitude are all
     * non-null and non-empty. The null checks come first, so isEmpty never runs on null. For
     * example, lat "" gives false even when both addresses are filled.
     */
    public boolean isAddressSet(){
        return getAddressVisible()!=null&& getAddressGooglePlace()!=null&& getLat()!=null &&getLon()!=null &&
                !getAddressVisible().isEmpty()&& !getAddressGooglePlace().isEmpty()&&
                !getLon().isEmpty() && !getLat().isEmpty();
    }
}
