/*
 * Holds three average consumption figures, monthly, weekly and daily, that Gson fills from the
 * JSON keys named in each annotation; a dashboard payload nests one of these under
 * consumption_data_total.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class ConsumptionDataEntity {

    /**
     * Primitive ints, so Gson leaves any absent key at 0, and a missing value cannot be told apart
     * from a real zero.
     */
    @SerializedName("avg_month_consumption")
    int avgMonthlyConsumption;

    @SerializedName("avg_weekly_consumption")
    int avgWeeklyConsumption;

    @SerializedName("avg_daily_consumption")
    int avgDailyConsumption;

    public ConsumptionDataEntity(int avgMonthlyConsumption, int avgWeeklyConsumption, int avgDailyConsumption) {
        this.avgMonthlyConsumption = avgMonthlyConsumption;
        this.avgWeeklyConsumption = avgWeeklyConsumption;
        this.avgDailyConsumption = avgDailyConsumption;
    }

    public int getAvgMonthlyConsumption() {
        return avgMonthlyConsumption;
    }

    public int getAvgWeeklyConsumption() {
        return avgWeeklyConsumption;
    }

    public int getAvgDailyConsumption() {
        return avgDailyConsumption;
    }
}
