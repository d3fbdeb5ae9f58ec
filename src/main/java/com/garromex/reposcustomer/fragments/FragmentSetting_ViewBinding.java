/*
 * Wires the views of a settings screen's layout into fields of a FragmentSetting, and routes
 * clicks on three of them to its methods; unbind undoes all of this. The constructor finds each
 * view by id under the given root view and casts it to the field's type. It also keeps the three
 * clickable views in its own fields so that unbind can detach their listeners. unbind may run only
 * once after construction, and a second call throws.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentSetting_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; unbind sets it to null, which also marks the bindings
   * as cleared.
   */
  private FragmentSetting target;

  /**
   * Kept only so that unbind can remove this view's click listener; the two fields below serve the
   * same purpose.
   */
  private View howItWorksView;

  private View profileImageView;

  private View notificationView;

  @UiThread
  public FragmentSetting_ViewBinding(final FragmentSetting target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent under source or the view
    // has the wrong type; the quoted text only names the field in that error.
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.accountSettingLayout = Utils.findRequiredViewAsType(source, R.id.account_setting_ll, "field 'accountSettingLayout'", LinearLayout.class);
    target.paymentSettingLayout = Utils.findRequiredViewAsType(source, R.id.payment_setting_ll, "field 'paymentSettingLayout'", LinearLayout.class);
    target.helpOptionLayout = Utils.findRequiredViewAsType(source, R.id.help_option_ll, "field 'helpOptionLayout'", LinearLayout.class);
    target.reportIssueLayout = Utils.findRequiredViewAsType(source, R.id.report_issue_ll, "field 'reportIssueLayout'", LinearLayout.class);
    // Fetched first as a plain View so one reference serves the field cast, the listener and the
    // saved field for unbind.
    view = Utils.findRequiredView(source, R.id.how_it_works_tv, "field 'howItWorksTv' and method 'startHowItWorksActivity'");
    target.howItWorksTv = Utils.castView(view, R.id.how_it_works_tv, "field 'howItWorksTv'", TextView.class);
    howItWorksView = view;
    // The debouncing listener ignores repeat taps until the first click has been handled, so a
    // quick double tap opens the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startHowItWorksActivity();
      }
    });
    target.alertSettingLayout = Utils.findRequiredViewAsType(source, R.id.alert_setting_ll, "field 'alertSettingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.profile_image_iv, "field 'profileImageIv' and method 'startEditProfilePictureActivity'");
    target.profileImageIv = Utils.castView(view, R.id.profile_image_iv, "field 'profileImageIv'", CircleImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startEditProfilePictureActivity();
      }
    });
    target.logoutLayout = Utils.findRequiredViewAsType(source, R.id.logout_ll, "field 'logoutLayout'", LinearLayout.class);
    target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.app_version_code, "field 'appVersionTv'", TextView.class);
    target.editAssetLayout = Utils.findRequiredViewAsType(source, R.id.edit_asset_ll, "field 'editAssetLayout'", LinearLayout.class);
    // This view has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.notification_iv, "method 'startNotificationActivity'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startNotificationActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on the local catches a repeated unbind before any field is touched.
    FragmentSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyTv = null;
    target.userNameTv = null;
    target.accountSettingLayout = null;
    target.paymentSettingLayout = null;
    target.helpOptionLayout = null;
    target.reportIssueLayout = null;
    target.howItWorksTv = null;
    target.alertSettingLayout = null;
    target.profileImageIv = null;
    target.logoutLayout = null;
    target.appVersionTv = null;
    target.editAssetLayout = null;

    // Each listener captures the fragment, so clearing it stops these views from keeping the
    // fragment reachable after unbind.
    howItWorksView.setOnClickListener(null);
    howItWorksView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
  }
}
