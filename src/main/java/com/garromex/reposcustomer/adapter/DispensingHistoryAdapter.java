/*
 * Shows dispensing history entries, one row each, with asset name, who did it, quantity, date,
 * time and vehicle number. The row's label reads "Refilled by" or "Dispensed by" depending on the
 * entry's refill flag, and the quantity string is shown as a whole number.
 */
package com.garromex.reposcustomer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.DispensingHistoryEntity;

import java.util.ArrayList;

public class DispensingHistoryAdapter extends RecyclerView.Adapter<DispensingHistoryAdapter.MyViewHolder> {
    private ArrayList<DispensingHistoryEntity> dispensingHistoryEntities;

    public DispensingHistoryAdapter(ArrayList<DispensingHistoryEntity> dispensingHistoryEntities) {
        this.dispensingHistoryEntities = dispensingHistoryEntities;
    }

    /**
     * Only swaps the reference. Rows update once the adapter is notified, which this method does
     * not do.
     */
    public void setDispensingHistoryEntities(ArrayList<DispensingHistoryEntity> dispensingHistoryEntities) {
        this.dispensingHistoryEntities = dispensingHistoryEntities;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refill_dispense_report,parent,false);
        return new MyViewHolder(view);
    }


    // Displaying every single element
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.assetNameTv.setText(dispensingHistoryEntities.get(position).getAssetName());
        holder.dispensedbyTv.setText(dispensingHistoryEntities.get(position).getDispensedBy());
        // The quantity text is parsed as a double and cast to int, which drops the fraction toward
        // zero: "12.7" shows "12" and "-3.9" shows "-3". A text that is not a number makes
        // parseDouble throw NumberFormatException during the bind.
        holder.dispenseQuantityTv.setText(String.valueOf((int)Double.parseDouble(dispensingHistoryEntities.get(position).getDispensedQuantity())));
        holder.timeTv.setText(dispensingHistoryEntities.get(position).getTime());
        holder.dateTv.setText(dispensingHistoryEntities.get(position).getDate());
        holder.vehiclenoTv.setText(dispensingHistoryEntities.get(position).getTargetVehicleNo());
        // Both branches set the label, so a recycled row never keeps the previous entry's wording.
        if(dispensingHistoryEntities.get(position).getRefill())
            holder.dispensedByLbl.setText("Refilled by");
        else
            holder.dispensedByLbl.setText("Dispensed by");

    }

    //return total item from List
    @Override
    public int getItemCount() {
        return dispensingHistoryEntities.size();
    }


    /**
     * Looks up the seven text views once per inflated row, so each bind only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView assetNameTv;
        TextView dispenseQuantityTv;
        TextView timeTv;
        TextView dateTv;
        TextView dispensedbyTv;
        TextView vehiclenoTv;
        TextView dispensedByLbl;
         // Constructor
        MyViewHolder(View itemView) {

            super(itemView);

            assetNameTv = (TextView) itemView.findViewById(R.id.assetName_tv);
            dispenseQuantityTv = (TextView) itemView.findViewById(R.id.dispenseQuantity_tv);
            timeTv =(TextView) itemView.findViewById(R.id.time_tv);
            dateTv =(TextView)  itemView.findViewById(R.id.date_tv);
            dispensedbyTv =(TextView)  itemView.findViewById(R.id.dispensedby_tv);
            vehiclenoTv =(TextView)  itemView.findViewById(R.id.vehicleno_tv);
            dispensedByLbl =itemView.findViewById(R.id.dispensedby_lbl);

        }
    }
}
