/*
 * Connects the back image in the activity's view tree to finishThisActivity, and undoes that
 * connection in unbind.
 */
package com.garromex.reposcustomer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageAssetActivity_ViewBinding implements Unbinder {
  private ManageAssetActivity target;

  private View imgBackView;

  @UiThread
  public ManageAssetActivity_ViewBinding(ManageAssetActivity target) {
    // With no root view given, views are looked up under the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageAssetActivity_ViewBinding(final ManageAssetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no img_back view; the description string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'finishThisActivity'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThisActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
