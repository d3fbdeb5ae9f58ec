/*
 * Lists assets with their visible address in RecyclerView rows. The list passed in is held by
 * reference and read directly for binding and counting. Tapping a row stores the tapped Asset in
 * the static Common.asset and only then starts EditAssetDetailsActivity, so the asset is already
 * in place when the activity begins.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.EditAssetDetailsActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.Asset;

import java.util.ArrayList;

public class ManageAssetAdapter extends RecyclerView.Adapter<ManageAssetAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Asset> selectAddList;

    public ManageAssetAdapter(Context context, ArrayList<Asset> selectAdd) {
        this.context = context;
        this.selectAddList = selectAdd;
    }

    @NonNull
    @Override
    public ManageAssetAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_select_address_adapter, parent, false);
        return new ManageAssetAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManageAssetAdapter.ViewHolder holder, int position) {
        Asset asset = selectAddList.get(position);
        holder.title.setText(asset.getName());
        // This reset is overridden by the branch below, which sets the label's visibility on both
        // paths.
        holder.noAddFound.setVisibility(View.GONE);

        // A null or empty address shows the "no address" label and clears selectAddress, which a
        // recycled row may still hold from the previous asset.
        if (asset.getAddressVisible() == null || asset.getAddressVisible().equals("")) {
            holder.selectAddress.setText("");
            holder.noAddFound.setVisibility(View.VISIBLE);
        } else {
            holder.selectAddress.setText(asset.getAddressVisible());
            holder.noAddFound.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return selectAddList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView selectAddress;
        private TextView noAddFound;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.select_address_title_tv);
            selectAddress = itemView.findViewById(R.id.select_address_tv);
            noAddFound = itemView.findViewById(R.id.no_address_found_tv);
            // The whole row is the click target, handled by this holder's onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current index in selectAddList. Common.asset must
            // be assigned before startActivity so it is already set when the activity starts.
            Common.asset = selectAddList.get(getAdapterPosition());
            Intent intent = new Intent(context, EditAssetDetailsActivity.class);
            context.startActivity(intent);
        }
    }
}
