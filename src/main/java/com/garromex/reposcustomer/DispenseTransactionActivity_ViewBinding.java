/*
 * Binds DispenseTransactionActivity to its layout with Butter Knife. The two-argument constructor
 * looks up each required view under source and writes it straight into the activity's
 * package-visible fields, then hooks a debounced click on the back image. The views must exist
 * when the constructor runs, so binding comes after the layout is set. unbind is the reverse step
 * and may run only once per binding.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the order header, the transaction list views and the back-button click into the
 * activity, and clears them again on unbind. dispenseQuantityTv is not annotated, so it is not
 * bound here.
 */
public class DispenseTransactionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private DispenseTransactionActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for the
   * back image.
   */
  private View viewImgBack;

  @UiThread
  public DispenseTransactionActivity_ViewBinding(DispenseTransactionActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispenseTransactionActivity_ViewBinding(final DispenseTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class; the quoted
    // text names the field in that message.
    target.dispesneToTv = Utils.findRequiredViewAsType(source, R.id.txt_dispensed_to, "field 'dispesneToTv'", TextView.class);
    target.dispenseDateTv = Utils.findRequiredViewAsType(source, R.id.dispense_date_tv, "field 'dispenseDateTv'", TextView.class);
    target.dispenseStatusTv = Utils.findRequiredViewAsType(source, R.id.txt_dispense_status, "field 'dispenseStatusTv'", TextView.class);
    target.transactionRv = Utils.findRequiredViewAsType(source, R.id.transaction_rv, "field 'transactionRv'", RecyclerView.class);
    target.transactionPb = Utils.findRequiredViewAsType(source, R.id.transaction_progress_bar, "field 'transactionPb'", ProgressBar.class);
    target.transactionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.transaction_refresh_layout, "field 'transactionRefreshLayout'", SwipeRefreshLayout.class);
    target.sfdTransactionDetailsTv = Utils.findRequiredViewAsType(source, R.id.static_sfd_transaciton_tv, "field 'sfdTransactionDetailsTv'", TextView.class);
    target.sfdOrderIdtv = Utils.findRequiredViewAsType(source, R.id.sfd_order_id_tv, "field 'sfdOrderIdtv'", TextView.class);
    target.sfdOrderDetailsTv = Utils.findRequiredViewAsType(source, R.id.static_sfd_order_detalis_tv, "field 'sfdOrderDetailsTv'", TextView.class);
    target.noTransactionFoundTv = Utils.findRequiredViewAsType(source, R.id.no_transaction_found_tv, "field 'noTransactionFoundTv'", TextView.class);
    target.orderDetailsLayout = Utils.findRequiredViewAsType(source, R.id.order_details_ll, "field 'orderDetailsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPressed'");
    viewImgBack = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled, so a fast double tap calls onBackPressed once.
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
    DispenseTransactionActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dispesneToTv = null;
    target.dispenseDateTv = null;
    target.dispenseStatusTv = null;
    target.transactionRv = null;
    target.transactionPb = null;
    target.transactionRefreshLayout = null;
    target.sfdTransactionDetailsTv = null;
    target.sfdOrderIdtv = null;
    target.sfdOrderDetailsTv = null;
    target.noTransactionFoundTv = null;
    target.orderDetailsLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the back
    // image would otherwise keep.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
