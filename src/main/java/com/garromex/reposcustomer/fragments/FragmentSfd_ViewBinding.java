/*
 * Wires the views of FragmentSfd to its fields by id, attaches click handlers to the edit-profile
 * button and the add-asset image, and reverses all of this in unbind. The two clickable views are
 * also kept in fields of their own, so unbind can detach their listeners after the target's fields
 * are nulled. Clicks go through DebouncingOnClickListener, which drops a rapid repeat click.
 * unbind works only once: it nulls target first, and a second call throws IllegalStateException.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;

public class FragmentSfd_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs.
   */
  private FragmentSfd target;

  /**
   * Kept so unbind can remove the click listener after target.gotoEditProfileBtn has been nulled.
   */
  private View gotoEditProfileBtnView;

  /**
   * Kept for the same reason as gotoEditProfileBtnView, but for the add-asset image.
   */
  private View addNewAssetIvView;

  @UiThread
  public FragmentSfd_ViewBinding(final FragmentSfd target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    target.txtChamber1 = Utils.findRequiredViewAsType(source, R.id.txt_chamber_1, "field 'txtChamber1'", TextView.class);
    target.editAssetDetails = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAssetDetails'", Button.class);
    target.dispensingHistory = Utils.findRequiredViewAsType(source, R.id.dispensing_history, "field 'dispensingHistory'", Button.class);
    target.is_online_iv = Utils.findRequiredViewAsType(source, R.id.is_online_iv, "field 'is_online_iv'", ImageView.class);
    target.last_updated_tv = Utils.findRequiredViewAsType(source, R.id.last_updated_tv, "field 'last_updated_tv'", TextView.class);
    target.spinnerassest = Utils.findRequiredViewAsType(source, R.id.spinner_select_assest, "field 'spinnerassest'", Spinner.class);
    target.txtChamber2 = Utils.findRequiredViewAsType(source, R.id.txt_chamber_2, "field 'txtChamber2'", TextView.class);
    target.txtChamber3 = Utils.findRequiredViewAsType(source, R.id.txt_chamber_3, "field 'txtChamber3'", TextView.class);
    target.gotoEditProfileTv = Utils.findRequiredViewAsType(source, R.id.gotoEditProfileTv, "field 'gotoEditProfileTv'", TextView.class);
    // The view is found untyped first so it can also take a listener. castView then checks that it
    // is a Button and throws if not. The description names both the field and the method, so a
    // missing id reports both.
    view = Utils.findRequiredView(source, R.id.gotoEditProfileBtn, "field 'gotoEditProfileBtn' and method 'startEditProfileActivity'");
    target.gotoEditProfileBtn = Utils.castView(view, R.id.gotoEditProfileBtn, "field 'gotoEditProfileBtn'", Button.class);
    gotoEditProfileBtnView = view;
    // Routes clicks to target.startEditProfileActivity. target is declared final so this anonymous
    // class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startEditProfileActivity();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.select_asset_type = Utils.findRequiredViewAsType(source, R.id.asset_type, "field 'select_asset_type'", ImageView.class);
    target.gotoEditProfile_ll = Utils.findRequiredViewAsType(source, R.id.gotoEditProfile_ll, "field 'gotoEditProfile_ll'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.no_consol_tv = Utils.findRequiredViewAsType(source, R.id.no_consol_tv, "field 'no_consol_tv'", TextView.class);
    // Same pattern as the edit-profile button, with clicks routed to addNewAsset.
    view = Utils.findRequiredView(source, R.id.add_asset_iv, "field 'addNewAssetIv' and method 'addNewAsset'");
    target.addNewAssetIv = Utils.castView(view, R.id.add_asset_iv, "field 'addNewAssetIv'", ImageView.class);
    addNewAssetIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAsset();
      }
    });
    target.refreshSfdDataRl = Utils.findRequiredViewAsType(source, R.id.pull_refresh_sfd_data_Rl, "field 'refreshSfdDataRl'", SwipeRefreshLayout.class);
    target.dispenseOrderBtn = Utils.findRequiredViewAsType(source, R.id.dispense_order_btn, "field 'dispenseOrderBtn'", Button.class);
    target.sfdDispenseHistoryBtn = Utils.findRequiredViewAsType(source, R.id.sfd_dispense_history_btn, "field 'sfdDispenseHistoryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSfd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtChamber1 = null;
    target.editAssetDetails = null;
    target.dispensingHistory = null;
    target.is_online_iv = null;
    target.last_updated_tv = null;
    target.spinnerassest = null;
    target.txtChamber2 = null;
    target.txtChamber3 = null;
    target.gotoEditProfileTv = null;
    target.gotoEditProfileBtn = null;
    target.scrollView = null;
    target.select_asset_type = null;
    target.gotoEditProfile_ll = null;
    target.progressBar = null;
    target.no_consol_tv = null;
    target.addNewAssetIv = null;
    target.refreshSfdDataRl = null;
    target.dispenseOrderBtn = null;
    target.sfdDispenseHistoryBtn = null;

    // Listeners are removed through the held views because the target's fields are already null.
    // The held references are then dropped.
    gotoEditProfileBtnView.setOnClickListener(null);
    gotoEditProfileBtnView = null;
    addNewAssetIvView.setOnClickListener(null);
    addNewAssetIvView = null;
  }
}
