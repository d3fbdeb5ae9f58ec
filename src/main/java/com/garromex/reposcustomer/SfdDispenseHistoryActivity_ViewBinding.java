/*
 * Binds the dispense history screen's views into the activity's fields by id and sends taps on the
 * back image to onBackPressed. The constructor does the binding and unbind reverses it. The target
 * reference is cleared first, so a second unbind throws.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SfdDispenseHistoryActivity_ViewBinding implements Unbinder {
  private SfdDispenseHistoryActivity target;

  private View imgBackView;

  @UiThread
  public SfdDispenseHistoryActivity_ViewBinding(SfdDispenseHistoryActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SfdDispenseHistoryActivity_ViewBinding(final SfdDispenseHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.sdfDispenseHistoryRv = Utils.findRequiredViewAsType(source, R.id.sfd_dispense_history_rv, "field 'sdfDispenseHistoryRv'", RecyclerView.class);
    target.noDataFoundTv = Utils.findRequiredViewAsType(source, R.id.no_data_found_tv, "field 'noDataFoundTv'", TextView.class);
    target.dispenseHistoryRl = Utils.findRequiredViewAsType(source, R.id.dispense_history_refresh_layout, "field 'dispenseHistoryRl'", SwipeRefreshLayout.class);
    target.sfdDispensePb = Utils.findRequiredViewAsType(source, R.id.sfd_dispense_progress_bar, "field 'sfdDispensePb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPressed'");
    imgBackView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SfdDispenseHistoryActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdfDispenseHistoryRv = null;
    target.noDataFoundTv = null;
    target.dispenseHistoryRl = null;
    target.sfdDispensePb = null;

    // Detaching the listener drops the anonymous class that holds a reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
