/*
 * Lists dispense history entries followed by one extra footer row that loads more data as the user
 * scrolls. The item count is one more than the list size: the position equal to the size gets view
 * type 0, which is the progress-bar layout, and every other position gets view type 1. Binding the
 * footer asks ISfdDispenseHistoryOffset for the next 20 entries, using the current size as the
 * offset, until removeProgressBar marks the end. The caller then appends each page with
 * setAddtionalData. The button on each entry opens DispenseTransactionActivity with that entry's
 * fields as extras.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.DispenseTransactionActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.SfdDispenseHistoryEntity;
import com.garromex.reposcustomer.utils.ISfdDispenseHistoryOffset;

import java.util.ArrayList;

public class SfdDispenseHistoryAdapter extends RecyclerView.Adapter<SfdDispenseHistoryAdapter.ViewHodler>
{
    Context context;
    ArrayList<SfdDispenseHistoryEntity> sfdDispenseHistoryEntityArrayList;
    private ISfdDispenseHistoryOffset iSfdDispenseHistoryOffset;
    /**
     * Only removeProgressBar changes this flag, setting it to true; nothing here sets it back to
     * false.
     */
    boolean isDataLimitReached=false;

    public SfdDispenseHistoryAdapter(ISfdDispenseHistoryOffset iSfdDispenseHistoryOffset,ArrayList<SfdDispenseHistoryEntity> sfdDispenseHistoryEntityArrayList, Context context)
    {
            this.sfdDispenseHistoryEntityArrayList=sfdDispenseHistoryEntityArrayList;
            this.context=context;
            this.iSfdDispenseHistoryOffset=iSfdDispenseHistoryOffset;
    }

    @NonNull
    @Override
    public SfdDispenseHistoryAdapter.ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view;
        // Type 1 is an entry row; anything else gets the footer spinner layout.
        if (viewType==1)
        {
            view=LayoutInflater.from(context).inflate(R.layout.content_dispense_history,parent,false);
        }
        else
        {
            view=LayoutInflater.from(context).inflate(R.layout.progress_bar,parent,false);
        }
        return new SfdDispenseHistoryAdapter.ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SfdDispenseHistoryAdapter.ViewHodler hodler, int position)
    {
        // The position equals the size only for the footer row.
        if(position!=sfdDispenseHistoryEntityArrayList.size())
        {
            SfdDispenseHistoryEntity sfdDispenseHistoryEntity=sfdDispenseHistoryEntityArrayList.get(position);
            hodler.dispenseQuantityTv.setText(sfdDispenseHistoryEntity.getQuanityDisp());
            hodler.dispenseDate.setText(sfdDispenseHistoryEntity.getCreated_at());
            hodler.dispenseToTv.setText(sfdDispenseHistoryEntity.getDispensedTo());
            hodler.dispenseStatusTv.setText(sfdDispenseHistoryEntity.getStatus());
            hodler.sfdOrderIdTv.setText(String.valueOf(sfdDispenseHistoryEntity.getSfdOrderId()));

            // A new listener is set on every bind and holds on to this row's entity, so a recycled
            // holder opens the transaction for the entry it currently shows.
            hodler.checkTransactionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                    {
                        // The extra keys are what DispenseTransactionActivity has to read to get
                        // these values.
                        Intent intent=new Intent(context, DispenseTransactionActivity.class);
                        intent.putExtra("quantity",sfdDispenseHistoryEntity.getQuanityDisp());
                        intent.putExtra("date",sfdDispenseHistoryEntity.getCreated_at());
                        intent.putExtra("dispense_to",sfdDispenseHistoryEntity.getDispensedTo());
                        intent.putExtra("status",sfdDispenseHistoryEntity.getStatus());
                        intent.putExtra("sfd_order_id",sfdDispenseHistoryEntity.getSfdOrderId());
                        context.startActivity(intent);
                    }
            });
        }
        else
        {
            // Footer row: hide the spinner when all data is loaded, otherwise request the next page
            if(isDataLimitReached)
            {
                hodler.pb.setVisibility(View.GONE);
            }
            else
            {
                // For example, with 40 entries loaded the footer is at position 40, so this calls
                // setOffsetLimit(40, 20). It runs every time the footer is bound, so the same
                // offset can be requested more than once.
                iSfdDispenseHistoryOffset.setOffsetLimit(sfdDispenseHistoryEntityArrayList.size(),20);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == sfdDispenseHistoryEntityArrayList.size())
            return 0;
        return 1;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one row, and binding it
        // requests offset 0.
        return sfdDispenseHistoryEntityArrayList.size()+1;
    }

    public class ViewHodler extends RecyclerView.ViewHolder{
        TextView dispenseDate,dispenseQuantityTv,dispenseToTv,dispenseStatusTv,checkTransactionBtn,sfdOrderIdTv;
        ProgressBar pb;
        public ViewHodler(@NonNull View itemView)
        {
            super(itemView);
            // Only the footer layout contains item_pb; in an entry row this is null, just as the
            // entry views are null in the footer.
            pb=itemView.findViewById(R.id.item_pb);
            dispenseDate=itemView.findViewById(R.id.txt_order_date);
            dispenseQuantityTv=itemView.findViewById(R.id.dispense_quantity_tv);
            dispenseToTv=itemView.findViewById(R.id.dispense_to_tv);
            dispenseStatusTv=itemView.findViewById(R.id.dispense_status_tv);
            checkTransactionBtn=itemView.findViewById(R.id.check_transaction_btn);
            sfdOrderIdTv=itemView.findViewById(R.id.sfd_order_id_tv);
        }
    }

    public void removeProgressBar() {
        this.isDataLimitReached = true;
        // Only the footer is rebound, so it hides its spinner instead of asking for another page.
        notifyItemChanged(sfdDispenseHistoryEntityArrayList.size());
    }
    public void setAddtionalData(ArrayList<SfdDispenseHistoryEntity> sfdDispenseHistoryEntities)
    {
        this.sfdDispenseHistoryEntityArrayList.addAll(sfdDispenseHistoryEntities);
        // After a full refresh the footer sits at the new last position; when it is bound again it
        // asks for the next page.
        notifyDataSetChanged();
    }
}
