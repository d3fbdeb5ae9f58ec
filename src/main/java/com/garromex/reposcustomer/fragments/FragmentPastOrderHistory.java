/*
 * Shows a paged list of past orders. After the views are bound, the first page (limit 10, offset
 * 0) loads, and a swipe refresh loads that page again. getOrderHistory either hands demo data to
 * handleGetOrderHistory or sends a Retrofit call. A reply for offset 0 builds a new adapter, and a
 * reply for a later offset appends to the existing one. The fragment passes itself to the adapter
 * as its IPastOrderOffset, and pasOrderLimitOffset forwards later page requests back into
 * getOrderHistory. Three views take turns on screen: the list, the progress overlay, and the empty
 * or error layout.
 */
package com.garromex.reposcustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.adapter.PastOrderHistoryAdapter;
import com.garromex.reposcustomer.entity.OrderHistoryBaseEntity;
import com.garromex.reposcustomer.entity.OrderHistoryEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.IPastOrderOffset;

import java.util.ArrayList;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentPastOrderHistory extends Fragment implements IPastOrderOffset {

    @BindView(R.id.past_order_rv)
    RecyclerView pastOrderRecyclerView;

    @BindView(R.id.prgBar)
    ProgressBar prg;

    @BindView(R.id.prgLayout)
    RelativeLayout prLayout;

    @BindView(R.id.lnr_layout_no_order)
    LinearLayout linearLayoutNoOrder;

    /**
     * Holds the most recently started request, which each getOrderHistory call replaces, so
     * onDestroy can cancel it.
     */
    Call<OrderHistoryBaseEntity> call;

    RetrofitInterface retrofitInterface;
    RetrofitInstance retrofitInstance;
    RetrofitRequest retrofitRequest;

    PastOrderHistoryAdapter pastOrderHistoryAdapter;

    Unbinder unbinder;

    @BindView(R.id.pastOrderTv)
    TextView pastOrederTv;

    @BindView(R.id.refresh_past_order_history_rl)
    SwipeRefreshLayout refreshPastOrderHistoryDataRl;

    RecyclerView.LayoutManager layoutManager;

    /**
     * Holds the last page received from the network, not the whole list shown.
     */
    ArrayList<OrderHistoryEntity> orderHistoryEntities;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_past_order_history ,container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        prLayout.setVisibility(View.VISIBLE);
        prg.setVisibility(View.VISIBLE);
        // The first request starts before the layout manager is set. The adapter only arrives with
        // the reply, or synchronously in demo mode.
        getOrderHistory(10, 0);

        layoutManager = new LinearLayoutManager(getActivity());
        pastOrderRecyclerView.setLayoutManager(layoutManager);

        refreshPastOrderHistoryDataRl.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
        refreshPastOrderHistoryDataRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again at offset 0, so on success the adapter is replaced
                // rather than appended to.
                getOrderHistory(10, 0);
            }
        });
    }

    /**
     * Loads limit entries starting at offset. The two view blocks below can both run. During a
     * swipe refresh at offset 0, the first block hides the list and shows the overlay, and the
     * second shows the list again and hides the overlay. As a result, the list stays on screen
     * under the refresh spinner.
     */
    private void getOrderHistory(int limit, int offset) {
        if (offset <= 0) {
            pastOrderRecyclerView.setVisibility(View.GONE);
            prg.setVisibility(View.VISIBLE);
            prLayout.setVisibility(View.VISIBLE);
            linearLayoutNoOrder.setVisibility(View.GONE);
        }

        if (offset > 0 || refreshPastOrderHistoryDataRl.isRefreshing()) {
            pastOrderRecyclerView.setVisibility(View.VISIBLE);
            prg.setVisibility(View.GONE);
            prLayout.setVisibility(View.GONE);
            linearLayoutNoOrder.setVisibility(View.GONE);
        }

        // Demo mode ignores limit and offset and always passes the full dummy list. This rebuilds
        // the adapter even when a later page is requested.
        if(Common.isDemoEnvironment) {
            refreshPastOrderHistoryDataRl.setRefreshing(false);
            handleGetOrderHistory(Common.dummyModeData.orderHistoryEntityList);

        } else {
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);

            // The offset is captured by the callback below, which uses it to choose between
            // building a new adapter and appending.
            call = retrofitInterface.getOrderHistory(limit, offset);
            retrofitRequest = new RetrofitRequest(getActivity(), 3);
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback<OrderHistoryBaseEntity>() {
                @Override
                public Request onResponse(Call<OrderHistoryBaseEntity> call, Response<OrderHistoryBaseEntity> response) {
                    // Every HTTP reply stops the swipe spinner, whether it succeeds or not.
                    refreshPastOrderHistoryDataRl.setRefreshing(false);
                    // Only code 200 counts as success. Any other code, such as 204 or 500, goes to
                    // the error branch.
                    if (response.code() == 200) {
                        OrderHistoryBaseEntity orderHistoryBaseEntity = response.body();
                        orderHistoryEntities = orderHistoryBaseEntity.getOrderHistoryEntity();

                        if(orderHistoryEntities != null) {
                            if (orderHistoryEntities.size() > 0) {
                               // A later page is appended to the adapter created for offset 0, so
                               // that adapter must already exist.
                               if (offset > 0) {
                                    pastOrderHistoryAdapter.setAddtionalData(orderHistoryEntities);
                                } else {
                                   pastOrderHistoryAdapter = new PastOrderHistoryAdapter(getActivity(), orderHistoryEntities, FragmentPastOrderHistory.this);
                                   pastOrderRecyclerView.setAdapter(pastOrderHistoryAdapter);
                                   pastOrderRecyclerView.setVisibility(View.VISIBLE);
                                   prg.setVisibility(View.GONE);
                                   prLayout.setVisibility(View.GONE);
                                   linearLayoutNoOrder.setVisibility(View.GONE);
                                   // notifyDataSetChanged is called after the new adapter is set,
                                   // so the list is drawn from the fresh data.
                                   pastOrderHistoryAdapter.notifyDataSetChanged();
                               }

                            } else {
                                // An empty page means there are no more entries. On a later page,
                                // the adapter's loading row is removed. On the first page, the
                                // no-order layout is shown instead.
                                if (offset > 0) {
                                    pastOrderHistoryAdapter.removeProgressBar();
                                    refreshPastOrderHistoryDataRl.setRefreshing(false);
                                } else {
                                    pastOrderRecyclerView.setVisibility(View.GONE);
                                    prg.setVisibility(View.GONE);
                                    prLayout.setVisibility(View.GONE);
                                    linearLayoutNoOrder.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } else {
                        // An error on a later page keeps the list already loaded and shows only a
                        // toast. An error on the first page replaces the list with the message
                        // layout.
                        if(offset > 0) {
                            refreshPastOrderHistoryDataRl.setRefreshing(false);
                            Toast.makeText(getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                        } else {
                            pastOrederTv.setText("Something Went Wrong");
                            pastOrderRecyclerView.setVisibility(View.GONE);
                            prg.setVisibility(View.GONE);
                            prLayout.setVisibility(View.GONE);
                            linearLayoutNoOrder.setVisibility(View.VISIBLE);
                        }
                    }

                    return null;
                }

                @Override
                public void onFailure(Call<OrderHistoryBaseEntity> call, Throwable e) {
                    // A failure is shown as the no-connection message only when its message equals
                    // this text, ignoring case. Any other failure gets the generic text. Both
                    // cases hide the list, even for later pages.
                    if("no internet connection available".equalsIgnoreCase(e.getMessage())) {
                        refreshPastOrderHistoryDataRl.setRefreshing(false);
                        pastOrederTv.setText("No Internet Connection");
                        pastOrderRecyclerView.setVisibility(View.GONE);
                        prg.setVisibility(View.GONE);
                        prLayout.setVisibility(View.GONE);
                        linearLayoutNoOrder.setVisibility(View.VISIBLE);
                    } else {
                        refreshPastOrderHistoryDataRl.setRefreshing(false);
                        pastOrederTv.setText("Something Went Wrong");
                        pastOrderRecyclerView.setVisibility(View.GONE);
                        prg.setVisibility(View.GONE);
                        prLayout.setVisibility(View.GONE);
                        linearLayoutNoOrder.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Cancels the request last started in getOrderHistory, so its reply is dropped once the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // call is still null if no network request was made, for example when every load so far
        // ran in demo mode.
        if(call != null) {
            call.cancel();
        }
    }

    /**
     * Builds a fresh adapter from the whole list, as used by the demo path. The list must not be
     * null. An empty list shows the no-order layout. The overlay is hidden at the end in both
     * cases.
     */
    public void handleGetOrderHistory(ArrayList<OrderHistoryEntity> orderHistoryEntityArrayList) {
        if (orderHistoryEntityArrayList.size() > 0) {
            pastOrderHistoryAdapter = new PastOrderHistoryAdapter(getActivity(), orderHistoryEntityArrayList, this);
            pastOrderRecyclerView.setAdapter(pastOrderHistoryAdapter);
            pastOrderRecyclerView.setVisibility(View.VISIBLE);
        } else {
            pastOrderRecyclerView.setVisibility(View.GONE);
            prg.setVisibility(View.GONE);
            prLayout.setVisibility(View.GONE);
            linearLayoutNoOrder.setVisibility(View.VISIBLE);
        }
        prg.setVisibility(View.GONE);
        prLayout.setVisibility(View.GONE);
    }

    /**
     * Forwards a paging request unchanged to getOrderHistory. A positive offset appends the
     * result, and an offset of 0 or less rebuilds the list.
     */
    @Override
    public void pasOrderLimitOffset(int limit, int offset) {
        getOrderHistory(limit, offset);
    }
}
