/*
 * Binds the five views of FragmentSfdDuReports by id in its constructor and clears those fields
 * again in unbind. findRequiredViewAsType throws when an id is missing or the view has the wrong
 * type. unbind works only once: it nulls target, and a second call throws IllegalStateException.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;

public class FragmentSfdDuReports_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private FragmentSfdDuReports target;

  @UiThread
  public FragmentSfdDuReports_ViewBinding(FragmentSfdDuReports target, View source) {
    this.target = target;

    target.vehicleListSpinner = Utils.findRequiredViewAsType(source, R.id.select_vehicle_spinner, "field 'vehicleListSpinner'", Spinner.class);
    target.sfdReportsRl = Utils.findRequiredViewAsType(source, R.id.refresh_sfd_reports_rl, "field 'sfdReportsRl'", SwipeRefreshLayout.class);
    target.sfdReportsRv = Utils.findRequiredViewAsType(source, R.id.sfd_reports_rv, "field 'sfdReportsRv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noDataFoundTv = Utils.findRequiredViewAsType(source, R.id.no_data_found_tv, "field 'noDataFoundTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSfdDuReports target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.vehicleListSpinner = null;
    target.sfdReportsRl = null;
    target.sfdReportsRv = null;
    target.progressBar = null;
    target.noDataFoundTv = null;
  }
}
