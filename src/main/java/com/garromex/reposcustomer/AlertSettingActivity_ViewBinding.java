/*
 * Binds AlertSettingActivity's list field to its RecyclerView by id and clears it again on unbind;
 * calling unbind a second time throws.
 */
package com.garromex.reposcustomer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlertSettingActivity_ViewBinding implements Unbinder {
  private AlertSettingActivity target;

  @UiThread
  public AlertSettingActivity_ViewBinding(AlertSettingActivity target) {
    // Searches under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertSettingActivity_ViewBinding(AlertSettingActivity target, View source) {
    this.target = target;

    target.alertSettingRv = Utils.findRequiredViewAsType(source, R.id.alert_settings_asset_rv, "field 'alertSettingRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertSettingRv = null;
  }
}
