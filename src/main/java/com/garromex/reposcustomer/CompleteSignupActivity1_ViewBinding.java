/*
 * Binds CompleteSignupActivity1's eleven view fields by id from the decor view or a given root. It
 * also wires two click handlers: the privacy text view calls openPrivacyPolicies and the Next
 * button calls startNewCompleteSignUpActivity. The address button is looked up here, but its
 * listener is set by the activity itself in onCreate. Both wired views are kept in their own
 * fields so unbind can detach the listeners and null every bound field. unbind may be called only
 * once.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteSignupActivity1_ViewBinding implements Unbinder {
  private CompleteSignupActivity1 target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View privacyPolicyTvClickView;

  private View btnNextClickView;

  @UiThread
  public CompleteSignupActivity1_ViewBinding(CompleteSignupActivity1 target) {
    // Uses the window's decor view, so this must run after the activity's setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteSignupActivity1_ViewBinding(final CompleteSignupActivity1 target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    View view;
    // Looked up once as a plain View and then cast, because the same view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "field 'privacyPolicytv' and method 'openPrivacyPolicies'");
    target.privacyPolicytv = Utils.castView(view, R.id.privacy_policy_tv, "field 'privacyPolicytv'", TextView.class);
    privacyPolicyTvClickView = view;
    // The debouncing listener drops further clicks on bound views until the current click has been
    // handled, so a fast double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPrivacyPolicies();
      }
    });
    target.edtxtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtxt_company_name, "field 'edtxtCompanyName'", EditText.class);
    target.edtxtBillingName = Utils.findRequiredViewAsType(source, R.id.edtxt_billing_name, "field 'edtxtBillingName'", EditText.class);
    target.edtxtbillingAddress = Utils.findRequiredViewAsType(source, R.id.edtxt_billing_address, "field 'edtxtbillingAddress'", EditText.class);
    target.privacyPolicy_ll = Utils.findRequiredViewAsType(source, R.id.privacy_policy_ll, "field 'privacyPolicy_ll'", LinearLayout.class);
    target.chkboxTermsCondition = Utils.findRequiredViewAsType(source, R.id.chkbox_terms_condition, "field 'chkboxTermsCondition'", CheckBox.class);
    target.edtxtMonthlyConsumption = Utils.findRequiredViewAsType(source, R.id.edtxt_monthly_consumption, "field 'edtxtMonthlyConsumption'", EditText.class);
    target.edtxtCompanyEmail = Utils.findRequiredViewAsType(source, R.id.edtxt_company_email, "field 'edtxtCompanyEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'startNewCompleteSignUpActivity'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // Same debounce for Next, so a double tap does not start NewCompleteSignUpActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startNewCompleteSignUpActivity();
      }
    });
    // Bound without a listener here; onCreate sets the one that opens address search.
    target.selectAddressbtn = Utils.findRequiredViewAsType(source, R.id.btn_select_address, "field 'selectAddressbtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteSignupActivity1 target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.privacyPolicytv = null;
    target.edtxtCompanyName = null;
    target.edtxtBillingName = null;
    target.edtxtbillingAddress = null;
    target.privacyPolicy_ll = null;
    target.chkboxTermsCondition = null;
    target.edtxtMonthlyConsumption = null;
    target.edtxtCompanyEmail = null;
    target.btnNext = null;
    target.selectAddressbtn = null;

    // Removing the listeners stops these views from calling the activity after unbind; the view
    // references are then dropped.
    privacyPolicyTvClickView.setOnClickListener(null);
    privacyPolicyTvClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
