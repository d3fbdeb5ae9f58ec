/*
 * Binds EditAssetDetailsActivity's layout. The constructor copies each required view into the
 * activity's fields and attaches a debounced click from the back image to finishThisActivity, and
 * unbind clears both. Binding must follow setContentView, and unbind may run only once.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds EditAssetDetailsActivity's form fields and buttons, and its back image's click handler.
 */
public class EditAssetDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  private EditAssetDetailsActivity target;

  /**
   * Remembered so unbind can detach its listener.
   */
  private View imageBackView;

  @UiThread
  public EditAssetDetailsActivity_ViewBinding(EditAssetDetailsActivity target) {
    // Looks up views under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAssetDetailsActivity_ViewBinding(final EditAssetDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an EditText.
    target.edtxtAssetName = Utils.findRequiredViewAsType(source, R.id.edtxt_asset_name, "field 'edtxtAssetName'", EditText.class);
    target.edtxtNetCapacity = Utils.findRequiredViewAsType(source, R.id.edtxt_net_capacity, "field 'edtxtNetCapacity'", EditText.class);
    target.edtxtAssetAddress = Utils.findRequiredViewAsType(source, R.id.edtxt_asset_address, "field 'edtxtAssetAddress'", EditText.class);
    target.selectAddressBtn = Utils.findRequiredViewAsType(source, R.id.btn_select_asset_address, "field 'selectAddressBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    imageBackView = Utils.findRequiredView(source, R.id.img_back, "method 'finishThisActivity'");
    // Debounced, so a quick double tap on back finishes the activity once.
    imageBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThisActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAssetDetailsActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtxtAssetName = null;
    target.edtxtNetCapacity = null;
    target.edtxtAssetAddress = null;
    target.selectAddressBtn = null;
    target.submitBtn = null;

    // Detaching the listener drops its hold on the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
