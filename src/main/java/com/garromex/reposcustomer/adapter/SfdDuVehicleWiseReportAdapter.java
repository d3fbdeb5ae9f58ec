/*
 * Lists vehicle-wise dispense report entries with one extra footer row that loads more data as the
 * user scrolls. The position equal to the list size is view type 0 and shows a progress bar; every
 * other position is view type 1 and shows an entry. Binding the footer asks
 * ISfdDuVehicleReportsOffset for the next 10 entries at the current size, until removeProgressBar
 * marks the end, and setAddtionalData appends each page the caller receives. The entry rows show
 * their data only and have no click handling.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.SfdDUVehicleWiseReportEntity;
import com.garromex.reposcustomer.utils.ISfdDuVehicleReportsOffset;

import java.util.ArrayList;

public class SfdDuVehicleWiseReportAdapter extends RecyclerView.Adapter<SfdDuVehicleWiseReportAdapter.ViewHolder>
{
    Context context;
    ArrayList<SfdDUVehicleWiseReportEntity> sfdDUVehicleWiseReportEntities;
    /**
     * This callback fetches the next page when the footer is bound.
     */
    ISfdDuVehicleReportsOffset iSfdDuVehicleReportsOffset;
    /**
     * removeProgressBar sets this to true, and nothing here resets it.
     */
    boolean isDataLimitReached=false;

    public SfdDuVehicleWiseReportAdapter(Context context,ArrayList<SfdDUVehicleWiseReportEntity> sfdDUVehicleWiseReportEntities,ISfdDuVehicleReportsOffset iSfdDuVehicleReportsOffset)
    {
        this.context=context;
        this.sfdDUVehicleWiseReportEntities=sfdDUVehicleWiseReportEntities;
        this.iSfdDuVehicleReportsOffset=iSfdDuVehicleReportsOffset;
    }

    @NonNull
    @Override
    public SfdDuVehicleWiseReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Type 1 inflates the entry layout; the footer gets the progress bar layout.
        View view=viewType==1?LayoutInflater.from(context).inflate(R.layout.sfd_du_vehicle_wise_report_content,parent,false):LayoutInflater.from(context).inflate(R.layout.progress_bar,parent,false);
        return new SfdDuVehicleWiseReportAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SfdDuVehicleWiseReportAdapter.ViewHolder holder, int position)
    {
        // Only the footer position equals the size.
        if(position!=sfdDUVehicleWiseReportEntities.size())
        {
            SfdDUVehicleWiseReportEntity sfdDUVehicleWiseReportEntity=sfdDUVehicleWiseReportEntities.get(position);
            holder.sfdOrderId.setText(String.valueOf(sfdDUVehicleWiseReportEntity.getSfdOrderId()));
            holder.orderDate.setText(sfdDUVehicleWiseReportEntity.getCreatedAt());
            holder.orderQty.setText(sfdDUVehicleWiseReportEntity.getQuantityDisp());
            holder.operatorNameTv.setText(sfdDUVehicleWiseReportEntity.getOperatorName());
            holder.orderStatus.setText(sfdDUVehicleWiseReportEntity.getStatusDisp());
            holder.dispensedTo.setText(sfdDUVehicleWiseReportEntity.getDispensedTo());
        }
        else
        {
            // Footer row: hide the spinner when all data is loaded, otherwise request the next page
            if(isDataLimitReached)
            {
                holder.progressBarOffset.setVisibility(View.GONE);
            }
            else
            {
                // For example, with 30 entries loaded this calls setOffsetLimit(30, 10). It
                // repeats whenever the footer is bound again before more data arrives.
                iSfdDuVehicleReportsOffset.setOffsetLimit(sfdDUVehicleWiseReportEntities.size(),10);
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        if (position == sfdDUVehicleWiseReportEntities.size())
            return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        // The added slot is the footer, which exists even when the list is empty.
        return sfdDUVehicleWiseReportEntities.size()+1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView sfdOrderId,orderDate,orderQty,operatorNameTv,orderStatus,dispensedTo;
        ProgressBar progressBarOffset;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sfdOrderId=itemView.findViewById(R.id.order_id_tv);
            orderDate=itemView.findViewById(R.id.transaction_date_tv);
            orderQty=itemView.findViewById(R.id.transaction_qty_tv);
            operatorNameTv=itemView.findViewById(R.id.operator_name_tv);
            orderStatus=itemView.findViewById(R.id.order_status_tv);
            dispensedTo=itemView.findViewById(R.id.dispensed_to_tv);
            // This is found only in the footer layout and is null in entry rows.
            progressBarOffset=itemView.findViewById(R.id.item_pb);
        }
    }

    public void removeProgressBar() {
        this.isDataLimitReached = true;
        // Rebinding just the footer hides its spinner and stops further page requests.
        notifyItemChanged(sfdDUVehicleWiseReportEntities.size());
    }
    public void setAddtionalData(ArrayList<SfdDUVehicleWiseReportEntity> sfdDUVehicleWiseReportEntities) {
        this.sfdDUVehicleWiseReportEntities.addAll(sfdDUVehicleWiseReportEntities);
        // A full refresh moves the footer to the new end of the list.
        this.notifyDataSetChanged();
    }
}
