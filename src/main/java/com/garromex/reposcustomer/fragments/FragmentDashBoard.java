/*
 * Shows the dashboard screen by inflating the layout, binding its views with ButterKnife, then
 * fetching dashboard data to fill three cards: consumption figures, upcoming orders and order
 * predictions. onViewCreated must bind before initializeViews runs, and initializeViews must set
 * up the list layout managers and listeners before getDashBoardData fills them. The same
 * getDashBoardData call serves the first load and every swipe-to-refresh. Each path through it
 * ends by hiding the progress bar and showing either the scroll view or the no-data text. Each
 * card is hidden on its own when its part of the response is null or empty.
 */
package com.garromex.reposcustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.NewHomeActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.adapter.FragmentDashboardUpcomingOrderAdapter;
import com.garromex.reposcustomer.adapter.OrderPredictorAdapter;
import com.garromex.reposcustomer.entity.ConsumptionDataEntity;
import com.garromex.reposcustomer.entity.DashBoardBaseEntity;
import com.garromex.reposcustomer.entity.DashBoardEntity;
import com.garromex.reposcustomer.entity.OrderPredictorEntity;
import com.garromex.reposcustomer.entity.UpcomingOrderDetailsEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.ArrayList;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentDashBoard extends Fragment {

    @BindView(R.id.dashboard_upcoming_order_rv)
    RecyclerView upcomingOrderDashboardRv;
    @BindView(R.id.daily_avg_consumption_tv)
    TextView dailyAvgConsumptionTv;
    @BindView(R.id.monthly_consumption_tv)
    TextView monthlyConsumtionTv;
    @BindView(R.id.weekly_consumption_tv)
    TextView weeklyConsumtionTv;
    @BindView(R.id.view_all_upcoming_order_tv)
    TextView viewAllupcomingOrderTv;
    @BindView(R.id.order_predictor_rv)
    RecyclerView orderPredictorRv;
    @BindView(R.id.dashBoard_sv)
    NestedScrollView dashBoardScrollView;
    @BindView(R.id.upcoming_order_cv)
    CardView upcomingOrderCv;
    @BindView(R.id.order_predictor_cv)
    CardView orderPredictorCv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.no_data_found_tv)
    TextView noDataFoundTv;
    @BindView(R.id.consumption_cv)
    CardView consumptionCv;
    @BindView(R.id.dashboard_rl)
    SwipeRefreshLayout dashboardRl;

    /**
     * Kept as fields so the adapters and managers live as long as the view. Each successful load
     * replaces both adapters with new ones over the new lists.
     */
    LinearLayoutManager layoutManager, orderPredictorLayoutManager;
    FragmentDashboardUpcomingOrderAdapter fragmentDashboardUpcomingOrderAdapter;
    OrderPredictorAdapter orderPredictorAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because initializeViews and getDashBoardData use the @BindView
        // fields, which are null until this call.
        ButterKnife.bind(this, view);
        initializeViews();
        getDashBoardData();
    }

    private void initializeViews(){
        // Start with only the progress bar visible, so nothing stale shows until getDashBoardData
        // picks either the scroll view or the no-data text.
        dashBoardScrollView.setVisibility(View.GONE);
        noDataFoundTv.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        dashboardRl.setColorSchemeColors(this.getResources().getColor(R.color.colorGreen));
        layoutManager = new LinearLayoutManager(getActivity());
        upcomingOrderDashboardRv.setLayoutManager(layoutManager);
        orderPredictorLayoutManager = new LinearLayoutManager(getActivity());
        orderPredictorRv.setLayoutManager(orderPredictorLayoutManager);
        // A pull re-runs the whole fetch. Each response branch calls setRefreshing(false), so the
        // spinner stops whether the call succeeds, fails or is skipped in demo mode.
        dashboardRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDashBoardData();
            }
        });

        viewAllupcomingOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is cast to NewHomeActivity. The click does nothing until that
                // activity has set iFromFragmentTransaction, and otherwise passes true to its
                // isFromHomeFragment.
                if (((NewHomeActivity) getActivity()).iFromFragmentTransaction != null) {
                    ((NewHomeActivity) getActivity()).iFromFragmentTransaction.isFromHomeFragment(true);
                }
            }
        });
    }

    /**
     * Shows the upcoming-orders card only for a non-empty list, building a fresh adapter over it.
     * A null or empty list hides the card and leaves any earlier adapter attached but unseen.
     */
    private void setUpcomingOrderView(ArrayList<UpcomingOrderDetailsEntity> upcomingOrderDetailsEntities) {

        if (upcomingOrderDetailsEntities != null && upcomingOrderDetailsEntities.size() != 0) {
            fragmentDashboardUpcomingOrderAdapter = new FragmentDashboardUpcomingOrderAdapter(getActivity(), upcomingOrderDetailsEntities);

            upcomingOrderDashboardRv.setAdapter(fragmentDashboardUpcomingOrderAdapter);
            upcomingOrderCv.setVisibility(View.VISIBLE);
        } else {
            upcomingOrderCv.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as the upcoming-orders card: a non-empty list gets a new adapter and a
     * visible card, while null or empty hides it.
     */
    private void setOrderPredictorView(ArrayList<OrderPredictorEntity> orderPredictorEntities) {
        if (orderPredictorEntities != null && orderPredictorEntities.size() != 0) {
            orderPredictorAdapter = new OrderPredictorAdapter(getActivity(), orderPredictorEntities);
            orderPredictorRv.setAdapter(orderPredictorAdapter);
            orderPredictorCv.setVisibility(View.VISIBLE);
        } else {
            orderPredictorCv.setVisibility(View.GONE);
        }
    }

    private void setConsumptionDataView(ConsumptionDataEntity consumptionDataEntity) {

        if(consumptionDataEntity != null){
            // Each figure is shown through String.valueOf, so whatever the getter returns appears
            // in Java's default text form, with no rounding or unit added.
            dailyAvgConsumptionTv.setText(String.valueOf(consumptionDataEntity.getAvgDailyConsumption()));
            monthlyConsumtionTv.setText(String.valueOf(consumptionDataEntity.getAvgMonthlyConsumption()));
            weeklyConsumtionTv.setText(String.valueOf(consumptionDataEntity.getAvgWeeklyConsumption()));
            consumptionCv.setVisibility(View.VISIBLE);
        } else {
            consumptionCv.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches the dashboard and moves the screen into one of three end states: content shown, the
     * no-data text shown, or the no-data text after a failed or non-200 call. In demo mode no
     * request is made and the no-data state is shown at once.
     */
    private void getDashBoardData() {
        if (!Common.isDemoEnvironment) {
            Call<DashBoardBaseEntity> call = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class).getDashBoardData();
            new RetrofitRequest<DashBoardBaseEntity>(getActivity(), 3).retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    if (response.code() == 200) {
                        // The body is cast to DashBoardBaseEntity because the callback receives
                        // raw Call and Response types. The data block is then unwrapped with
                        // getDashBoardEntity.
                        DashBoardEntity dashboardData = ((DashBoardBaseEntity) response.body()).getDashBoardEntity();
                        dashboardRl.setRefreshing(false);

                        // A 200 with a null data block shows "No Data Found", as an empty one does.
                        if (dashboardData != null) {
                            // The screen counts as empty only when all three parts are missing: a
                            // null consumption block, and predictor and upcoming lists that are
                            // each null or empty. For example, null consumption, an empty
                            // predictor list and two upcoming orders do not match. The code below
                            // then hides the consumption and predictor cards and shows the scroll
                            // view with only the upcoming card.
                            if (dashboardData.getConsumptionDataEntity() == null && (dashboardData.getOrderPredictorEntity() == null || dashboardData.getOrderPredictorEntity().isEmpty()) && (dashboardData.getUpcomingOrderDetailsEntities() == null || dashboardData.getUpcomingOrderDetailsEntities().isEmpty())) {
                                progressBar.setVisibility(View.GONE);
                                noDataFoundTv.setText("No Data Found");
                                noDataFoundTv.setVisibility(View.VISIBLE);
                                dashBoardScrollView.setVisibility(View.GONE);
                                // Returning here skips the card setters, so adapters from an
                                // earlier load stay attached but hidden along with the scroll
                                // view.
                                return null;
                            }
                            ArrayList<UpcomingOrderDetailsEntity> upcomingOrdersEntities = dashboardData.getUpcomingOrderDetailsEntities();
                            ArrayList<OrderPredictorEntity> predictorEntities = dashboardData.getOrderPredictorEntity();
                            ConsumptionDataEntity consumptionDataEntity = dashboardData.getConsumptionDataEntity();
                            // Each setter decides its own card's visibility, so the scroll view
                            // made visible below may show any mix of the three cards.
                            setConsumptionDataView(consumptionDataEntity);
                            setUpcomingOrderView(upcomingOrdersEntities);
                            setOrderPredictorView(predictorEntities);
                            progressBar.setVisibility(View.GONE);
                            noDataFoundTv.setVisibility(View.GONE);
                            dashBoardScrollView.setVisibility(View.VISIBLE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            noDataFoundTv.setText("No Data Found");
                            noDataFoundTv.setVisibility(View.VISIBLE);
                            dashBoardScrollView.setVisibility(View.GONE);
                        }

                    } else {
                        // A non-200 reply shows noDataFoundTv without setting its text, so it
                        // shows whatever text it already holds, from the layout or an earlier "No
                        // Data Found".
                        progressBar.setVisibility(View.GONE);
                        noDataFoundTv.setVisibility(View.VISIBLE);
                        dashBoardScrollView.setVisibility(View.GONE);
                        dashboardRl.setRefreshing(false);
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Mirrors the non-200 branch, so a failed call, such as one with no
                    // connection, ends in the same no-data state with the spinner stopped.
                    progressBar.setVisibility(View.GONE);
                    noDataFoundTv.setVisibility(View.VISIBLE);
                    dashBoardScrollView.setVisibility(View.GONE);
                    dashboardRl.setRefreshing(false);
                }
            });
        } else {
            // Demo mode skips the network entirely and always lands in the no-data state.
            progressBar.setVisibility(View.GONE);
            noDataFoundTv.setText("No Data Found");
            noDataFoundTv.setVisibility(View.VISIBLE);
            dashBoardScrollView.setVisibility(View.GONE);
            dashboardRl.setRefreshing(false);
        }
    }

}
