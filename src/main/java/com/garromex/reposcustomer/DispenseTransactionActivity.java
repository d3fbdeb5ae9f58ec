/*
 * Shows one dispense order's details, passed in as intent extras, above a paged list of its
 * transactions. Pages of ten are fetched from the network through RetrofitRequest, or read from
 * Common.dummyModeData in demo mode. Offset 0 builds a fresh adapter and resets the screen, while
 * a positive offset only appends to or finalizes the existing adapter. The adapter receives this
 * activity as its IDispenseTransactionOffset, so further page requests come back through
 * setOffsetLimit into the same loader.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

import com.garromex.reposcustomer.adapter.DispenseTransactionAdapter;
import com.garromex.reposcustomer.entity.DispenseTransactionBaseEntity;
import com.garromex.reposcustomer.entity.DispenseTransactionEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.IDispenseTransactionOffset;

import java.util.ArrayList;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class DispenseTransactionActivity extends AppCompatActivity implements IDispenseTransactionOffset {


    @BindView(R.id.txt_dispensed_to)
    TextView dispesneToTv;
    @BindView(R.id.dispense_date_tv)
    TextView dispenseDateTv;
    @BindView(R.id.txt_dispense_status)
    TextView dispenseStatusTv;
    @BindView(R.id.transaction_rv)
    RecyclerView transactionRv;
    @BindView(R.id.transaction_progress_bar)
    ProgressBar transactionPb;
    @BindView(R.id.transaction_refresh_layout)
    SwipeRefreshLayout transactionRefreshLayout;
    @BindView(R.id.static_sfd_transaciton_tv)
    TextView sfdTransactionDetailsTv;
    @BindView(R.id.sfd_order_id_tv)
    TextView sfdOrderIdtv;
    @BindView(R.id.static_sfd_order_detalis_tv)
    TextView sfdOrderDetailsTv;
    @BindView(R.id.no_transaction_found_tv)
    TextView noTransactionFoundTv;
    @BindView(R.id.order_details_ll)
    LinearLayout orderDetailsLayout;
    /**
     * Not annotated for binding; initializeViews looks it up by id.
     */
    TextView dispenseQuantityTv;


    ArrayList<DispenseTransactionEntity> dispenseTransactionEntities;
    RecyclerView.LayoutManager layoutManager;
    DispenseTransactionAdapter dispenseTransactionAdapter;

    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;

    /**
     * Read from the "sfd_order_id" extra, or 0 when the extra is absent, and sent with every page
     * request.
     */
    int sfdOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispense_transaction);
        ButterKnife.bind(this);

        // initializeViews must run first because it looks up dispenseQuantityTv, which
        // setIntentData writes to.
        initializeViews();
        setIntentData();


        Common.activity = this;

        // Loads the first page: offset 0, up to 10 transactions.
        getDispenseTransactionData(0,10);

        transactionRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                transactionRefreshLayout.setRefreshing(true);
                // A pull to refresh reloads page one; when rows come back, this replaces the
                // adapter and discards any appended pages.
                getDispenseTransactionData(0,10);
            }
        });

    }


    private void setIntentData()
    {
        Intent intent = getIntent();

        dispenseQuantityTv.setText(intent.getStringExtra("quantity"));
        dispesneToTv.setText(intent.getStringExtra("dispense_to"));
        dispenseDateTv.setText(intent.getStringExtra("date"));
        dispenseStatusTv.setText(intent.getStringExtra("status"));
        sfdOrderId = intent.getIntExtra("sfd_order_id",0);
        sfdOrderIdtv.setText(String.valueOf(sfdOrderId));
        sfdOrderDetailsTv.setVisibility(View.VISIBLE);

    }


    private void initializeViews() {


        layoutManager = new LinearLayoutManager(this);
        transactionRv.setLayoutManager(layoutManager);

        dispenseQuantityTv = findViewById(R.id.dispense_qty_tv);

        // Starting state: the spinner is visible, while the list and the empty message stay hidden
        // until the first response decides which to show.
        sfdTransactionDetailsTv.setVisibility(View.GONE);
        orderDetailsLayout.setVisibility(View.VISIBLE);
        transactionRv.setVisibility(View.GONE);
        noTransactionFoundTv.setVisibility(View.GONE);
        transactionPb.setVisibility(View.VISIBLE);
        transactionRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorGreen));

    }

    private void getDispenseTransactionData(int offset, final int limit)
    {
        // Captured by the callbacks below so they can tell whether this request was for the first
        // page.
        final int finalOffset = offset;
        if (Common.isDemoEnvironment) {
            transactionRefreshLayout.setRefreshing(false);
            // Demo data ignores offset and limit and goes straight to
            // handleDispenseTransactionData.
            dispenseTransactionEntities = Common.dummyModeData.getDispenseTransactionEntities();
            handleDispenseTransactionData(dispenseTransactionEntities);
        } else {
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
            Call<DispenseTransactionBaseEntity> call = retrofitInterface.getDispenseTransactionData(sfdOrderId,limit,finalOffset);
            retrofitRequest = new RetrofitRequest(this, 3);
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {

                    if (response.code() == 200) {
                        transactionRefreshLayout.setRefreshing(false);
                        sfdTransactionDetailsTv.setVisibility(View.VISIBLE);
                        dispenseTransactionEntities = ((DispenseTransactionBaseEntity) response.body()).getDispenseTransactionEntities();
                        // With rows and a positive offset, the rows are appended to the current
                        // adapter; with offset 0 a new adapter is built. For example, a request at
                        // offset 10 that returns 4 rows appends those 4.
                        if(dispenseTransactionEntities.size()>0){
                            if(finalOffset>0){
                                dispenseTransactionAdapter.setAddtionalData(dispenseTransactionEntities);
                                return null;
                            }
                            handleDispenseTransactionData(dispenseTransactionEntities);
                        }else{
                            // An empty later page means there are no more rows, so only
                            // removeProgressBar is called and the shown list stays as is.
                            if(finalOffset>0){
                                dispenseTransactionAdapter.removeProgressBar();
                                return null;
                            }
                            // The first page came back empty, so the spinner is hidden and the
                            // no-transactions message is shown.
                            transactionPb.setVisibility(View.GONE);
                            transactionRv.setVisibility(View.VISIBLE);
                            noTransactionFoundTv.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A failed later page keeps the rows already shown and only shows a toast;
                        // a failed first page replaces the list with an error message.
                        if(finalOffset>0){
                            transactionRefreshLayout.setRefreshing(false);
                            Toast.makeText(DispenseTransactionActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                            return null;
                        }
                        transactionRefreshLayout.setRefreshing(false);
                        sfdTransactionDetailsTv.setVisibility(View.VISIBLE);
                        transactionPb.setVisibility(View.GONE);
                        transactionRv.setVisibility(View.GONE);
                        noTransactionFoundTv.setText(getResources().getString(R.string.something_went_wrong));
                        noTransactionFoundTv.setVisibility(View.VISIBLE);
                    }
                    // The callback's returned Request is not used here; every path returns null.
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    // As with non-200 responses, a failure on a later page leaves the shown rows
                    // intact.
                    if(finalOffset>0){
                        transactionRefreshLayout.setRefreshing(false);
                        Toast.makeText(DispenseTransactionActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This text is compared with the failure message, which may be null.
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        // Unlike the generic failure branch, this one leaves the visibility of the
                        // list and of sfdTransactionDetailsTv untouched.
                        transactionRefreshLayout.setRefreshing(false);
                        transactionPb.setVisibility(View.GONE);
                        noTransactionFoundTv.setText("No Internet Connection");
                        noTransactionFoundTv.setVisibility(View.VISIBLE);
                    } else {
                        sfdTransactionDetailsTv.setVisibility(View.VISIBLE);
                        transactionRefreshLayout.setRefreshing(false);
                        transactionPb.setVisibility(View.GONE);
                        transactionRv.setVisibility(View.GONE);
                        noTransactionFoundTv.setText(getResources().getString(R.string.something_went_wrong));
                        noTransactionFoundTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void handleDispenseTransactionData(ArrayList<DispenseTransactionEntity> dispenseTransactionEntities)
    {
        // A new adapter is created on every call, with this activity as its page-request listener.
        // It is attached only when the list has rows, so a null or empty list leaves the views
        // unchanged.
        dispenseTransactionAdapter = new DispenseTransactionAdapter(this, dispenseTransactionEntities,this);
        if((dispenseTransactionEntities != null) && (dispenseTransactionEntities.size() != 0)){
            transactionRv.setAdapter(dispenseTransactionAdapter);
            dispenseTransactionAdapter.notifyDataSetChanged();
            transactionPb.setVisibility(View.GONE);
            transactionRv.setVisibility(View.VISIBLE);
            noTransactionFoundTv.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setOffsetLimit(int offset, int limitPerPage) {

        // Paging and refresh share one loader, so a positive offset here gets the append-or-finish
        // handling in onResponse.
        getDispenseTransactionData(offset,limitPerPage);
    }
}
