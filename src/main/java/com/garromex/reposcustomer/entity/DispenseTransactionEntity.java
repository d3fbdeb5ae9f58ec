/*
 * Holds one dispense transaction as three strings, time, date and quantity, filled by Gson from
 * the annotated keys or built directly through the constructor.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

public class DispenseTransactionEntity {

    @SerializedName("dispense_time")
    String dispenseTransactionTime;

    @SerializedName("dispense_date")
    String dispenseTransactionDate;

    /**
     * Quantity stays text, so callers wanting arithmetic must parse it and cope with null, empty
     * or non-numeric values.
     */
    @SerializedName("quantity_disp")
    String dispenseQuantity;

    public DispenseTransactionEntity(String dispenseTransactionTime, String dispenseTransactionDate, String dispenseQuantity) {
        this.dispenseTransactionTime = dispenseTransactionTime;
        this.dispenseTransactionDate = dispenseTransactionDate;
        this.dispenseQuantity = dispenseQuantity;
    }

    public String getDispenseTransactionTime() {
        return dispenseTransactionTime;
    }

    public String getDispenseTransactionDate() {
        return dispenseTransactionDate;
    }

    public String getDispenseQuantity() {
        return dispenseQuantity;
    }
}
