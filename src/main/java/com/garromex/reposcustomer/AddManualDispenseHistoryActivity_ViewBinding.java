/*
 * Connects each @BindView field of AddManualDispenseHistoryActivity to its view, found by id under
 * a root view; a missing view or one of the wrong type throws at bind time. It also routes clicks
 * on img_back through a debouncing listener to onBackPressed. unbind nulls every field, removes
 * that listener and may run only once.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

public class AddManualDispenseHistoryActivity_ViewBinding implements Unbinder {
  private AddManualDispenseHistoryActivity target;

  private View imgBackView;

  @UiThread
  public AddManualDispenseHistoryActivity_ViewBinding(AddManualDispenseHistoryActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManualDispenseHistoryActivity_ViewBinding(final AddManualDispenseHistoryActivity target,
      View source) {
    // Kept so unbind can clear the same activity's fields later.
    this.target = target;

    View view;
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTV'", Button.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTv'", TextView.class);
    target.vehiclenoTv = Utils.findRequiredViewAsType(source, R.id.vehicleno_tv, "field 'vehiclenoTv'", AutoCompleteTextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", Button.class);
    target.form = Utils.findRequiredViewAsType(source, R.id.form_ll, "field 'form'", LinearLayout.class);
    target.spinnerAsset = Utils.findRequiredViewAsType(source, R.id.spinner_select_assest, "field 'spinnerAsset'", Spinner.class);
    target.dispenseRefillBtnGroup = Utils.findRequiredViewAsType(source, R.id.refill_dispense_segment_bar, "field 'dispenseRefillBtnGroup'", RadioRealButtonGroup.class);
    target.refillRadioBtn = Utils.findRequiredViewAsType(source, R.id.refillBtn, "field 'refillRadioBtn'", RadioRealButton.class);
    target.disepenseRadioBtn = Utils.findRequiredViewAsType(source, R.id.dispenseBtn, "field 'disepenseRadioBtn'", RadioRealButton.class);
    target.dispensedbyTv = Utils.findRequiredViewAsType(source, R.id.dispensedby_tv, "field 'dispensedbyTv'", AutoCompleteTextView.class);
    target.dispensedby_lbl = Utils.findRequiredViewAsType(source, R.id.dispensedby_lbl, "field 'dispensedby_lbl'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.progBar1 = Utils.findRequiredViewAsType(source, R.id.progbar1, "field 'progBar1'", ProgressBar.class);
    target.fillingVehicleNoTv = Utils.findRequiredViewAsType(source, R.id.filling_vehicle_no_tv, "field 'fillingVehicleNoTv'", TextView.class);
    // The back image is kept in a field so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPressed'");
    imgBackView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddManualDispenseHistoryActivity target = this.target;
    // A second unbind throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTV = null;
    target.quantityTv = null;
    target.vehiclenoTv = null;
    target.timeTv = null;
    target.form = null;
    target.spinnerAsset = null;
    target.dispenseRefillBtnGroup = null;
    target.refillRadioBtn = null;
    target.disepenseRadioBtn = null;
    target.dispensedbyTv = null;
    target.dispensedby_lbl = null;
    target.submit = null;
    target.progBar1 = null;
    target.fillingVehicleNoTv = null;

    // Removing the listener drops the click path to the activity before the reference is cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
