/*
 * Fills the order-history fragment's tab strip and pager fields from its inflated view and empties
 * them again on unbind. The binding holds the fragment only between those two calls.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the Past/Upcoming tab strip and its pager. It attaches no click listeners, so unbind has
 * only fields to clear.
 */
public class FragmentOrderHistory_ViewBinding implements Unbinder {
  private FragmentOrderHistory target;

  @UiThread
  public FragmentOrderHistory_ViewBinding(FragmentOrderHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type, so a layout
    // without either id fails here, at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderHistory target = this.target;
    // The first unbind leaves target null, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
