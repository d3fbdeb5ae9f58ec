/*
 * Connects the login chooser's three buttons to LoginSignupActivity. The constructor finds each
 * required view in the source, keeps it in a field and gives it a debouncing listener that calls
 * the matching method on the target. unbind may run once: it drops the target, then detaches and
 * forgets each listener so that the views no longer reach the activity.
 */
package com.garromex.reposcustomer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the Login, Sign up and Demo clicks into the activity, and detaches them again on unbind.
 */
public class LoginSignupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private LoginSignupActivity target;

  private View viewLoginBtn;

  private View viewSignupBtn;

  private View viewDemoBtn;

  @UiThread
  public LoginSignupActivity_ViewBinding(LoginSignupActivity target) {
    // The one-argument form searches the activity's whole window, from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSignupActivity_ViewBinding(final LoginSignupActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id, and the description string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'startLoginActivity'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLoginActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_btn, "method 'startSignupActivity'");
    viewSignupBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSignupActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.demo_btn, "method 'startDemo'");
    viewDemoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDemo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Nulling target alone is not enough, because each anonymous listener captured the final
    // target parameter and still holds the activity until it is detached here.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewSignupBtn.setOnClickListener(null);
    viewSignupBtn = null;
    viewDemoBtn.setOnClickListener(null);
    viewDemoBtn = null;
  }
}
