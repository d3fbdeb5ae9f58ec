/*
 * Assigns OrderDispenseActivity's four form views and sends debounced taps on the back image to
 * finishThisActivity. The submit button is bound only as a field here; its click listener is set
 * in the activity's onCreate. unbind nulls the activity's fields, detaches the back listener and
 * throws if called a second time.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds OrderDispenseActivity's form fields and its back image's click handler.
 */
public class OrderDispenseActivity_ViewBinding implements Unbinder {
  private OrderDispenseActivity target;

  /**
   * Kept only so that unbind can detach its listener, because the back image has no field in the
   * activity.
   */
  private View imageBackView;

  @UiThread
  public OrderDispenseActivity_ViewBinding(OrderDispenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDispenseActivity_ViewBinding(final OrderDispenseActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class.
    target.edtxtQuantity = Utils.findRequiredViewAsType(source, R.id.edtxt_quantity, "field 'edtxtQuantity'", EditText.class);
    target.dispensedToTv = Utils.findRequiredViewAsType(source, R.id.actv_dispensed_to, "field 'dispensedToTv'", AutoCompleteTextView.class);
    target.operatorNameTv = Utils.findRequiredViewAsType(source, R.id.actv_operator_name, "field 'operatorNameTv'", AutoCompleteTextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    imageBackView = Utils.findRequiredView(source, R.id.img_back, "method 'finishThisActivity'");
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
    OrderDispenseActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtxtQuantity = null;
    target.dispensedToTv = null;
    target.operatorNameTv = null;
    target.submitBtn = null;

    // Detaching the listener drops its captured reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
