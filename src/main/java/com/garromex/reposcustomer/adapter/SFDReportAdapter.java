/*
 * Merges a report's refill and dispense records into one list of typed entries, sorted by day from
 * earliest to latest, and shows each as a row with a green up arrow for a refill or a purple down
 * arrow for a dispense. All merging and sorting happens once in the constructor. Each final
 * timestamp is parsed as yyyy-MM-dd, and a record whose date fails to parse is left out of the
 * list.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.SFDReportEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class SFDReportAdapter extends RecyclerView.Adapter<SFDReportAdapter.MyViewHolder> {

    /**
     * Filled only by the constructor, and starts as an empty list rather than null.
     */
    private ArrayList<CombinedSFDReportDataEntity> combinedDataArr = new ArrayList<>();

    public SFDReportAdapter(Context context, SFDReportEntity sfdReportEntity) {
        // One Calendar is reused for every record. Each entry reads its milliseconds before the
        // next setTime, so values never mix. Only the date part is parsed, so every entry lands at
        // midnight in the default time zone.
        Calendar calendar = Calendar.getInstance();
        // NOTE: final timestamp is in YYYY-MM-DD format
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // dataType 1 = refill
        for (int i=0;i<sfdReportEntity.getRefill_data().size();i++) {
            CombinedSFDReportDataEntity entity = new CombinedSFDReportDataEntity();
            entity.dataType = 1;
            // On a parse failure the entry is never added, so that record simply has no row.
            try {
                Date date = dateFormat.parse(sfdReportEntity.getRefill_data().get(i).getFinal_timestamp());
                calendar.setTime(date);
                entity.dateTimeInMillis = calendar.getTimeInMillis();
                combinedDataArr.add(entity);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // dataType 2 = dispense
        for (int i=0;i<sfdReportEntity.getDispense_data().size();i++) {
            CombinedSFDReportDataEntity entity = new CombinedSFDReportDataEntity();
            entity.dataType = 2;
            try {
                Date date = dateFormat.parse(sfdReportEntity.getDispense_data().get(i).getFinal_timestamp());
                calendar.setTime(date);
                entity.dateTimeInMillis = calendar.getTimeInMillis();
                combinedDataArr.add(entity);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Collections.sort is stable, and refills were added before dispenses. Entries on the same
        // day therefore list refills before dispenses, each group keeping its original order.
        Collections.sort(combinedDataArr, new CombinedSFDReportDataEntity());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.auto_dispense_report_layout,null,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Type 1 (refill) gets the green up arrow. Any other type gets the purple down arrow.
        if (combinedDataArr.get(position).dataType == 1) {
            holder.arrow_iv.setImageDrawable(holder.itemView.getContext().getResources()
                    .getDrawable(R.drawable.ic_arrow_upward_black_24dp_green));
        } else {
            holder.arrow_iv.setImageDrawable(holder.itemView.getContext().getResources()
                    .getDrawable(R.drawable.ic_arrow_downward_black_24dp_purple));
        }

    }

    @Override
    public int getItemCount() {
        return combinedDataArr != null ? combinedDataArr.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView initialLevel_tv, finalLevel_tv, quantity_tv, timestamp_tv;
        ImageView arrow_iv;
        MyViewHolder(View view) {
            super(view);
            initialLevel_tv = view.findViewById(R.id.initialLevel_tv);
            finalLevel_tv = view.findViewById(R.id.finalLevel_tv);
            quantity_tv = view.findViewById(R.id.quantity_tv);
            timestamp_tv = view.findViewById(R.id.timestamp_tv);
            arrow_iv = view.findViewById(R.id.arrow_up_iv);
        }
    }

    /**
     * Each entry also acts as the comparator, so any instance can be passed to Collections.sort.
     * dataType is 1 for refill and 2 for dispense.
     */
    class CombinedSFDReportDataEntity implements Comparator<CombinedSFDReportDataEntity> {
        SFDReportEntity reportData;
        int dataType;
        long dateTimeInMillis;

        @Override
        public int compare(CombinedSFDReportDataEntity o1, CombinedSFDReportDataEntity o2) {
            // Long.compare orders ascending without the overflow that subtracting two long
            // millisecond values and casting to int could cause.
            return Long.compare(o1.dateTimeInMillis, o2.dateTimeInMillis);
        }
    }
}
