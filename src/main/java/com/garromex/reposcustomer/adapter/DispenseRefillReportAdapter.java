/*
 * Fills one row per level-change record with the level before and after, a time text, and a
 * quantity whose look depends on the record's change type. Type 1 shows the refilled amount with
 * the up arrow and green side bar. Type -1 shows the dispensed amount with the down arrow and
 * purple side bar. Each branch sets the opposite pair to GONE, so a recycled row never shows both.
 * The list is held by reference and its size is the row count.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.DispenseReportEntity;

import java.util.ArrayList;

public class DispenseRefillReportAdapter extends RecyclerView.Adapter<DispenseRefillReportAdapter.ViewHolder> {

    private ArrayList<DispenseReportEntity> dispenseRefillReportList;
    private Context context;


    public DispenseRefillReportAdapter(ArrayList<DispenseReportEntity> dispenseRefillReportList, Context context) {
        this.dispenseRefillReportList = dispenseRefillReportList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.auto_dispense_report_layout, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        DispenseReportEntity dispenseRefillReportEntity = dispenseRefillReportList.get(position);
        // A null entry is skipped entirely, so the row keeps whatever a previous bind put into its
        // recycled views.
        if (dispenseRefillReportEntity != null) {
            // Only 1 and -1 are handled. For any other value the quantity, arrows and side bars
            // are left as they were, while the levels and time below are still set. For example,
            // type 1 with refilled 250 shows "250" in bold with the up arrow.
            if (dispenseRefillReportEntity.getChangeType() == 1) {
                holder.quantity_tv.setText(String.valueOf(dispenseRefillReportEntity.getRefilled()));

                holder.arrow_up_iv.setVisibility(View.VISIBLE);
                holder.arrow_down_iv.setVisibility(View.GONE);
                holder.leftGreenView.setVisibility(View.VISIBLE);
                holder.leftPurpleView.setVisibility(View.GONE);
                holder.quantity_tv.setTypeface(Typeface.DEFAULT_BOLD);

            } else if (dispenseRefillReportEntity.getChangeType() == -1) {
                holder.quantity_tv.setText(String.valueOf(dispenseRefillReportEntity.getDispensed()));

                holder.arrow_up_iv.setVisibility(View.GONE);
                holder.arrow_down_iv.setVisibility(View.VISIBLE);
                holder.leftGreenView.setVisibility(View.GONE);
                holder.leftPurpleView.setVisibility(View.VISIBLE);
                holder.quantity_tv.setTypeface(Typeface.DEFAULT_BOLD);
            }

            // The levels are ints turned into text with Integer.toString, because setText with a
            // raw int would be read as a string resource id.
            holder.initialLevel_tv.setText(Integer.toString(dispenseRefillReportEntity.getIntialLevel()));
            holder.finalLevel_tv.setText(Integer.toString(dispenseRefillReportEntity.getFinalLevel()));
            holder.timestamp_tv.setText(dispenseRefillReportEntity.getFinalTime());
        }
    }

    @Override
    public int getItemCount() {
        return dispenseRefillReportList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView initialLevel_tv, finalLevel_tv, quantity_tv, timestamp_tv;
        ImageView arrow_up_iv, arrow_down_iv;
        View leftGreenView, leftPurpleView;

        public ViewHolder(View itemView) {
            super(itemView);
            initialLevel_tv = itemView.findViewById(R.id.initialLevel_tv);
            finalLevel_tv = itemView.findViewById(R.id.finalLevel_tv);
            quantity_tv = itemView.findViewById(R.id.quantity_tv);
            timestamp_tv = itemView.findViewById(R.id.timestamp_tv);
            arrow_up_iv = itemView.findViewById(R.id.arrow_up_iv);
            arrow_down_iv = itemView.findViewById(R.id.arrow_down_iv);
            leftGreenView = itemView.findViewById(R.id.left_green_view);
            leftPurpleView = itemView.findViewById(R.id.left_purple_view);
        }
    }
}
