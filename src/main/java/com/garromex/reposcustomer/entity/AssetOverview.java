/*
 * Holds an asset's level readings as Gson parses them: two primitive levels, two nullable Float
 * levels from separate keys, a total, unit strings, a timestamp string and a compartment count.
 * Asset adds lvl1 and lvl2 together in getTotalLevel. Only lastUpdatedAt, lvl1 and lvl2 pass
 * through a Parcel, so a copy rebuilt from one has its other numbers at 0 and its other references
 * at null.
 */
package com.garromex.reposcustomer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetOverview implements Parcelable {
    @SerializedName("lvl1_val")
    float lvl1;
    @SerializedName("lvl2_val")
    float lvl2;
    /**
     * level1 and level2 are boxed Floats, so a missing or null JSON value stays null instead of
     * becoming 0. Unboxing one without a null check would throw.
     */
    @SerializedName("lvl1")
    Float level1;
    @SerializedName("lvl2")
    Float level2;
    @SerializedName("total_val")
    float totalPercentage;
    @SerializedName("lvl1_val_unit")
    String lvl1ValUnit;
    @SerializedName("lvl2_val_unit")
    String lvl2ValUnit;
    @SerializedName("total_val_unit")
    String totalValUnit;
    @SerializedName("last_updated_at")
    String lastUpdatedAt;
    @SerializedName("compartments")
    int noOfcompartment;

    public float getTotalPercentage() {
        return totalPercentage;
    }

    public void setTotalPercentage(float totalPercentage) {
        this.totalPercentage = totalPercentage;
    }

    public int getNoOfcompartment() {
        return noOfcompartment;
    }

    public Float getLevel1() {
        return level1;
    }

    public Float getLevel2() {
        return level2;
    }

    public String getLvl1ValUnit() {
        return lvl1ValUnit;
    }

    public String getLvl2ValUnit() {
        return lvl2ValUnit;
    }

    public String getTotalValUnit() {
        return totalValUnit;
    }

    public float getLvl1() {
        return lvl1;
    }

    public float getLvl2() {
        return lvl2;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLvl1(float lvl1) {
        this.lvl1 = lvl1;
    }

    public void setLvl2(float lvl2) {
        this.lvl2 = lvl2;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public  void setLvl1ValUnit(String unit){
        this.lvl1ValUnit = unit;
    }

    public  void setLvl2ValUnit(String unit){
        this.lvl2ValUnit = unit;
    }

    public  void setTotalValUnit(String unit){
        this.totalValUnit = unit;
    }

    /**
     * The float level1 and level2 arguments are boxed into the Float fields, so objects built this
     * way never hold null there.
     */
    public AssetOverview(float lvl1, float lvl2, float level1, float level2, float totalPercentage,
                         String lvl1ValUnit, String lvl2ValUnit, String totalValUnit, String lastUpdatedAt, int no_of_compartment) {
        this.lvl1 = lvl1;
        this.lvl2 = lvl2;
        this.level1 = level1;
        this.level2 = level2;
        this.totalPercentage = totalPercentage;
        this.lvl1ValUnit = lvl1ValUnit;
        this.lvl2ValUnit = lvl2ValUnit;
        this.totalValUnit = totalValUnit;
        this.lastUpdatedAt = lastUpdatedAt;
        this.noOfcompartment = no_of_compartment;
    }

    /**
     * Reads lastUpdatedAt, then lvl1, then lvl2, which is the order writeToParcel uses. All
     * remaining fields keep their Java defaults.
     */
    private AssetOverview(Parcel in) {
        lastUpdatedAt = in.readString();
        lvl1 = in.readFloat();
        lvl2 = in.readFloat();
    }

    /**
     * Writes three values by position, so adding a field means adding it at the same spot here and
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastUpdatedAt);
        dest.writeFloat(lvl1);
        dest.writeFloat(lvl2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This CREATOR is what Asset's readParcelable call finds through the AssetOverview class
     * loader.
     */
    public static final Creator<AssetOverview> CREATOR = new Creator<AssetOverview>() {
        @Override
        public AssetOverview createFromParcel(Parcel in) {
            return new AssetOverview(in);
        }

        @Override
        public AssetOverview[] newArray(int size) {
            return new AssetOverview[size];
        }
    };

}
