/*
 * Shows the name, visible address and net capacity of assets collected during signup. The row
 * count comes from the list given to the constructor. Each row's data is read from the static
 * Common.multiAssetEntityArrayList at the same position, so that list must be at least as long as
 * the constructor's list and hold the items in matching order.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.AddMultiAssetEntity;

import java.util.ArrayList;

public class MultiAssetSignupAdapter extends RecyclerView.Adapter<MultiAssetSignupAdapter.ViewHolder> {

    Context context;
    ArrayList<AddMultiAssetEntity> multiAssetEntities;

    public MultiAssetSignupAdapter(Context context, ArrayList<AddMultiAssetEntity> multiAssetEntities) {
        this.context = context;
        this.multiAssetEntities = multiAssetEntities;
    }

    @NonNull
    @Override
    public MultiAssetSignupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.multi_asset_adapter, parent, false);
        return new MultiAssetSignupAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultiAssetSignupAdapter.ViewHolder holder, int position) {

        // Rows read the shared static list, not the multiAssetEntities field. Example: with four
        // items counted, position 3 needs Common.multiAssetEntityArrayList to hold at least four
        // entries.
        AddMultiAssetEntity multiAssetEntity = Common.multiAssetEntityArrayList.get(position);

        holder.assetName.setText(multiAssetEntity.getAssetName());
        holder.assetAddress.setText(multiAssetEntity.getAssetVisibleAddress());
        holder.assetCapacity.setText(multiAssetEntity.getNetCapacity());
    }

    @Override
    public int getItemCount() {
        // Only this count uses the field. The bound values come from
        // Common.multiAssetEntityArrayList.
        return multiAssetEntities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView assetName, assetAddress, assetCapacity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            assetName = itemView.findViewById(R.id.txt_asset_name);
            assetAddress = itemView.findViewById(R.id.txt_asset_address);
            assetCapacity = itemView.findViewById(R.id.txt_asset_capacity);
        }
    }
}
