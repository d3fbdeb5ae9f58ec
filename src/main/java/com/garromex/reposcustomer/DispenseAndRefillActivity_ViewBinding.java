/*
 * Wires DispenseAndRefillActivity's pager, tab layout and back image from its layout. Clicks on
 * the back image go to goToBack through a debouncing listener. unbind clears these fields and the
 * listener, and refuses to run twice.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class DispenseAndRefillActivity_ViewBinding implements Unbinder {
  private DispenseAndRefillActivity target;

  private View imgBackView;

  @UiThread
  public DispenseAndRefillActivity_ViewBinding(DispenseAndRefillActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispenseAndRefillActivity_ViewBinding(final DispenseAndRefillActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The back image view is kept so unbind can detach the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'goToBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispenseAndRefillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.imgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
