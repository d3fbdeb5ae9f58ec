/*
 * Displays order predictions in a RecyclerView, one row per entry of the list given to the
 * constructor. Each row shows the asset name, days until the next order, the next order quantity
 * and the next order date. The list is held by reference, so changes to it show only after the
 * owner notifies the adapter.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.OrderPredictorEntity;

import java.util.ArrayList;

public class OrderPredictorAdapter extends RecyclerView.Adapter<OrderPredictorAdapter.ViewHolder> {
    Context context;
    ArrayList<OrderPredictorEntity> orderPredictorEntities;

    public OrderPredictorAdapter(Context context, ArrayList<OrderPredictorEntity> orderPredictorEntities) {
        this.context = context;
        this.orderPredictorEntities = orderPredictorEntities;
    }

    @NonNull
    @Override
    public OrderPredictorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_predictor, parent, false);
        return new OrderPredictorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderPredictorAdapter.ViewHolder holder, int position) {
        OrderPredictorEntity orderPredictorEntity = orderPredictorEntities.get(position);
        holder.assetNameTv.setText(orderPredictorEntity.getAssetName());
        // String.valueOf turns the days value into text, so 7 is shown as "7". The other three
        // values are passed to setText as they are.
        holder.daysToGoNextOrderTv.setText(String.valueOf(orderPredictorEntity.getDaysToGo()));
        holder.nextOrderqtyTv.setText(orderPredictorEntity.getNextOrderQuantity());
        holder.nextOrderDateTv.setText(orderPredictorEntity.getNextOrderDate());
    }

    @Override
    public int getItemCount() {
        return orderPredictorEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView daysToGoNextOrderTv, nextOrderqtyTv, nextOrderDateTv, assetNameTv;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The four ids are looked up once per holder and reused each time a recycled row is
            // rebound.
            daysToGoNextOrderTv = itemView.findViewById(R.id.days_to_go_order_tv);
            nextOrderDateTv = itemView.findViewById(R.id.next_order_date_tv);
            nextOrderqtyTv = itemView.findViewById(R.id.next_order_qty_tv);
            assetNameTv = itemView.findViewById(R.id.asset_name_tv);
        }
    }
}
