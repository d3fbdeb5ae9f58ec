/*
 * Shows a paged list of dispense history records for the current customer's asset, with
 * pull-to-refresh. Every load goes through getSfdDispenseData. An offset of 0 builds a new adapter
 * through handleSfdDispenseData, while a positive offset, requested through setOffsetLimit,
 * appends to the adapter that already exists. In demo mode the records come from
 * Common.dummyModeData instead of the network. The progress bar, the list and the no-data text
 * share the screen, and each outcome decides which of them is visible.
 */
package com.garromex.reposcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.adapter.SfdDispenseHistoryAdapter;
import com.garromex.reposcustomer.entity.SfdDispenseHistoryBaseEntity;
import com.garromex.reposcustomer.entity.SfdDispenseHistoryEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.ISfdDispenseHistoryOffset;

import java.util.ArrayList;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class SfdDispenseHistoryActivity extends AppCompatActivity implements ISfdDispenseHistoryOffset {

    @BindView(R.id.sfd_dispense_history_rv)
    RecyclerView sdfDispenseHistoryRv;
    @BindView(R.id.no_data_found_tv)
    TextView noDataFoundTv;
    @BindView(R.id.dispense_history_refresh_layout)
    SwipeRefreshLayout dispenseHistoryRl;
    @BindView(R.id.sfd_dispense_progress_bar)
    ProgressBar sfdDispensePb;

    /**
     * Replaced on every first-page load; later pages append to it, so it must already exist before
     * any positive-offset result arrives.
     */
    SfdDispenseHistoryAdapter sfdDispenseHistoryAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Holds only the most recently received page, not the running total of records shown.
     */
    ArrayList<SfdDispenseHistoryEntity> sfdDispenseHistoryEntities;

    RetrofitInterface retrofitInterface;
    RetrofitInstance retrofitInstance;
    RetrofitRequest retrofitRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispense_history);
        ButterKnife.bind(this);
        // Publishes this activity through the shared Common state so code outside this class can
        // reach it.
        Common.activity = this;

        // Must run before the first load so the progress bar shows and the list and empty text
        // stay hidden until a result arrives.
        initialiazeViews();
        // First page: offset 0 with a page size of 10.
        getSfdDispenseData(0, 10);

        dispenseHistoryRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispenseHistoryRl.setRefreshing(true);
                // A refresh always restarts at offset 0, so the result replaces the adapter rather
                // than appending to it.
                getSfdDispenseData(0, 10);
            }
        });
    }

    private void initialiazeViews() {
        layoutManager = new LinearLayoutManager(this);
        sdfDispenseHistoryRv.setLayoutManager(layoutManager);
        sfdDispensePb.setVisibility(View.VISIBLE);
        noDataFoundTv.setVisibility(View.GONE);
        sdfDispenseHistoryRv.setVisibility(View.GONE);
        dispenseHistoryRl.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
    }

    /**
     * The offset decides whether a result replaces or extends the list. For example, offset 0 with
     * size 10 takes the first-page branches, and any offset above 0 takes the append branches.
     */
    private void getSfdDispenseData(final int finalOffset, int size) {
        if (Common.isDemoEnvironment) {
            dispenseHistoryRl.setRefreshing(false);
            // Demo data ignores offset and size and is always handled as a complete first page.
            sfdDispenseHistoryEntities = Common.dummyModeData.getSfdDispenseHistoryEntities();
            handleSfdDispenseData(sfdDispenseHistoryEntities);

        } else {
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
            // Reads the user and asset ids from Common, so both must be set before this screen
            // loads.
            Call<SfdDispenseHistoryBaseEntity> sfdDispenseHistoryBaseEntityCall = retrofitInterface.getSfdDispeseHistoryData(Common.customer.getUserId(), Common.asset.getAssetId(), size, finalOffset);

            retrofitRequest = new RetrofitRequest(SfdDispenseHistoryActivity.this, 3);
            retrofitRequest.retrofitRequest(sfdDispenseHistoryBaseEntityCall, new IRetrofitCallback<SfdDispenseHistoryBaseEntity>() {
                @Override
                public Request onResponse(Call<SfdDispenseHistoryBaseEntity> call, Response<SfdDispenseHistoryBaseEntity> response) {
                    // Only status 200 counts as success; every other code goes to the error branch
                    // below.
                    if (response.code() == 200) {
                        dispenseHistoryRl.setRefreshing(false);
                        sfdDispenseHistoryEntities = response.body().getSfdDispenseHistoryEntities();

                        // An empty page at offset 0 means there is no history; at a positive
                        // offset it means no further records came back.
                        if (sfdDispenseHistoryEntities.size() > 0) {
                            if (finalOffset > 0) {
                                // Appends to the existing adapter instead of rebuilding it, which
                                // keeps the records already shown.
                                sfdDispenseHistoryAdapter.setAddtionalData(sfdDispenseHistoryEntities);

                            } else {
                                handleSfdDispenseData(sfdDispenseHistoryEntities);
                            }

                        } else {
                            if (finalOffset > 0) {
                                sfdDispenseHistoryAdapter.removeProgressBar();
                            } else {
                                sfdDispensePb.setVisibility(View.GONE);
                                sdfDispenseHistoryRv.setVisibility(View.GONE);
                                noDataFoundTv.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // A failed later page keeps the list on screen and only shows a short
                        // toast, while a failed first page replaces the screen with an error
                        // message.
                        if (finalOffset > 0) {
                            dispenseHistoryRl.setRefreshing(false);
                            Toast.makeText(SfdDispenseHistoryActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();

                        } else {
                            dispenseHistoryRl.setRefreshing(false);
                            sfdDispensePb.setVisibility(View.GONE);
                            sdfDispenseHistoryRv.setVisibility(View.GONE);
                            noDataFoundTv.setText(getResources().getString(R.string.something_went_wrong));
                            noDataFoundTv.setVisibility(View.VISIBLE);
                        }
                    }

                    return null;
                }

                @Override
                public void onFailure(Call<SfdDispenseHistoryBaseEntity> call, Throwable t) {
                    if (finalOffset > 0) {
                        dispenseHistoryRl.setRefreshing(false);
                        Toast.makeText(SfdDispenseHistoryActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();

                    } else {
                        // This check matches the exact text of the failure message, ignoring case;
                        // the message may be null.
                        if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                            dispenseHistoryRl.setRefreshing(false);
                            sfdDispensePb.setVisibility(View.GONE);
                            noDataFoundTv.setText("No Internet Connection");
                            noDataFoundTv.setVisibility(View.VISIBLE);

                        } else {
                            dispenseHistoryRl.setRefreshing(false);
                            sfdDispensePb.setVisibility(View.GONE);
                            sdfDispenseHistoryRv.setVisibility(View.GONE);
                            noDataFoundTv.setText(getResources().getString(R.string.something_went_wrong));
                            noDataFoundTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a new adapter on every call and passes this activity as its offset listener. The
     * adapter is attached and the list shown only when the entries are non-null and non-empty;
     * otherwise every view keeps its current visibility.
     */
    private void handleSfdDispenseData(ArrayList<SfdDispenseHistoryEntity> sfdDispenseHistoryEntities) {
        sfdDispenseHistoryAdapter = new SfdDispenseHistoryAdapter(this, sfdDispenseHistoryEntities, this);
        if (sfdDispenseHistoryEntities != null && sfdDispenseHistoryEntities.size() != 0) {
            sdfDispenseHistoryRv.setAdapter(sfdDispenseHistoryAdapter);
            sfdDispenseHistoryAdapter.notifyDataSetChanged();
            sfdDispensePb.setVisibility(View.GONE);
            sdfDispenseHistoryRv.setVisibility(View.VISIBLE);
            noDataFoundTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.img_back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setOffsetLimit(int offsetLimit, int size) {
        getSfdDispenseData(offsetLimit, size);
    }
}
