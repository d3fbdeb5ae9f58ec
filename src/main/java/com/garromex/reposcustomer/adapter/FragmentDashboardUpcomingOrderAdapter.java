/*
 * Shows upcoming orders on the dashboard, one row each with asset name, day label, status,
 * quantity and arrival estimate. Each row offers two actions. One calls the driver through the
 * phone dialer. The other tracks the order: it notifies the hosting NewHomeActivity's callback and
 * then stores the order id in the static Common.orderId.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.NewHomeActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.UpcomingOrderDetailsEntity;

import java.util.ArrayList;

public class FragmentDashboardUpcomingOrderAdapter extends RecyclerView.Adapter<FragmentDashboardUpcomingOrderAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the host activity. The track action casts it to
     * NewHomeActivity, so any other context type makes that click throw ClassCastException.
     */
    Context context;
    ArrayList<UpcomingOrderDetailsEntity> upcomingOrderDetailsEntities;

    public FragmentDashboardUpcomingOrderAdapter(Context context, ArrayList<UpcomingOrderDetailsEntity> upcomingOrderDetailsEntities) {
        this.context = context;
        this.upcomingOrderDetailsEntities = upcomingOrderDetailsEntities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.upcoming_order_dashboard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final UpcomingOrderDetailsEntity upcomingOrderDetailsEntity = upcomingOrderDetailsEntities.get(position);

        holder.assetNameTv.setText(upcomingOrderDetailsEntity.getAssetName());
        // Labels are built by concatenation: an estimated time of "15 min" reads "Arriving in 15
        // min" and a quantity of 500 reads "500 Ltr".
        holder.etaTv.setText("Arriving in " + upcomingOrderDetailsEntity.getEstimatedTime());
        holder.orderQtyTv.setText(upcomingOrderDetailsEntity.getQuantity() + " Ltr");
        holder.orderDayTv.setText(upcomingOrderDetailsEntity.getOrderDayLabel());
        holder.orderStatusTv.setText(upcomingOrderDetailsEntity.getStatusDisp());

        holder.callDriverTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse("tel:" + upcomingOrderDetailsEntity.getDriverMobile()));
                context.startActivity(i);

            }
        });

        holder.trackOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional and skipped when null. When it is set, it runs before
                // Common.orderId is updated, so it sees the previous order id if it reads that
                // field.
                if (((NewHomeActivity) context).iFromFragmentTransaction != null) {
                    ((NewHomeActivity) context).iFromFragmentTransaction.isFromHomeFragment(true);
                }
                Common.orderId = upcomingOrderDetailsEntity.getOrderId();
            }
        });
    }

    @Override
    public int getItemCount() {
        return upcomingOrderDetailsEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView assetNameTv, orderDayTv, orderStatusTv, orderQtyTv, etaTv, callDriverTv, trackOrderTv;

        public ViewHolder(View itemView) {
            super(itemView);

            assetNameTv = itemView.findViewById(R.id.asset_name_tv);
            orderDayTv = itemView.findViewById(R.id.order_day_tv);
            orderStatusTv = itemView.findViewById(R.id.order_status_tv);
            orderQtyTv = itemView.findViewById(R.id.order_qty_tv);
            etaTv = itemView.findViewById(R.id.eta_tv);
            callDriverTv = itemView.findViewById(R.id.call_driver_tv);
            trackOrderTv = itemView.findViewById(R.id.track_location_tv);
        }
    }
}
