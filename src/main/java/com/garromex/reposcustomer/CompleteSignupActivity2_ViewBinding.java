/*
 * Connects CompleteSignupActivity2's annotated fields to views in its layout and routes taps on
 * the Next button to startCompleteSignup2Activity. It does this through a debouncing listener that
 * suppresses rapid repeat clicks. ButterKnife.bind(activity) creates this object, and unbind
 * reverses every assignment.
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

public class CompleteSignupActivity2_ViewBinding implements Unbinder {
  private CompleteSignupActivity2 target;

  private View btnNextView;

  @UiThread
  public CompleteSignupActivity2_ViewBinding(CompleteSignupActivity2 target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteSignupActivity2_ViewBinding(final CompleteSignupActivity2 target, View source) {
    this.target = target;

    View view;
    target.edtxtUsername = Utils.findRequiredViewAsType(source, R.id.edtxt_username, "field 'edtxtUsername'", EditText.class);
    target.edtxtPassword = Utils.findRequiredViewAsType(source, R.id.edtxt_password, "field 'edtxtPassword'", EditText.class);
    target.edtxtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtxt_confirmpassword, "field 'edtxtConfirmPassword'", EditText.class);
    // The button view is kept in btnNextView so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'startCompleteSignup2Activity'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCompleteSignup2Activity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteSignupActivity2 target = this.target;
    // A second unbind call fails here, because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtxtUsername = null;
    target.edtxtPassword = null;
    target.edtxtConfirmPassword = null;
    target.btnNext = null;

    // Removing the listener drops its reference to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
