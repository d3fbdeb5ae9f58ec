/*
 * Carries a report for one device over a date range as Gson reads it. It has two entry lists,
 * refill_data and dispense_data, that share the nested entry type SFDDatumEntity. Dates and every
 * entry value are kept as strings, so callers parse quantities, totals and timestamps themselves.
 * Getters return the stored lists directly, so a caller's changes to a returned list change this
 * object too.
 */
package com.garromex.reposcustomer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SFDReportEntity {

    /**
     * Field names match the JSON keys, so the accessor names carry the underscores too, as in
     * getSfd_id.
     */
    @SerializedName("sfd_id") int sfd_id;
    @SerializedName("to_date") String to_date;
    @SerializedName("from_date") String from_date;
    /**
     * Null when "refill_data" is missing, since Gson leaves absent fields at their default. An
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("refill_data") ArrayList<SFDDatumEntity> refill_data;
    @SerializedName("dispense_data") ArrayList<SFDDatumEntity> dispense_data;

    public int getSfd_id() {
        return sfd_id;
    }

    public void setSfd_id(int sfd_id) {
        this.sfd_id = sfd_id;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public ArrayList<SFDDatumEntity> getRefill_data() {
        return refill_data;
    }

    public void setRefill_data(ArrayList<SFDDatumEntity> refill_data) {
        this.refill_data = refill_data;
    }

    public ArrayList<SFDDatumEntity> getDispense_data() {
        return dispense_data;
    }

    public void setDispense_data(ArrayList<SFDDatumEntity> dispense_data) {
        this.dispense_data = dispense_data;
    }

    /**
     * Static, so Gson can build it without an enclosing SFDReportEntity. The same type fills both
     * the refill and dispense lists, so any field may be null for an entry whose JSON omits that
     * key.
     */
    public static class SFDDatumEntity {

        @SerializedName("model_name") String model_name;
        @SerializedName("timestamp") String timestamp;
        @SerializedName("auth_person_name") String auth_person_name;
        @SerializedName("track1") String track1;
        @SerializedName("track2") String track2;
        /**
         * quantity, previous_total and next_total are strings, so any arithmetic on them needs
         * parsing first, and non-numeric text would fail at that step.
         */
        @SerializedName("quantity") String quantity;
        @SerializedName("previous_total") String previous_total;
        @SerializedName("next_total") String next_total;
        /**
         * The initial and final timestamps sit beside the single timestamp field. Each is read
         * from its own key, and nothing checks that they agree.
         */
        @SerializedName("initial_timestamp") String initial_timestamp;
        @SerializedName("final_timestamp") String final_timestamp;

        public String getInitial_timestamp() {
            return initial_timestamp;
        }

        public void setInitial_timestamp(String initial_timestamp) {
            this.initial_timestamp = initial_timestamp;
        }

        public String getFinal_timestamp() {
            return final_timestamp;
        }

        public void setFinal_timestamp(String final_timestamp) {
            this.final_timestamp = final_timestamp;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getAuth_person_name() {
            return auth_person_name;
        }

        public void setAuth_person_name(String auth_person_name) {
            this.auth_person_name = auth_person_name;
        }

        public String getTrack1() {
            return track1;
        }

        public void setTrack1(String track1) {
            this.track1 = track1;
        }

        public String getTrack2() {
            return track2;
        }

        public void setTrack2(String track2) {
            this.track2 = track2;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrevious_total() {
            return previous_total;
        }

        public void setPrevious_total(String previous_total) {
            this.previous_total = previous_total;
        }

        public String getNext_total() {
            return next_total;
        }

        public void setNext_total(String next_total) {
            this.next_total = next_total;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }


}
