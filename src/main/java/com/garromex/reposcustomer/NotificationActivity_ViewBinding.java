/*
 * Connects NotificationActivity's annotated view fields, and its back-image click, to the views of
 * a layout, in the form ButterKnife.bind uses. The constructor looks up each required view by id
 * and casts it to the field's type, then assigns the fields directly on the target. unbind
 * reverses this by clearing the fields and the click listener.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View imgBackView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.lnrlayoutprogress1 = Utils.findRequiredViewAsType(source, R.id.lnr_layout_progress1, "field 'lnrlayoutprogress1'", LinearLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressBar1'", ProgressBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.noNewNotificationTv = Utils.findRequiredViewAsType(source, R.id.no_new_notification_tv, "field 'noNewNotificationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'startActivity'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so rapid taps on back call startActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity();
      }
    });
    target.notificationRefreshSl = Utils.findRequiredViewAsType(source, R.id.notification_refresh, "field 'notificationRefreshSl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // Because the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnrlayoutprogress1 = null;
    target.progressBar1 = null;
    target.rv = null;
    target.noNewNotificationTv = null;
    target.imgBack = null;
    target.notificationRefreshSl = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
