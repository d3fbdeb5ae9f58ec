/*
 * Connects the six views of the past-order layout to the fields of FragmentPastOrderHistory, with
 * no click handlers. Each lookup throws if its id is missing or the view has the wrong type.
 * unbind clears the fields and can run only once.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;

public class FragmentPastOrderHistory_ViewBinding implements Unbinder {
  private FragmentPastOrderHistory target;

  @UiThread
  public FragmentPastOrderHistory_ViewBinding(FragmentPastOrderHistory target, View source) {
    // The target is kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    target.pastOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.past_order_rv, "field 'pastOrderRecyclerView'", RecyclerView.class);
    target.prg = Utils.findRequiredViewAsType(source, R.id.prgBar, "field 'prg'", ProgressBar.class);
    target.prLayout = Utils.findRequiredViewAsType(source, R.id.prgLayout, "field 'prLayout'", RelativeLayout.class);
    target.linearLayoutNoOrder = Utils.findRequiredViewAsType(source, R.id.lnr_layout_no_order, "field 'linearLayoutNoOrder'", LinearLayout.class);
    target.pastOrederTv = Utils.findRequiredViewAsType(source, R.id.pastOrderTv, "field 'pastOrederTv'", TextView.class);
    target.refreshPastOrderHistoryDataRl = Utils.findRequiredViewAsType(source, R.id.refresh_past_order_history_rl, "field 'refreshPastOrderHistoryDataRl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPastOrderHistory target = this.target;
    // A repeated unbind throws here, because the line after clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pastOrderRecyclerView = null;
    target.prg = null;
    target.prLayout = null;
    target.linearLayoutNoOrder = null;
    target.pastOrederTv = null;
    target.refreshPastOrderHistoryDataRl = null;
  }
}
