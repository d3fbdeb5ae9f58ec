/*
 * Connects SelectPumpActivity's view fields to views found under a root view and routes back-arrow
 * clicks to setBackIv. unbind undoes both. The one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectPumpActivity_ViewBinding implements Unbinder {
  private SelectPumpActivity target;

  private View backIvView;

  @UiThread
  public SelectPumpActivity_ViewBinding(SelectPumpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPumpActivity_ViewBinding(final SelectPumpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in the error message.
    target.selectPumpListRv = Utils.findRequiredViewAsType(source, R.id.select_pump_list_rv, "field 'selectPumpListRv'", RecyclerView.class);
    target.selectPumpAndProceedBtn = Utils.findRequiredViewAsType(source, R.id.select_pump_btn, "field 'selectPumpAndProceedBtn'", Button.class);
    // Looked up once and used for both the backIv field and the setBackIv click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'backIv' and method 'setBackIv'");
    target.backIv = Utils.castView(view, R.id.img_back, "field 'backIv'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    backIvView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs setBackIv only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackIv();
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.lnr_layout_progress, "field 'progressLayout'", LinearLayout.class);
    target.noDataFoundTv = Utils.findRequiredViewAsType(source, R.id.no_data_found_tv, "field 'noDataFoundTv'", TextView.class);
    target.pumpListSearchView = Utils.findRequiredViewAsType(source, R.id.pump_list_search_view, "field 'pumpListSearchView'", SearchView.class);
    target.brandNameListSpinner = Utils.findRequiredViewAsType(source, R.id.brand_name_list_spinner, "field 'brandNameListSpinner'", Spinner.class);
    target.cheapestSortingBtn = Utils.findRequiredViewAsType(source, R.id.cheapest_btn, "field 'cheapestSortingBtn'", Button.class);
    target.fastestSortingBtn = Utils.findRequiredViewAsType(source, R.id.fastest_btn, "field 'fastestSortingBtn'", Button.class);
    target.pumpFilterLayout = Utils.findRequiredViewAsType(source, R.id.pump_filter_ll, "field 'pumpFilterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPumpActivity target = this.target;
    // A second unbind throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectPumpListRv = null;
    target.selectPumpAndProceedBtn = null;
    target.backIv = null;
    target.progressLayout = null;
    target.noDataFoundTv = null;
    target.pumpListSearchView = null;
    target.brandNameListSpinner = null;
    target.cheapestSortingBtn = null;
    target.fastestSortingBtn = null;
    target.pumpFilterLayout = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous handler.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
