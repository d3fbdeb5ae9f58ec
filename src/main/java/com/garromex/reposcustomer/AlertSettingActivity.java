/*
 * Shows the current customer's assets in a vertical list for alert settings, with
 * AlertSettingAdapter working over Common.customer's asset list. onSaveInstanceState and onCreate
 * pass the shared Common fields through the saved-state bundle, so the adapter gets a customer
 * again after the activity is recreated.
 */
package com.garromex.reposcustomer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garromex.reposcustomer.adapter.AlertSettingAdapter;

public class AlertSettingActivity extends AppCompatActivity {

    @BindView(R.id.alert_settings_asset_rv)
    RecyclerView alertSettingRv;
    RecyclerView.LayoutManager layoutManager;
    AlertSettingAdapter alertSettingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_setting);
        ButterKnife.bind(this);
        // Restores the shared customer, because the process may have been recreated.
        Common.getDataFromBundleToCommonClass(savedInstanceState);

        // Setting rv adapter
        alertSettingAdapter =new AlertSettingAdapter(AlertSettingActivity.this, Common.customer.getAssetArrayList());
        // A LinearLayoutManager with default settings lays out the items vertically, one per row.
        layoutManager = new LinearLayoutManager(AlertSettingActivity.this);
        alertSettingRv.setLayoutManager(layoutManager);
        alertSettingRv.setAdapter(alertSettingAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes the same keys that onCreate reads back through getDataFromBundleToCommonClass.
        Common.saveCommonClassDataInBundle(savedInstanceState);
    }
}
