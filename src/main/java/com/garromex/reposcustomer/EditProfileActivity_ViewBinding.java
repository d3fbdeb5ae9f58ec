/*
 * Binds EditProfileActivity's layout. The constructor writes the five text fields and the submit
 * button into the activity and hooks a debounced back-image click to finishThisActivity; unbind
 * nulls them and detaches the listener. It must run after the layout is set, and unbind only once.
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
 * Binds EditProfileActivity's form fields and its back image's click handler.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a repeat call is caught.
   */
  private EditProfileActivity target;

  /**
   * Kept only so unbind can remove the back image's listener.
   */
  private View imageBackView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EditText.
    target.edtxtFirstName = Utils.findRequiredViewAsType(source, R.id.edtxt_first_name, "field 'edtxtFirstName'", EditText.class);
    target.edtxtLastName = Utils.findRequiredViewAsType(source, R.id.edtxt_last_name, "field 'edtxtLastName'", EditText.class);
    target.edtxtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtxt_company_name, "field 'edtxtCompanyName'", EditText.class);
    target.edtxtEmail = Utils.findRequiredViewAsType(source, R.id.edtxt_email, "field 'edtxtEmail'", EditText.class);
    target.edtxtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtxt_mobile_no, "field 'edtxtMobileNo'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    imageBackView = Utils.findRequiredView(source, R.id.img_back, "method 'finishThisActivity'");
    // Debounced, so a fast double tap on back finishes the activity once.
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
    EditProfileActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtxtFirstName = null;
    target.edtxtLastName = null;
    target.edtxtCompanyName = null;
    target.edtxtEmail = null;
    target.edtxtMobileNo = null;
    target.submitBtn = null;

    // Removing the listener releases its reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
