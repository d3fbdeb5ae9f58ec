/*
 * Connects PlaceOrderActivity's annotated fields and click methods to the views of its layout, and
 * undoes that connection on unbind. The constructor looks up each view by id under a root view and
 * assigns it to the matching activity field with a type check. For the date field, the payment
 * button and the back image, it also installs a click listener that calls the matching activity
 * method. Those three views are kept in fields so that unbind can remove their listeners after
 * clearing every activity field.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a second unbind is
     * detected.
     */
    private PlaceOrderActivity target;

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View edtxtDeliveryDateView;
    private View btnPaymentView;
    private View imgBackView;

    @UiThread
    public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view has another type, and uses the quoted description in the message. So the
        // layout must contain every id listed here, including ones the activity never reads.
        target.radamount = Utils.findRequiredViewAsType(source, R.id.rad_amount, "field 'radamount'", RadioButton.class);
        target.spinnercity = Utils.findRequiredViewAsType(source, R.id.spinner_city_name, "field 'spinnercity'", Spinner.class);
        target.radquantity = Utils.findRequiredViewAsType(source, R.id.rad_quantity, "field 'radquantity'", RadioButton.class);
        target.edtxtDieselRate = Utils.findRequiredViewAsType(source, R.id.edtxt_diesel_rate, "field 'edtxtDieselRate'", TextView.class);
        target.edtxtQuantity = Utils.findRequiredViewAsType(source, R.id.edtxt_quantity, "field 'edtxtQuantity'", EditText.class);
        // The date field is fetched untyped first so the same view can be cast for the field and
        // also receive a listener. Its description names both uses.
        view = Utils.findRequiredView(source, R.id.edtxt_delivery_date, "field 'edtxtDeliveryDate' and method 'showDatePicker'");
        target.edtxtDeliveryDate = Utils.castView(view, R.id.edtxt_delivery_date, "field 'edtxtDeliveryDate'", EditText.class);
        edtxtDeliveryDateView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a quick double tap opens one date picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDatePicker();
            }
        });
        target.edtxtFuelType = Utils.findRequiredViewAsType(source, R.id.edtxt_fuel_type, "field 'edtxtFuelType'", TextView.class);
        target.tandcTv = Utils.findRequiredViewAsType(source, R.id.tandcTv, "field 'tandcTv'", TextView.class);
        target.chkboxCondition = Utils.findRequiredViewAsType(source, R.id.chkbox_terms_condition, "field 'chkboxCondition'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'sendOrderRequest'");
        target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
        btnPaymentView = view;
        // Debounced the same way, so rapid repeated taps on the payment button collapse into a
        // single sendOrderRequest call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendOrderRequest();
            }
        });
        target.txtChange = Utils.findRequiredViewAsType(source, R.id.txt_change, "field 'txtChange'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'startActivity'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // Calls the activity's no-argument startActivity, which hides the keyboard and goes back,
        // not Activity.startActivity(Intent).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity();
            }
        });
        target.spinnerTimeSlot = Utils.findRequiredViewAsType(source, R.id.spinner_select_timeslot, "field 'spinnerTimeSlot'", Spinner.class);
        target.rdGroup = Utils.findRequiredViewAsType(source, R.id.rd_grp, "field 'rdGroup'", RadioGroup.class);
        target.hideKeybord = Utils.findRequiredViewAsType(source, R.id.Linear_tap_layout, "field 'hideKeybord'", LinearLayout.class);
        target.rdbtnToday = Utils.findRequiredViewAsType(source, R.id.rdbtn_today, "field 'rdbtnToday'", RadioButton.class);
        target.rdbtnFuture = Utils.findRequiredViewAsType(source, R.id.rdbtn_future, "field 'rdbtnFuture'", RadioButton.class);
        target.lnrLayoutDate = Utils.findRequiredViewAsType(source, R.id.lnr_layout_date, "field 'lnrLayoutDate'", LinearLayout.class);
        target.selectedAssetAddressTv = Utils.findRequiredViewAsType(source, R.id.selected_asset_address_tv, "field 'selectedAssetAddressTv'", TextView.class);
        target.selectedAssetNameTv = Utils.findRequiredViewAsType(source, R.id.selected_asset_name, "field 'selectedAssetNameTv'", TextView.class);
    }

    /**
     * A second call finds target already null and throws IllegalStateException. target is cleared
     * first, then each bound field is set to null so the activity stops referencing its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlaceOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radamount = null;
        target.spinnercity = null;
        target.radquantity = null;
        target.edtxtDieselRate = null;
        target.edtxtQuantity = null;
        target.edtxtDeliveryDate = null;
        target.edtxtFuelType = null;
        target.tandcTv = null;
        target.chkboxCondition = null;
        target.btnPayment = null;
        target.txtChange = null;
        target.imgBack = null;
        target.spinnerTimeSlot = null;
        target.rdGroup = null;
        target.hideKeybord = null;
        target.rdbtnToday = null;
        target.rdbtnFuture = null;
        target.lnrLayoutDate = null;
        target.selectedAssetAddressTv = null;
        target.selectedAssetNameTv = null;

        // The listeners capture the activity through target, so each is removed before the stored
        // view reference is dropped.
        edtxtDeliveryDateView.setOnClickListener(null);
        edtxtDeliveryDateView = null;
        btnPaymentView.setOnClickListener(null);
        btnPaymentView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
