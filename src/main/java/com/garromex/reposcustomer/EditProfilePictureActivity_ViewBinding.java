/*
 * Binds EditProfilePictureActivity's layout. The picture view and choose button go into the
 * activity's fields, and the back image gets a debounced click to finishThisActivity. unbind
 * undoes both, once only.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds EditProfilePictureActivity's picture and button and its back image's click handler.
 */
public class EditProfilePictureActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind.
   */
  private EditProfilePictureActivity target;

  /**
   * Kept so unbind can detach its listener.
   */
  private View imageBackView;

  @UiThread
  public EditProfilePictureActivity_ViewBinding(EditProfilePictureActivity target) {
    // Looks up views under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfilePictureActivity_ViewBinding(final EditProfilePictureActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.choosePictureBtn = Utils.findRequiredViewAsType(source, R.id.btn_choose_picture, "field 'choosePictureBtn'", Button.class);
    imageBackView = Utils.findRequiredView(source, R.id.img_back, "method 'finishThisActivity'");
    // A fast double tap finishes the activity once.
    imageBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishThisActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfilePictureActivity target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.choosePictureBtn = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
