/*
 * Fills the six view fields of the sign-up activity from its layout and clears them again in
 * unbind. Each lookup throws if the layout lacks the id or the view has another type, so a layout
 * change is reported when binding rather than later as a null field. unbind may run only once; a
 * second call throws.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewCompleteSignUpActivity_ViewBinding implements Unbinder {
  private NewCompleteSignUpActivity target;

  @UiThread
  public NewCompleteSignUpActivity_ViewBinding(NewCompleteSignUpActivity target) {
    // Uses the window's decor view as root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCompleteSignUpActivity_ViewBinding(NewCompleteSignUpActivity target, View source) {
    this.target = target;

    target.multiAssetSignUpRv = Utils.findRequiredViewAsType(source, R.id.multi_asset_rv, "field 'multiAssetSignUpRv'", RecyclerView.class);
    target.addNewAssetButton = Utils.findRequiredViewAsType(source, R.id.add_new_asset_btn, "field 'addNewAssetButton'", CardView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.lnr_layout_progress, "field 'progressBarLayout'", LinearLayout.class);
    target.signUpLayout = Utils.findRequiredViewAsType(source, R.id.lnr_layout_signUp, "field 'signUpLayout'", LinearLayout.class);
    target.assetListScrollView = Utils.findRequiredViewAsType(source, R.id.asset_list_scrollView, "field 'assetListScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the view fields can still be cleared after this.target is set to null.
    NewCompleteSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiAssetSignUpRv = null;
    target.addNewAssetButton = null;
    target.submitBtn = null;
    target.progressBarLayout = null;
    target.signUpLayout = null;
    target.assetListScrollView = null;
  }
}
