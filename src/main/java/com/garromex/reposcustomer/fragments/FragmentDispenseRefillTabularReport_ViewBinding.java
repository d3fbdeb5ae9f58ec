/*
 * Fills the report fragment's view fields by looking up each id in the inflated view and checking
 * that it has the declared widget type. unbind later clears them. Each lookup is required, so a
 * missing id or a wrong type throws, and the field's description string is used in the message.
 * unbind can succeed only once for each binding.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.Button;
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

public class FragmentDispenseRefillTabularReport_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private FragmentDispenseRefillTabularReport target;

  @UiThread
  public FragmentDispenseRefillTabularReport_ViewBinding(FragmentDispenseRefillTabularReport target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // Button, so a layout mismatch fails here rather than later as a null.
    target.fromDateBtn = Utils.findRequiredViewAsType(source, R.id.from_date_btn, "field 'fromDateBtn'", Button.class);
    target.toDateButton = Utils.findRequiredViewAsType(source, R.id.to_date_btn, "field 'toDateButton'", Button.class);
    target.dispenseReportPb = Utils.findRequiredViewAsType(source, R.id.dispenseReport_pb, "field 'dispenseReportPb'", ProgressBar.class);
    target.dispenseRefillTabularRv = Utils.findRequiredViewAsType(source, R.id.dispense_refill_tabular_rv, "field 'dispenseRefillTabularRv'", RecyclerView.class);
    target.noDataFoundTv = Utils.findRequiredViewAsType(source, R.id.no_data_found_tv, "field 'noDataFoundTv'", TextView.class);
    target.dispenseRefillStatic_ll = Utils.findRequiredViewAsType(source, R.id.dispense_refill_static_ll, "field 'dispenseRefillStatic_ll'", LinearLayout.class);
    target.progressRl = Utils.findRequiredViewAsType(source, R.id.progress_bar_Rl, "field 'progressRl'", RelativeLayout.class);
    target.refreshAutoDispenseDataRl = Utils.findRequiredViewAsType(source, R.id.refresh_auto_dispense_data_rl, "field 'refreshAutoDispenseDataRl'", SwipeRefreshLayout.class);
    target.sendDetailBtn = Utils.findRequiredViewAsType(source, R.id.send_detatil_Btn, "field 'sendDetailBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDispenseRefillTabularReport target = this.target;
    // The check runs before target is nulled, so a second unbind call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to a view hierarchy that is no
    // longer used.
    target.fromDateBtn = null;
    target.toDateButton = null;
    target.dispenseReportPb = null;
    target.dispenseRefillTabularRv = null;
    target.noDataFoundTv = null;
    target.dispenseRefillStatic_ll = null;
    target.progressRl = null;
    target.refreshAutoDispenseDataRl = null;
    target.sendDetailBtn = null;
  }
}
