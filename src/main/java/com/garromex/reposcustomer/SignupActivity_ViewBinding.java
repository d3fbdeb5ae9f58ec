/*
 * Binds SignupActivity's form fields by id and wires the next button to startOTPActivity. It keeps
 * that button's view so the listener can be removed later. unbind clears every bound field and the
 * listener, then rejects any second call.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  private View txtNextView;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    this.target = target;

    View view;
    target.edtxtFirstName = Utils.findRequiredViewAsType(source, R.id.edtxt_first_name, "field 'edtxtFirstName'", EditText.class);
    target.edtxtLastName = Utils.findRequiredViewAsType(source, R.id.edtxt_last_name, "field 'edtxtLastName'", EditText.class);
    target.edtxtMobileNo = Utils.findRequiredViewAsType(source, R.id.edtxt_mobile_no, "field 'edtxtMobileNo'", EditText.class);
    // The next button is looked up once and used for both the txtNext field and the click
    // listener; castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'startOTPActivity'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    txtNextView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession before calling
    // startOTPActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOTPActivity();
      }
    });
    target.userNameEdtxt = Utils.findRequiredViewAsType(source, R.id.edtxt_username, "field 'userNameEdtxt'", EditText.class);
    target.passwordEdtxt = Utils.findRequiredViewAsType(source, R.id.edtxt_password, "field 'passwordEdtxt'", EditText.class);
    target.confirmPasswordEdtxt = Utils.findRequiredViewAsType(source, R.id.edtxt_confirm_password, "field 'confirmPasswordEdtxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtxtFirstName = null;
    target.edtxtLastName = null;
    target.edtxtMobileNo = null;
    target.txtNext = null;
    target.userNameEdtxt = null;
    target.passwordEdtxt = null;
    target.confirmPasswordEdtxt = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    txtNextView.setOnClickListener(null);
    txtNextView = null;
  }
}
