/*
 * Does ButterKnife's view binding for PlaceOrder2: the constructor finds each required view by id
 * under the given root, casts it, stores it in the activity's field and attaches debouncing click
 * listeners to the back image and the invoice button. unbind reverses this by nulling the fields
 * and removing both listeners, and it can run only once.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaceOrder2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as its once-only guard.
     */
    private PlaceOrder2 target;

    /**
     * Both click views are kept so unbind can detach their listeners.
     */
    private View imgBackClickView;
    private View invoiceClickView;

    @UiThread
    public PlaceOrder2_ViewBinding(final PlaceOrder2 placeOrder2) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(placeOrder2, placeOrder2.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrder2_ViewBinding(final PlaceOrder2 placeOrder2, View view) {
        this.target = placeOrder2;
        // Throws if the id is absent; the description string names the field and method in that
        // error.
        View imgBack = Utils.findRequiredView(view, R.id.img_back, "field 'imgBack' and method 'startActivity'");
        placeOrder2.imgBack = Utils.castView(imgBack, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = imgBack;
        // DebouncingOnClickListener ignores taps that repeat before the previous one has been
        // handled, so a double tap triggers one call.
        imgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                placeOrder2.startActivity();
            }
        });
        // No click handler is bound here; onCreate sets the accept listener itself.
        placeOrder2.btnAccept = Utils.findRequiredViewAsType(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
        placeOrder2.totalPayableAmountTv = Utils.findRequiredViewAsType(view, R.id.total_payable_amount_tv, "field 'totalPayableAmountTv'", TextView.class);
        placeOrder2.ConvCharge = Utils.findRequiredViewAsType(view, R.id.convenience_charge_tv, "field 'ConvCharge'", TextView.class);
        placeOrder2.edtxtDieselRate = Utils.findRequiredViewAsType(view, R.id.edtxt_diesel_rate, "field 'edtxtDieselRate'", TextView.class);
        placeOrder2.edtxtDensity = Utils.findRequiredViewAsType(view, R.id.edtxtDensity, "field 'edtxtDensity'", TextView.class);
        placeOrder2.msgInfo = Utils.findRequiredViewAsType(view, R.id.msgInfo, "field 'msgInfo'", TextView.class);
        placeOrder2.progressBarLayout = Utils.findRequiredViewAsType(view, R.id.progressBarLayout, "field 'progressBarLayout'", RelativeLayout.class);
        placeOrder2.progressBarOrder = Utils.findRequiredViewAsType(view, R.id.progressBarOrder, "field 'progressBarOrder'", ProgressBar.class);
        View invoice = Utils.findRequiredView(view, R.id.invoice, "field 'invoiceButton' and method 'sendInvoiceRequest'");
        placeOrder2.invoiceButton = Utils.castView(invoice, R.id.invoice, "field 'invoiceButton'", Button.class);
        invoiceClickView = invoice;
        invoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                placeOrder2.sendInvoiceRequest();
            }
        });
        placeOrder2.invoiceProgBar = Utils.findRequiredViewAsType(view, R.id.invoiceProgBar, "field 'invoiceProgBar'", ProgressBar.class);
        placeOrder2.amountTv = Utils.findRequiredViewAsType(view, R.id.amount_tv, "field 'amountTv'", TextView.class);
        placeOrder2.gstOnConvTV = Utils.findRequiredViewAsType(view, R.id.gst_on_conv_tv, "field 'gstOnConvTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlaceOrder2 placeOrder2 = this.target;
        if (placeOrder2 == null) {
            // A second call fails here instead of touching already-cleared fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        placeOrder2.imgBack = null;
        placeOrder2.btnAccept = null;
        placeOrder2.totalPayableAmountTv = null;
        placeOrder2.ConvCharge = null;
        placeOrder2.edtxtDieselRate = null;
        placeOrder2.edtxtDensity = null;
        placeOrder2.msgInfo = null;
        placeOrder2.progressBarLayout = null;
        placeOrder2.progressBarOrder = null;
        placeOrder2.invoiceButton = null;
        placeOrder2.invoiceProgBar = null;
        placeOrder2.amountTv = null;
        placeOrder2.gstOnConvTV = null;

        // Removing the listeners drops their references to the activity along with the views.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        invoiceClickView.setOnClickListener(null);
        invoiceClickView = null;
    }
}
