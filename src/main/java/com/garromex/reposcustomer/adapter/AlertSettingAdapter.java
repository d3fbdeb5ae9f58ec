/*
 * Shows one row per asset with its name, visible address and four editable alert fields, backed by
 * the list passed to the constructor. Each bind locks the four fields. The row's edit button
 * unlocks them for typing, and its save button locks them again, so the only state that changes is
 * the fields' focusability inside each row. The holder looks up every row view once at inflation,
 * and binding reuses those references.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.Asset;

import java.util.ArrayList;

public class AlertSettingAdapter extends RecyclerView.Adapter<AlertSettingAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference, not copied, and getItemCount reads its size on every call. Rows added to
     * or removed from this list show only after the caller notifies the adapter.
     */
    ArrayList<Asset> assetList;

    public AlertSettingAdapter(Context context, ArrayList<Asset> assetList) {
        this.context = context;
        this.assetList = assetList;
    }

    @NonNull
    @Override
    public AlertSettingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_setting_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AlertSettingAdapter.ViewHolder holder, int position) {
        final Asset asset = assetList.get(position);
        holder.assetTitle.setText(asset.getName());
        holder.assetAddress.setText(asset.getAddressVisible());

        // Locking on every bind matters because holders are recycled: a row left unlocked by its
        // edit button would otherwise stay editable when reused for another asset.
        holder.lowLevelAlert1Edtxt.setFocusable(false);
        holder.lowLevelAlert2Edtxt.setFocusable(false);
        holder.refilledQtyEdtxt.setFocusable(false);
        holder.dispensedQtyEdtxt.setFocusable(false);

        // A new listener replaces the old one on each bind and captures this holder, so a click
        // acts on the row as currently bound.
        holder.editAlertSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only focusability changes here; the switches, the progress bar and the asset
                // data are not touched by either button. setFocusable(false) also cleared
                // focusable-in-touch-mode, which this sets back with focusable.
                holder.lowLevelAlert1Edtxt.setFocusableInTouchMode(true);
                holder.lowLevelAlert2Edtxt.setFocusableInTouchMode(true);
                holder.refilledQtyEdtxt.setFocusableInTouchMode(true);
                holder.dispensedQtyEdtxt.setFocusableInTouchMode(true);

            }
        });

        // Reverses the edit button on the same four fields, making them non-focusable so they
        // cannot be typed into until edit is pressed again.
        holder.saveAlertSettingSBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.lowLevelAlert1Edtxt.setFocusable(false);
                holder.lowLevelAlert2Edtxt.setFocusable(false);
                holder.refilledQtyEdtxt.setFocusable(false);
                holder.dispensedQtyEdtxt.setFocusable(false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assetList.size();
    }

    /**
     * Caches the row's view references found by id at construction, so binding a recycled row sets
     * values without searching its view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView assetTitle, assetAddress;
        EditText lowLevelAlert1Edtxt, lowLevelAlert2Edtxt, refilledQtyEdtxt, dispensedQtyEdtxt;
        Switch toggleLvl1AlertBtn, toggleLvl2AlertBtn, toggleRefilledQtyAlertBtn, toggleDispensedQtyAlertBtn;
        Button editAlertSettingsBtn, saveAlertSettingSBtn;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            assetTitle = itemView.findViewById(R.id.asset_title_tv);
            assetAddress = itemView.findViewById(R.id.asset_address_tv);
            lowLevelAlert1Edtxt = itemView.findViewById(R.id.alert_quantity_edtxt);
            lowLevelAlert2Edtxt = itemView.findViewById(R.id.alert2_quantity_edtxt);
            refilledQtyEdtxt = itemView.findViewById(R.id.refilled_qty_edtxt);
            dispensedQtyEdtxt = itemView.findViewById(R.id.dispensed_qty_edtxt);
            toggleLvl1AlertBtn = itemView.findViewById(R.id.level_alert_1_btn);
            toggleLvl2AlertBtn = itemView.findViewById(R.id.level_alert_2_btn);
            toggleRefilledQtyAlertBtn = itemView.findViewById(R.id.refilled_alert_btn);
            toggleDispensedQtyAlertBtn = itemView.findViewById(R.id.dispensed_alert_btn);
            editAlertSettingsBtn = itemView.findViewById(R.id.edit_alert_setting_btn);
            saveAlertSettingSBtn = itemView.findViewById(R.id.save_alert_setting_btn);
            progressBar = itemView.findViewById(R.id.alert_setting_pb);

        }

        @Override
        public void onClick(View view) {

        }
    }
}
