/*
 * Groups the three dashboard sections Gson reads from a single result object: the active orders
 * list, total consumption averages and per-asset order predictions.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DashBoardEntity {

    /**
     * Read from the active_orders key; Gson leaves it null when the key is absent, so callers
     * should check before iterating.
     */
    @SerializedName("active_orders")
    ArrayList<UpcomingOrderDetailsEntity> upcomingOrderDetailsEntities;

    @SerializedName("consumption_data_total")
    ConsumptionDataEntity consumptionDataEntity;

    /**
     * A list with one OrderPredictorEntity per JSON element, although the field and getter names
     * are singular.
     */
    @SerializedName("order_predictor_data")
    ArrayList<OrderPredictorEntity> orderPredictorEntity;

    public DashBoardEntity(ArrayList<UpcomingOrderDetailsEntity> upcomingOrderDetailsEntities, ConsumptionDataEntity consumptionDataEntity, ArrayList<OrderPredictorEntity> orderPredictorEntity) {
        this.upcomingOrderDetailsEntities = upcomingOrderDetailsEntities;
        this.consumptionDataEntity = consumptionDataEntity;
        this.orderPredictorEntity = orderPredictorEntity;
    }

    public ArrayList<UpcomingOrderDetailsEntity> getUpcomingOrderDetailsEntities() {
        return upcomingOrderDetailsEntities;
    }

    public ConsumptionDataEntity getConsumptionDataEntity() {
        return consumptionDataEntity;
    }

    public ArrayList<OrderPredictorEntity> getOrderPredictorEntity() {
        return orderPredictorEntity;
    }
}
