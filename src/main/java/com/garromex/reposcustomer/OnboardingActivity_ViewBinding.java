/*
 * Fills OnboardingActivity's pager field from the layout and sends debounced taps on the Next
 * button to showNextPage. unbind reverses both and may run only once.
 */
package com.garromex.reposcustomer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the pager and the Next click into the activity, and clears them again on unbind.
 */
public class OnboardingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null value marks the bindings as already released.
   */
  private OnboardingActivity target;

  private View viewOnboardingNextBtn;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    // A required view: a layout without this id fails here, before showNextPage can reach a null
    // pager.
    target.onboardingVp = Utils.findRequiredViewAsType(source, R.id.onboarding_vp, "field 'onboardingVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.onboarding_next_btn, "method 'showNextPage'");
    viewOnboardingNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNextPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first while the activity's own fields stay
    // reachable for nulling.
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingVp = null;

    // Detaching the listener drops its captured reference to the activity.
    viewOnboardingNextBtn.setOnClickListener(null);
    viewOnboardingNextBtn = null;
  }
}
