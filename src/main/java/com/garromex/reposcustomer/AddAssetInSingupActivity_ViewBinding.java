/*
 * Connects AddAssetInSingupActivity's annotated fields to the views in its layout and attaches the
 * back image's click handler, then undoes all of it on unbind. Construction looks up each view by
 * id and assigns it to the activity. unbind may then be called once, after which the activity's
 * view fields are null.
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

public class AddAssetInSingupActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private AddAssetInSingupActivity target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View imageBackView;

  @UiThread
  public AddAssetInSingupActivity_ViewBinding(AddAssetInSingupActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAssetInSingupActivity_ViewBinding(final AddAssetInSingupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.edtxtAssetName = Utils.findRequiredViewAsType(source, R.id.edtxt_asset_name, "field 'edtxtAssetName'", EditText.class);
    target.edtxtNetCapactiy = Utils.findRequiredViewAsType(source, R.id.edtxt_net_capacity, "field 'edtxtNetCapactiy'", EditText.class);
    target.selectAddressBtn = Utils.findRequiredViewAsType(source, R.id.btn_select_asset_address, "field 'selectAddressBtn'", Button.class);
    target.edtxtAssetAddress = Utils.findRequiredViewAsType(source, R.id.edtxt_asset_address, "field 'edtxtAssetAddress'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    // The back image is found first as a plain view so that the same reference can be cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imageBack' and method 'startActivity'");
    target.imageBack = Utils.castView(view, R.id.img_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops clicks arriving in quick succession, so a double tap calls
    // startActivity only once.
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
    AddAssetInSingupActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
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

    // Removing the listener stops the view from keeping a reference back to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
