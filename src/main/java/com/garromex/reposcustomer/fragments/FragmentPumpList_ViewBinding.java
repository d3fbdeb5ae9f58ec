/*
 * Links FragmentPumpList's six view fields to views found by id in its layout, and clears them
 * again. The constructor looks up each id in the given source view and casts it to the field's
 * type. unbind sets the same fields to null and may run only once; a second call throws
 * IllegalStateException.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;

public class FragmentPumpList_ViewBinding implements Unbinder {
  /**
   * Holds the fragment so unbind can reach its fields; null after unbind, which marks the bindings
   * as cleared.
   */
  private FragmentPumpList target;

  @UiThread
  public FragmentPumpList_ViewBinding(FragmentPumpList target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type; the quoted text
    // names the field in that error.
    target.pumpListRv = Utils.findRequiredViewAsType(source, R.id.pump_list_rv, "field 'pumpListRv'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.lnr_layout_progress, "field 'progressLayout'", LinearLayout.class);
    target.noDataFoundTv = Utils.findRequiredViewAsType(source, R.id.no_data_found_tv, "field 'noDataFoundTv'", TextView.class);
    target.pump_search_view = Utils.findRequiredViewAsType(source, R.id.pump_search_view, "field 'pump_search_view'", SearchView.class);
    target.pumpRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pump_list_refresh_rl, "field 'pumpRefreshLayout'", SwipeRefreshLayout.class);
    target.pumpSearchCardView = Utils.findRequiredViewAsType(source, R.id.pumpSearchCV, "field 'pumpSearchCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPumpList target = this.target;
    // Clearing the target before the fields makes a repeated unbind fail here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pumpListRv = null;
    target.progressLayout = null;
    target.noDataFoundTv = null;
    target.pump_search_view = null;
    target.pumpRefreshLayout = null;
    target.pumpSearchCardView = null;
  }
}
