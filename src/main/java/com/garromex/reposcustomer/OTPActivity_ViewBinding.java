package com.garromex.reposcustomer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the OTP field, the resend and verify clicks and the progress views into the activity, and
 * clears them again on unbind.
 */
public class OTPActivity_ViewBinding implements Unbinder {
  private OTPActivity target;

  /**
   * Hold the resend and verify views so that unbind can detach their click listeners.
   */
  private View viewTxtGetOtp;

  private View viewTxtVerify;

  @UiThread
  public OTPActivity_ViewBinding(OTPActivity target) {
    // The decor view holds the whole window, so every id in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPActivity_ViewBinding(final OTPActivity target, View source) {
    this.target = target;

    View view;
    // The OTP field is bound only as a field and has no click handler.
    target.edtxtOTP = Utils.findRequiredViewAsType(source, R.id.edtxt_otp, "field 'edtxtOTP'", EditText.class);
    // The resend and verify views are each bound both as a field and as a click source, so each
    // is looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.txt_get_otp, "field 'txtGetOTP' and method 'getResendOtp'");
    // This throws with a message naming the field if the view is not a TextView.
    target.txtGetOTP = Utils.castView(view, R.id.txt_get_otp, "field 'txtGetOTP'", TextView.class);
    viewTxtGetOtp = view;
    // Debouncing drops a rapid second tap, so a double press requests only one new code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getResendOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_verify, "field 'txtVerify' and method 'verifyOTP'");
    target.txtVerify = Utils.castView(view, R.id.txt_verify, "field 'txtVerify'", TextView.class);
    viewTxtVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOTP();
      }
    });
    // The progress bar and main layout are fields only, so unbind just nulls them and has no
    // listener to detach.
    target.progressBarVerify = Utils.findRequiredViewAsType(source, R.id.progbar_verify, "field 'progressBarVerify'", ProgressBar.class);
    target.lnrLayoutMain = Utils.findRequiredViewAsType(source, R.id.lnr_layout_main, "field 'lnrLayoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds these views, and any later use of the fields meets
    // null.
    target.edtxtOTP = null;
    target.txtGetOTP = null;
    target.txtVerify = null;
    target.progressBarVerify = null;
    target.lnrLayoutMain = null;

    // Without this, the views would still call getResendOtp and verifyOTP on an unbound activity.
    viewTxtGetOtp.setOnClickListener(null);
    viewTxtGetOtp = null;
    viewTxtVerify.setOnClickListener(null);
    viewTxtVerify = null;
  }
}
