/*
 * Connects AddNewAssetActivity's annotated fields to the views in its layout and links the back
 * image to the activity's startActivity method. The constructor looks up each id under the given
 * source view, casts the view to the field's type and assigns it. A missing id or a view of the
 * wrong type raises an error whose message names the field. unbind undoes this by clearing the
 * fields and the click listener, and it may be called only once.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddNewAssetActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private AddNewAssetActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View imageBackView;

  @UiThread
  public AddNewAssetActivity_ViewBinding(AddNewAssetActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so
    // setContentView must already have run, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAssetActivity_ViewBinding(final AddNewAssetActivity target, View source) {
    this.target = target;

    target.edtxtAssetName = Utils.findRequiredViewAsType(source, R.id.edtxt_asset_name, "field 'edtxtAssetName'", EditText.class);
    target.edtxtNetCapactiy = Utils.findRequiredViewAsType(source, R.id.edtxt_net_capacity, "field 'edtxtNetCapactiy'", EditText.class);
    target.selectAddressBtn = Utils.findRequiredViewAsType(source, R.id.btn_select_asset_address, "field 'selectAddressBtn'", Button.class);
    target.edtxtAssetAddress = Utils.findRequiredViewAsType(source, R.id.edtxt_asset_address, "field 'edtxtAssetAddress'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    View view;
    // One lookup serves both the field and the click binding, so the view is found as a plain View
    // and cast in a separate step.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack' and method 'startActivity'");
    target.imageBack = Utils.castView(view, R.id.img_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops rapid repeated taps before it calls target.startActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity();
      }
    });
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'addressLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_rl, "field 'toolbarLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBarlayout = Utils.findRequiredViewAsType(source, R.id.lnr_layout_progress, "field 'progressBarlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewAssetActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtxtAssetName = null;
    target.edtxtNetCapactiy = null;
    target.selectAddressBtn = null;
    target.edtxtAssetAddress = null;
    target.submitBtn = null;
    target.imageBack = null;
    target.addressLayout = null;
    target.toolbarLayout = null;
    target.scrollView = null;
    target.progressBarlayout = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
