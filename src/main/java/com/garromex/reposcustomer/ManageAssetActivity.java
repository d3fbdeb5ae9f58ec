/*
 * Shows the current customer's assets in a vertical list, taking both the list and the position to
 * scroll to from the static Common state. That state is restored from the saved bundle on creation
 * and written back in onSaveInstanceState, so it outlives activity recreation. onResume redraws
 * the list, so changes made to the shared data while the screen was in the background show when it
 * returns.
 */
package com.garromex.reposcustomer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.adapter.ManageAssetAdapter;
import com.garromex.reposcustomer.entity.Asset;

import java.util.ArrayList;

public class ManageAssetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Runs before Common.customer is read below, so the customer is filled again when the
        // activity is recreated.
        Common.getDataFromBundleToCommonClass(savedInstanceState);
        ButterKnife.bind(this);
        Common.activity = this;
        // Must run before the RecyclerView is configured, because it is what sets recyclerView and
        // layoutManager.
        initializeViews();
        selectAddressList = new ArrayList<>();
        selectAddressList = Common.customer.getAssetArrayList();
        manageAssetAdapter = new ManageAssetAdapter(
                this, selectAddressList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(manageAssetAdapter);
        recyclerView.scrollToPosition(Common.assetPosition);
    }

    private ArrayList<Asset> selectAddressList;
    private ManageAssetAdapter manageAssetAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private void initializeViews() {
        recyclerView = findViewById(R.id.select_address_rv);
        layoutManager = new LinearLayoutManager(this);
    }

    @OnClick(R.id.img_back)
    public void finishThisActivity() {
        this.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Common.saveCommonClassDataInBundle(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manageAssetAdapter.notifyDataSetChanged();
    }
}
