/*
 * Shows the customer's trackers in a searchable list that can be refreshed by swiping down. After
 * the view is created, views are bound, the search box is wired to the adapter's filter, and
 * getPumpListData loads trackers. It takes them either from in-memory demo data or from a Retrofit
 * call keyed on the current customer's user id. Both paths end in handlePumpListData, which swaps
 * in a new adapter or shows the no-data text. Request errors instead put an error message into
 * that same text view. The progress layout, refresh spinner and no-data text are shared state that
 * every path must leave consistent.
 */
package com.garromex.reposcustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.adapter.FragmentPumpListAdapter;
import com.garromex.reposcustomer.entity.Tracker;
import com.garromex.reposcustomer.entity.TrackerBaseEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentPumpList extends Fragment {

    /**
     * The bound view fields stay null until ButterKnife.bind runs in onViewCreated, so no code may
     * touch them earlier.
     */
    @BindView(R.id.pump_list_rv)
    RecyclerView pumpListRv;
    @BindView(R.id.lnr_layout_progress)
    LinearLayout progressLayout;
    @BindView(R.id.no_data_found_tv)
    TextView noDataFoundTv;
    @BindView(R.id.pump_search_view)
    SearchView pump_search_view;
    @BindView(R.id.pump_list_refresh_rl)
    SwipeRefreshLayout pumpRefreshLayout;
    @BindView(R.id.pumpSearchCV)
    CardView pumpSearchCardView;
    /**
     * Holds the last list received from the server; the demo path never sets it.
     */
    List<Tracker> trackerArrayList;
    /**
     * Null until the first non-empty result arrives; typing in the search box before then filters
     * nothing.
     */
    FragmentPumpListAdapter fragmentPumpListAdapter;
    /**
     * These three Retrofit helpers are rebuilt on every non-demo load, so each refresh uses fresh
     * objects.
     */
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;
    RecyclerView.LayoutManager layoutManager;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
     // attachToRoot is false because the fragment manager adds the returned view to the container
     // itself.
     return inflater.inflate(R.layout.fragment_pump_list,container,false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every following line uses a bound view.
        ButterKnife.bind(this,view);
        // Keeps the soft keyboard hidden when the screen opens, so the search box does not pull it
        // up on its own.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
       layoutManager = new LinearLayoutManager(getActivity());
        pumpListRv.setLayoutManager(layoutManager);
        pump_search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Guards against queries typed before any data has loaded, when no adapter exists
                // yet.
                if (fragmentPumpListAdapter != null){
                    fragmentPumpListAdapter.getFilter().filter(s);
                }
                return false;
            }
        });
        // The first load starts only after the layout manager and search listener are in place.
        getPumpListData();
        pumpRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
        pumpRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reload arrives with isRefreshing true, so getPumpListData skips the
                // full-screen progress layout.
                getPumpListData();
            }
        });
        pumpSearchCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setIconified(false) expands the search view and gives it focus, so a tap
                // anywhere on the card opens search.
                pump_search_view.setIconified(false);
            }
        });
    }

    public void getPumpListData(){
        // Only loads not started by a swipe show the progress layout, so a swipe refresh shows
        // just one spinner.
        if (!pumpRefreshLayout.isRefreshing())
            progressLayout.setVisibility(View.VISIBLE);
        if (Common.isDemoEnvironment) {
            // Demo mode uses in-memory data and makes no network call.
            pumpRefreshLayout.setRefreshing(false);
            handlePumpListData(Common.dummyModeData.trackerArrayList);
        }else {
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
            // Common.customer must be set before this screen loads outside demo mode, since its
            // user id keys the request.
            Call<TrackerBaseEntity> trackerLocationCall = retrofitInterface.getTrackerLocation(Common.customer.getUserId());
            retrofitRequest = new RetrofitRequest(getActivity().getApplicationContext(),4);
            retrofitRequest.retrofitRequest(trackerLocationCall, new IRetrofitCallback() {
                @Override
                public okhttp3.Request onResponse(Call call, Response response) {
                    // Only status 200 counts as success; any other code, such as 401 or 500, takes
                    // the error branch.
                    if (response.code() == 200){
                        TrackerBaseEntity trackerBaseEntity = (TrackerBaseEntity) response.body();
                        // A null list from the body falls through to the no-data text in
                        // handlePumpListData.
                        trackerArrayList = trackerBaseEntity.getTracker();
                        // The swipe spinner stops before rendering; handlePumpListData then hides
                        // the progress layout.
                        pumpRefreshLayout.setRefreshing(false);
                        handlePumpListData(trackerArrayList);

                    }else {
                        pumpRefreshLayout.setRefreshing(false);
                        progressLayout.setVisibility(View.GONE);
                        // Error and no-data messages share this view; handlePumpListData changes
                        // only its visibility, not its text.
                        noDataFoundTv.setText(R.string.something_went_wrong);
                        noDataFoundTv.setVisibility(View.VISIBLE);
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure gets the same cleanup as a non-200 status, so neither
                    // spinner stays on screen.
                    pumpRefreshLayout.setRefreshing(false);
                    progressLayout.setVisibility(View.GONE);
                    noDataFoundTv.setText(R.string.something_went_wrong);
                    noDataFoundTv.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Builds a new adapter for each non-empty result and hides the no-data text. On null or an
     * empty list the no-data text shows.
     */
    private void handlePumpListData(List<Tracker> trackerArrayList) {
        if (trackerArrayList != null ){
            if(trackerArrayList.size()>0){
                // Each result gets a new adapter, so the search listener from then on filters the
                // newest list.
                fragmentPumpListAdapter = new FragmentPumpListAdapter(getActivity(),trackerArrayList);
                pumpListRv.setAdapter(fragmentPumpListAdapter);
                progressLayout.setVisibility(View.GONE);
                noDataFoundTv.setVisibility(View.GONE);
            }else {
                progressLayout.setVisibility(View.GONE);
                noDataFoundTv.setVisibility(View.VISIBLE);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            noDataFoundTv.setVisibility(View.VISIBLE);
        }
    }
}
