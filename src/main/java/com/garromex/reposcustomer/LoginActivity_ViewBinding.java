/*
 * Binds LoginActivity's layout. The username and password fields go into the activity, and the
 * submit button and forgot-password text get debounced clicks that call login and forgotPassword.
 * unbind clears the fields and detaches both listeners, once only; binding must follow
 * setContentView.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the username and password fields and the Login and Forgot password clicks into the
 * activity, and clears them again on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeat call is caught.
   */
  private LoginActivity target;

  /**
   * Kept, like the next field, only so unbind can remove the listener.
   */
  private View viewLoginSubmitBtn;

  private View viewForgotPasswordTv;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.usernameEdtxt = Utils.findRequiredViewAsType(source, R.id.edtxt_login_username, "field 'usernameEdtxt'", EditText.class);
    target.passwordEdtxt = Utils.findRequiredViewAsType(source, R.id.edtxt_login_password, "field 'passwordEdtxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_submit_btn, "method 'login'");
    viewLoginSubmitBtn = view;
    // Debounced, so a fast double tap sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // The same local is reused for the second view, which is why each one is saved to its own
    // field first.
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "method 'forgotPassword'");
    viewForgotPasswordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEdtxt = null;
    target.passwordEdtxt = null;

    // Both listeners are removed so neither view keeps a reference to the activity.
    viewLoginSubmitBtn.setOnClickListener(null);
    viewLoginSubmitBtn = null;
    viewForgotPasswordTv.setOnClickListener(null);
    viewForgotPasswordTv = null;
  }
}
