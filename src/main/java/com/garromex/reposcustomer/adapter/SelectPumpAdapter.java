/*
 * Shows pump cards whose selection the user toggles with a tap, and filters them by pump name or
 * vehicle number. Two lists share the same pump objects: pumpListEntities is the list being shown,
 * and pumpSearchListEntities is a full copy made at construction that the filter searches. A tap
 * clears the selected flag on every pump, marks the tapped one, stores its position in Common and
 * tells the listener. publishResults replaces the shown list's contents and moves that stored
 * position to match. Each bind also installs a callback on SelectPumpActivity that clears the
 * selected flags on the shown pumps when a brand is chosen.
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

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.SelectPumpActivity;
import com.garromex.reposcustomer.entity.PumpListEntity;
import com.garromex.reposcustomer.utils.DidSelectPumpBrand;
import com.garromex.reposcustomer.utils.PumpRecyclerViewListner;

import java.util.ArrayList;
import java.util.List;

public class SelectPumpAdapter extends RecyclerView.Adapter<SelectPumpAdapter.ViewHolder> implements Filterable
{
    Context context;
    /**
     * Every position is looked up in this list. It is the list object the caller passed in, so
     * filtering changes the caller's contents as well.
     */
    ArrayList<PumpListEntity> pumpListEntities;
    public PumpRecyclerViewListner pumpRecyclerViewListner;
    /**
     * Filled only once, in the constructor, so it holds the pumps as they were passed in; the
     * filter always searches this list rather than the shown one.
     */
    List<PumpListEntity> pumpSearchListEntities;

    public SelectPumpAdapter(Context context, ArrayList<PumpListEntity> pumpListEntities, PumpRecyclerViewListner pumpRecyclerViewListner)
    {
        this.context=context;
        this.pumpListEntities=pumpListEntities;
        this.pumpRecyclerViewListner=pumpRecyclerViewListner;
        // The ArrayList copy constructor copies references only, so a setPumpSelected call through
        // either list changes the same pump object.
        pumpSearchListEntities = new ArrayList<>(pumpListEntities);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(context).inflate(R.layout.pump_list_card_items,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // Position indexes the shown list, which may be a filtered subset.
        PumpListEntity pumpListEntity=pumpListEntities.get(position);
        // All three indicators are hidden first because a recycled holder keeps the visibility set
        // for its previous pump.
        holder.vehicleOfflineIv.setVisibility(View.GONE);
        holder.vehicleOnlineIv.setVisibility(View.GONE);
        holder.pumpSelcetedIv.setVisibility(View.GONE);
        holder.etaTv.setText(pumpListEntity.getDeliveryEta());
        holder.availFuelTv.setText(pumpListEntity.getFuelStock());
        holder.fuelDensityTv.setText(pumpListEntity.getFuelDenstiy());
        holder.fuelRateTv.setText(pumpListEntity.getFuelRate());
        holder.vehicleNoTv.setText(pumpListEntity.getVehicleNo());
        holder.suggestedVehicleNo.setText(pumpListEntity.getPumpName());
        holder.ratingTv.setText(pumpListEntity.getRating());

        // The saved selection index refers to a position in the list as bound; the filter moves it
        // with its pump, or sets it to -1 while the search hides that pump.
        if(Common.isPumpSelected && Common.selectedPumpPosition>=0)
        {
            // This runs on the bind of every row while a selection is saved, so the listener is
            // called again with the same position each time any card is bound.
            pumpRecyclerViewListner.pumpSelected(Common.selectedPumpPosition);
            pumpListEntities.get(Common.selectedPumpPosition).setPumpSelected(true);
        }

        if(pumpListEntity.isOnline())
        {
            holder.vehicleOnlineIv.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.vehicleOfflineIv.setVisibility(View.VISIBLE);
        }

        if(pumpListEntity.isPumpSelected())
        {
            holder.pumpSelcetedIv.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.pumpSelcetedIv.setVisibility(View.GONE);
        }

        // The brand name must match one of the three codes exactly, including case; any other name
        // gets the generic pump icon.
        switch (pumpListEntity.getBrandName())
        {
            case "BPCL":
                holder.pumpImageView.setImageResource(R.drawable.bpcl_vector_logo);

                break;

            case "IOCL":
                holder.pumpImageView.setImageResource(R.drawable.iocl_logo);
                break;

            case "HPCL":
                holder.pumpImageView.setImageResource(R.drawable.hpcl_logo);
                break;
            default:
                holder.pumpImageView.setImageResource(R.drawable.pumpblack);
        }

        ((SelectPumpActivity)context).didSelectPumpBrand=new DidSelectPumpBrand() {
            @Override
            public void didSelectBrandName(boolean brandSelected)
            {
                if(brandSelected)
                {
                    for(int i=0;i<pumpListEntities.size();i++)
                    {
                        pumpListEntities.get(i).setPumpSelected(false);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // The count follows the shown list, so it shrinks while a search narrows it.
        return pumpListEntities.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView pumpImageView;
        TextView lastUpdatedTimeTv,vehicleNoTv,ratingTv,suggestedVehicleNo,fuelDensityTv,fuelRateTv,etaTv,availFuelTv;
        View pumpSelcetedIv;
        ImageView vehicleOnlineIv,vehicleOfflineIv;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            pumpImageView=itemView.findViewById(R.id.petrol_pump_iv);
            suggestedVehicleNo=itemView.findViewById(R.id.suggested_vehicle_no_tv);
            vehicleNoTv=itemView.findViewById(R.id.brand_name_tv);
            ratingTv=itemView.findViewById(R.id.rating_tv);
            fuelRateTv=itemView.findViewById(R.id.fuel_rate_tv);
            fuelDensityTv=itemView.findViewById(R.id.fuel_density_tv);
            availFuelTv=itemView.findViewById(R.id.fuel_stock_tv);
            etaTv=itemView.findViewById(R.id.approx_delivery_tv);
            pumpSelcetedIv=itemView.findViewById(R.id.pump_select_green_view);
            vehicleOfflineIv=itemView.findViewById(R.id.vehicle_offline_iv);
            vehicleOnlineIv=itemView.findViewById(R.id.vehicle_online_iv);
            // The whole card is the tap target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Clears every flag first, also of pumps the search hides, so at most one pump is
            // marked selected.
            for(int i=0;i<pumpSearchListEntities.size();i++)
            {
                pumpSearchListEntities.get(i).setPumpSelected(false);
            }

            // The stored position is in the currently shown list, which may be a filtered subset;
            // publishResults moves it when the list changes.
            Common.selectedPumpPosition=getAdapterPosition();
            pumpRecyclerViewListner.pumpSelected(getAdapterPosition());
            pumpListEntities.get(getAdapterPosition()).setPumpSelected(true);
            // A full refresh is needed so that the previously selected card, wherever it is,
            // rebinds and hides its green marker.
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // The same filter instance is returned on every call.
        return pumpSearchFilter;
    }
    private Filter pumpSearchFilter=new Filter()
    {

        @Override
        protected FilterResults performFiltering(CharSequence constrint)
        {

            // A new list is built on every run so that the results never refer to
            // pumpListEntities, which publishResults clears before copying the results in.
            List<PumpListEntity> filterPumpListEntities=new ArrayList<>();
            // A null or empty query restores every pump from the full copy.
            if (constrint == null || constrint.length() == 0)
            {
                filterPumpListEntities.addAll(pumpSearchListEntities);
            }
            else
                {
                   // The query is lowercased and trimmed, then matched as a substring. For
                   // example, "hp" matches the pump name "HP Point" and also the vehicle number
                   // "MH12HP1234".
                   String filterPattern = constrint.toString().toLowerCase().trim();
                   for (PumpListEntity pumpItem : pumpSearchListEntities)
                   {
                       if (pumpItem.getPumpName().toLowerCase().contains(filterPattern) || pumpItem.getVehicleNo().toLowerCase().contains(filterPattern))
                       {
                           filterPumpListEntities.add(pumpItem);
                       }
                   }
                }

            FilterResults results = new FilterResults();
            results.values = filterPumpListEntities;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
                // The list is cleared and refilled in place rather than replaced, which keeps the
                // object shared with the caller.
                pumpListEntities.clear();
                pumpListEntities.addAll((List) results.values);
                // The saved selection follows its pump into the new list, or is -1 while hidden.
                Common.selectedPumpPosition = -1;
                // If more than one pump were flagged, the last index would win. For example, a
                // selected pump at position 4 in the full list that remains as the second match
                // becomes position 1.
                for(int i=0;i<pumpListEntities.size();i++)
                {
                    if(pumpListEntities.get(i).isPumpSelected())
                    {
                        Common.selectedPumpPosition = i;
                    }
                }
                notifyDataSetChanged();
        }
    };
}
