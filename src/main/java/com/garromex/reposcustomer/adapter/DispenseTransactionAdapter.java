/*
 * Lists dispense transactions with one extra footer row at the end that drives paging. When the
 * footer is bound and the data limit has not been reached, it asks the callback for more, passing
 * the current row count. setAddtionalData appends rows and moves the footer down, and
 * removeProgressBar hides the footer's spinner for good.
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
import com.garromex.reposcustomer.entity.DispenseTransactionEntity;
import com.garromex.reposcustomer.utils.IDispenseTransactionOffset;

import java.util.ArrayList;

public class DispenseTransactionAdapter extends RecyclerView.Adapter<DispenseTransactionAdapter.ViewHolder> {

    Context context;
    ArrayList<DispenseTransactionEntity> dispenseTransactionEntities;
    /**
     * Once true it is never reset here. It stops further page requests and keeps the footer's
     * progress bar hidden.
     */
    boolean isDataLimitReached = false;
    IDispenseTransactionOffset iDispenseTransactionOffset;

    public DispenseTransactionAdapter(IDispenseTransactionOffset iDispenseTransactionOffset, ArrayList<DispenseTransactionEntity> dispenseTransactionEntities, Context context) {
        this.dispenseTransactionEntities = dispenseTransactionEntities;
        this.context = context;
        this.iDispenseTransactionOffset = iDispenseTransactionOffset;
    }


    @NonNull
    @Override
    public DispenseTransactionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 1 is a data row. Any other type, which getItemViewType only ever gives as 0, gets
        // the footer spinner layout.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.content_dispense_transaction, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.progress_bar, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DispenseTransactionAdapter.ViewHolder holder, int position) {

        // Position equal to the list size is the footer. With 20 loaded rows, positions 0 to 19
        // are data and position 20 calls setOffsetLimit(20, 10). An empty list still shows the
        // footer at position 0 and calls setOffsetLimit(0, 10).
        if (position != dispenseTransactionEntities.size()) {
            DispenseTransactionEntity item = dispenseTransactionEntities.get(position);
            holder.transactionQuantityTv.setText(item.getDispenseQuantity());
            holder.transactionDateTv.setText(item.getDispenseTransactionDate());
            holder.transactionTimeTv.setText(item.getDispenseTransactionTime());

        } else {
            if (isDataLimitReached) {
                holder.progressBarOffset.setVisibility(View.GONE);
            } else {
                iDispenseTransactionOffset.setOffsetLimit(dispenseTransactionEntities.size(),10);
            }

        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row, so this is never less than 1.
        return dispenseTransactionEntities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == dispenseTransactionEntities.size()) {
            return 0;
        }
        return 1;
    }

    public void removeProgressBar() {
        isDataLimitReached = true;
        // Rebinding only the footer position is enough for onBindViewHolder to see the flag and
        // set the progress bar to GONE.
        notifyItemChanged(dispenseTransactionEntities.size());
    }

    /**
     * Appends to the same list object given to the constructor, so the caller's list grows too.
     * The full refresh rebinds the footer at its new position, which requests the next page again
     * unless the limit flag is set.
     */
    public void setAddtionalData(ArrayList<DispenseTransactionEntity> dispenseTransactionEntities){
        this.dispenseTransactionEntities.addAll(dispenseTransactionEntities);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView transactionDateTv, transactionTimeTv, transactionQuantityTv;
        ProgressBar progressBarOffset;

        public ViewHolder(View itemView) {
            super(itemView);

            transactionDateTv = itemView.findViewById(R.id.transaction_date_tv);
            transactionTimeTv = itemView.findViewById(R.id.transaction_time_tv);
            transactionQuantityTv = itemView.findViewById(R.id.transaction_qty_tv);
            progressBarOffset = itemView.findViewById(R.id.item_pb);


        }
    }
}
