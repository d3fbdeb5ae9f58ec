/*
 * Connects FragmentDashBoard's annotated fields to the views of an inflated layout and later
 * releases them. The constructor looks up each view id in the given root view and stores it in the
 * matching fragment field. unbind sets those fields back to null, so the fragment no longer holds
 * the views.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;

public class FragmentDashBoard_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind clears it to null, which marks the binding as released.
   */
  private FragmentDashBoard target;

  /**
   * Meant for the UI thread. Each lookup is required, so a missing id or a view of another type
   * stops binding with an exception whose message uses the quoted field description.
   */
  @UiThread
  public FragmentDashBoard_ViewBinding(FragmentDashBoard target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must stay non-private in FragmentDashBoard and keep
    // these names and types.
    target.upcomingOrderDashboardRv = Utils.findRequiredViewAsType(source, R.id.dashboard_upcoming_order_rv, "field 'upcomingOrderDashboardRv'", RecyclerView.class);
    target.dailyAvgConsumptionTv = Utils.findRequiredViewAsType(source, R.id.daily_avg_consumption_tv, "field 'dailyAvgConsumptionTv'", TextView.class);
    target.monthlyConsumtionTv = Utils.findRequiredViewAsType(source, R.id.monthly_consumption_tv, "field 'monthlyConsumtionTv'", TextView.class);
    target.weeklyConsumtionTv = Utils.findRequiredViewAsType(source, R.id.weekly_consumption_tv, "field 'weeklyConsumtionTv'", TextView.class);
    target.viewAllupcomingOrderTv = Utils.findRequiredViewAsType(source, R.id.view_all_upcoming_order_tv, "field 'viewAllupcomingOrderTv'", TextView.class);
    target.orderPredictorRv = Utils.findRequiredViewAsType(source, R.id.order_predictor_rv, "field 'orderPredictorRv'", RecyclerView.class);
    target.dashBoardScrollView = Utils.findRequiredViewAsType(source, R.id.dashBoard_sv, "field 'dashBoardScrollView'", NestedScrollView.class);
    target.upcomingOrderCv = Utils.findRequiredViewAsType(source, R.id.upcoming_order_cv, "field 'upcomingOrderCv'", CardView.class);
    target.orderPredictorCv = Utils.findRequiredViewAsType(source, R.id.order_predictor_cv, "field 'orderPredictorCv'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noDataFoundTv = Utils.findRequiredViewAsType(source, R.id.no_data_found_tv, "field 'noDataFoundTv'", TextView.class);
    target.consumptionCv = Utils.findRequiredViewAsType(source, R.id.consumption_cv, "field 'consumptionCv'", CardView.class);
    target.dashboardRl = Utils.findRequiredViewAsType(source, R.id.dashboard_rl, "field 'dashboardRl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDashBoard target = this.target;
    // A second unbind throws instead of silently doing nothing, so each binding may be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the fragment's view fields become
    // null and any later use of them would fail.
    this.target = null;

    target.upcomingOrderDashboardRv = null;
    target.dailyAvgConsumptionTv = null;
    target.monthlyConsumtionTv = null;
    target.weeklyConsumtionTv = null;
    target.viewAllupcomingOrderTv = null;
    target.orderPredictorRv = null;
    target.dashBoardScrollView = null;
    target.upcomingOrderCv = null;
    target.orderPredictorCv = null;
    target.progressBar = null;
    target.noDataFoundTv = null;
    target.consumptionCv = null;
    target.dashboardRl = null;
  }
}
