/*
 * Connects the order screen's views in an inflated layout to the fields of FragmentOrder, and
 * routes taps on the order button to sendOrderRequest. The constructor must run on the UI thread
 * and gets the layout's root view. Each lookup fails with an exception if its id is missing or the
 * view has the wrong type, so the layout must contain all fourteen views. unbind undoes the
 * binding and may be called only once.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garromex.reposcustomer.R;

public class FragmentOrder_ViewBinding implements Unbinder {
  private FragmentOrder target;

  /**
   * The order button is kept here so that unbind can still detach its listener after the
   * fragment's own field has been cleared.
   */
  private View btnOrderView;

  @UiThread
  public FragmentOrder_ViewBinding(final FragmentOrder target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The untyped view is fetched first because two things need it: the typed cast for btnOrder,
    // and a listener set on the plain View.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'sendOrderRequest'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap sends one order request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOrderRequest();
      }
    });
    // The remaining lookups only assign fields, because none of these views has a click handler
    // bound here.
    target.recenterButton = Utils.findRequiredViewAsType(source, R.id.recenter_Button, "field 'recenterButton'", FloatingActionButton.class);
    target.goToMyOrdersBtn = Utils.findRequiredViewAsType(source, R.id.go_to_my_orders, "field 'goToMyOrdersBtn'", Button.class);
    target.balloon_cv = Utils.findRequiredViewAsType(source, R.id.balloon_cv, "field 'balloon_cv'", ViewGroup.class);
    target.balloon_tv = Utils.findRequiredViewAsType(source, R.id.balloon_tv, "field 'balloon_tv'", TextView.class);
    target.balloon_pb = Utils.findRequiredViewAsType(source, R.id.balloon_pb, "field 'balloon_pb'", ProgressBar.class);
    target.balloon2_cv = Utils.findRequiredViewAsType(source, R.id.balloon2_cv, "field 'balloon2_cv'", ViewGroup.class);
    target.balloon2_tv = Utils.findRequiredViewAsType(source, R.id.balloon2_tv, "field 'balloon2_tv'", TextView.class);
    target.balloon2_pb = Utils.findRequiredViewAsType(source, R.id.balloon2_pb, "field 'balloon2_pb'", ProgressBar.class);
    target.balloon3_cv = Utils.findRequiredViewAsType(source, R.id.balloon3_cv, "field 'balloon3_cv'", ViewGroup.class);
    target.balloon3_tv = Utils.findRequiredViewAsType(source, R.id.balloon3_tv, "field 'balloon3_tv'", TextView.class);
    target.balloon3_pb = Utils.findRequiredViewAsType(source, R.id.balloon3_pb, "field 'balloon3_pb'", ProgressBar.class);
    target.selectAssetSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_select_assest, "field 'selectAssetSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.btnOrder = null;
    target.recenterButton = null;
    target.goToMyOrdersBtn = null;
    target.balloon_cv = null;
    target.balloon_tv = null;
    target.balloon_pb = null;
    target.balloon2_cv = null;
    target.balloon2_tv = null;
    target.balloon2_pb = null;
    target.balloon3_cv = null;
    target.balloon3_tv = null;
    target.balloon3_pb = null;
    target.selectAssetSpinner = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment alive.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
