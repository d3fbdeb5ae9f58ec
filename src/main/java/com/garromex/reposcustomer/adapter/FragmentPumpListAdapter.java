/*
 * Shows Tracker entries as pump cards in a RecyclerView and narrows them with a text search. The
 * constructor keeps the caller's list as the displayed list and copies it into trackersSearchList,
 * which is the full set every search starts from. The filter collects matches from that copy off
 * the UI thread. It then replaces the contents of the displayed list in place, so the caller's own
 * list object changes with each search. getItemCount and onBindViewHolder read only the displayed
 * list.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.Tracker;

import java.util.ArrayList;
import java.util.List;

public class FragmentPumpListAdapter extends RecyclerView.Adapter<FragmentPumpListAdapter.ViewHolder> implements Filterable {
    Context context;
    List<Tracker> trackerArrayList;
    List<Tracker> trackersSearchList;

    public FragmentPumpListAdapter(Context context, List<Tracker> trackerArrayList) {
        this.context = context;
        this.trackerArrayList = trackerArrayList;
        // The snapshot is taken only here. Trackers added to the caller's list later are dropped
        // on the next filter call, because publishResults clears that list and refills it from
        // this copy.
        trackersSearchList = new ArrayList<>(trackerArrayList);
    }

    @NonNull
    @Override
    public FragmentPumpListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pump_list_card_items, parent, false);
        return new FragmentPumpListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentPumpListAdapter.ViewHolder holder, int position) {
        Tracker tracker = trackerArrayList.get(position);
        holder.etaTv.setText(tracker.getDeliveryEta());
        holder.availFuelTv.setText(tracker.getFuelStock());
        holder.fuelDensityTv.setText(tracker.getFuelDenstiy());
        holder.fuelRateTv.setText(tracker.getFuelRate());
        holder.vehicleNOTv.setText(tracker.getVehicleNo());
        holder.suggestedVehicleNo.setText(tracker.getPumpName());
        holder.ratingTv.setText(tracker.getRating());

        // All three indicator views are hidden first because a recycled holder may still show the
        // previous tracker's state. Only one of online or offline is shown again below, and the
        // selection marker stays hidden.
        holder.vehicleOnlineIv.setVisibility(View.GONE);
        holder.vehicleOfflineIv.setVisibility(View.GONE);
        holder.pumpSelcetedIv.setVisibility(View.GONE);

        if (tracker.getOnline())
            holder.vehicleOnlineIv.setVisibility(View.VISIBLE);
        else
            holder.vehicleOfflineIv.setVisibility(View.VISIBLE);
        // The brand text is matched exactly and case-sensitively, so "bpcl" gets the default pump
        // drawable. A switch on a null String throws NullPointerException.
        switch (tracker.getBrandName()) {
            case "BPCL":
                holder.pumpImageView.setImageResource(R.drawable.bpcl_vector_logo);
                break;
            case "HPCL":
                holder.pumpImageView.setImageResource(R.drawable.hpcl_logo);
                break;
            case "IOCL":
                holder.pumpImageView.setImageResource(R.drawable.iocl_logo);
                break;
            default:
                holder.pumpImageView.setImageResource(R.drawable.pumpblack);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return trackerArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return pumpSearchFilter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView pumpImageView;
        TextView availFuelTv;
        TextView suggestedVehicleNo;
        TextView vehicleNOTv;
        TextView etaTv;
        TextView fuelDensityTv;
        TextView fuelRateTv;
        TextView ratingTv;
        TextView lastUpdatedTimeTv;
        View pumpSelcetedIv;
        ImageView vehicleOnlineIv;
        ImageView vehicleOfflineIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pumpImageView = itemView.findViewById(R.id.petrol_pump_iv);
            suggestedVehicleNo = itemView.findViewById(R.id.suggested_vehicle_no_tv);
            vehicleNOTv = itemView.findViewById(R.id.brand_name_tv);
            ratingTv = itemView.findViewById(R.id.rating_tv);
            fuelRateTv = itemView.findViewById(R.id.fuel_rate_tv);
            fuelDensityTv = itemView.findViewById(R.id.fuel_density_tv);
            availFuelTv = itemView.findViewById(R.id.fuel_stock_tv);
            etaTv = itemView.findViewById(R.id.approx_delivery_tv);
            pumpSelcetedIv = itemView.findViewById(R.id.pump_select_green_view);
            vehicleOfflineIv = itemView.findViewById(R.id.vehicle_offline_iv);
            vehicleOnlineIv = itemView.findViewById(R.id.vehicle_online_iv);
        }
    }

    private Filter pumpSearchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Tracker> filterdList = new ArrayList<>();

            // A null or empty query returns the whole snapshot, which restores the full list after
            // a search is cleared.
            if (charSequence == null || charSequence.length() == 0) {
                filterdList.addAll(trackersSearchList);
            } else {
                // The query is lowercased and trimmed, while pump names and vehicle numbers are
                // only lowercased. A tracker matches if either of them contains the query.
                // Example: " MH12 " becomes "mh12" and matches vehicle number "MH12AB1234".
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for (Tracker tracker : trackersSearchList) {
                    if (tracker.getPumpName().toLowerCase().contains(filterPattern) || tracker.getVehicleNo().toLowerCase().contains(filterPattern)) {
                        filterdList.add(tracker);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterdList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The same list object the adapter reads from is cleared and refilled, then every row
            // is redrawn.
            trackerArrayList.clear();
            trackerArrayList.addAll((List) filterResults.values);
        notifyDataSetChanged();
        }
    };


}
