/*
 * Binds the views of FragmentUpcomingOrderHistory's layout to that fragment's fields and wires two
 * buttons to its methods. The constructor looks up each view by id in the source view, checks its
 * type, and stores it in the matching field of the target. It also routes clicks on the cancel and
 * track buttons through debounced listeners that call cancelOrder and trackOrder. unbind undoes
 * all of this: it nulls every field and detaches both listeners. The constructor must run on the
 * UI thread with a source view that already contains every id listed, and unbind may be called
 * only once per binder.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garromex.reposcustomer.R;

public class FragmentUpcomingOrderHistory_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already unbound".
   */
  private FragmentUpcomingOrderHistory target;

  /**
   * Kept apart from target.btnCancelOrder so unbind can still reach this view to remove its
   * listener after it has nulled the fragment's fields.
   */
  private View btnCancelOrderView;

  /**
   * Same purpose as btnCancelOrderView, for the track button.
   */
  private View btnTrackOrderView;

  /**
   * All lookups and listener assignments touch views, so this must run on the main thread after
   * the fragment's layout has been inflated into source.
   */
  @UiThread
  public FragmentUpcomingOrderHistory_ViewBinding(final FragmentUpcomingOrderHistory target,
      View source) {
    // Stored first because unbind reads this field to find the fragment and to detect a repeated
    // call.
    this.target = target;

    // Scratch holder reused for the two clickable buttons, whose untyped view is needed both for
    // the cast and for attaching the listener.
    View view;
    // A missing id, or a view of another class, throws IllegalStateException; the quoted string
    // only feeds that error message. A failure stops binding at that line, leaving earlier fields
    // set and later ones untouched, so the layout must define every id used below.
    target.timelineViewOrderPlaced = Utils.findRequiredViewAsType(source, R.id.timeline_order_placed, "field 'timelineViewOrderPlaced'", TimelineView.class);
    target.timelineViewOrderDispatched = Utils.findRequiredViewAsType(source, R.id.timeline_order_dispatched, "field 'timelineViewOrderDispatched'", TimelineView.class);
    target.timelineViewOrderDispensed = Utils.findRequiredViewAsType(source, R.id.timeline_order_dispensed, "field 'timelineViewOrderDispensed'", TimelineView.class);
    target.timelineViewOrderDelivered = Utils.findRequiredViewAsType(source, R.id.timeline_order_delivered, "field 'timelineViewOrderDelivered'", TimelineView.class);
    target.timelineViewOrderAssigned = Utils.findRequiredViewAsType(source, R.id.timeline_order_assigned, "field 'timelineViewOrderAssigned'", TimelineView.class);
    target.timelineViewOrderConfirmed = Utils.findRequiredViewAsType(source, R.id.timeline_order_confirmed, "field 'timelineViewOrderConfirmed'", TimelineView.class);
    // The map view is only looked up here; this binder makes no lifecycle calls on it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.toggleScreen = Utils.findRequiredViewAsType(source, R.id.toggle_screen, "field 'toggleScreen'", FloatingActionButton.class);
    // Uses findRequiredView and then castView, rather than one typed lookup, because the plain
    // View is needed for the listener and for btnCancelOrderView.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'cancelOrder'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    // Saved so unbind can clear the listener without depending on the fragment's field.
    btnCancelOrderView = view;
    // ButterKnife's debouncing uses one flag shared by all such listeners. A tap on either button
    // therefore blocks taps on both until the main thread runs the re-enable that the tap posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final parameter, not this.target, so it does not read
        // the binder's field. unbind removes this listener, so it cannot fire after unbinding.
        target.cancelOrder();
      }
    });
    // Bound as a field only; no click handler is attached to this button here.
    target.btnCheckOrderStatus = Utils.findRequiredViewAsType(source, R.id.btn_check_order_status, "field 'btnCheckOrderStatus'", Button.class);
    target.checkStautsPrgBar = Utils.findRequiredViewAsType(source, R.id.check_status_ProgBar, "field 'checkStautsPrgBar'", ProgressBar.class);
    target.locationMessageTv = Utils.findRequiredViewAsType(source, R.id.location_message_tv, "field 'locationMessageTv'", TextView.class);
    // Same pattern as the cancel button: one untyped lookup, then a cast, with the view kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_track_order, "field 'btnTrackOrder' and method 'trackOrder'");
    target.btnTrackOrder = Utils.castView(view, R.id.btn_track_order, "field 'btnTrackOrder'", Button.class);
    btnTrackOrderView = view;
    // Shares the same debounce state as the cancel button's listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trackOrder();
      }
    });
    // The main, no-order and progress containers are only bound here; which of them is visible is
    // left to the fragment.
    target.lnrLayoutMain = Utils.findRequiredViewAsType(source, R.id.lnr_layout_main, "field 'lnrLayoutMain'", LinearLayout.class);
    target.lnrLayoutNoOrder = Utils.findRequiredViewAsType(source, R.id.lnr_layout_no_order, "field 'lnrLayoutNoOrder'", LinearLayout.class);
    target.lnrLayoutProgress = Utils.findRequiredViewAsType(source, R.id.lnr_layout_progress, "field 'lnrLayoutProgress'", LinearLayout.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", LinearLayout.class);
    target.otpll = Utils.findRequiredViewAsType(source, R.id.otp_ll, "field 'otpll'", LinearLayout.class);
    target.completeOtp_ll = Utils.findRequiredViewAsType(source, R.id.complete_otp_ll, "field 'completeOtp_ll'", LinearLayout.class);
    target.completeOtpTv = Utils.findRequiredViewAsType(source, R.id.complete_txt_otp, "field 'completeOtpTv'", TextView.class);
    target.otp_label_tv = Utils.findRequiredViewAsType(source, R.id.otp_label_tv, "field 'otp_label_tv'", TextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'txtDriverName'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtDriverNo = Utils.findRequiredViewAsType(source, R.id.txt_driver_contact, "field 'txtDriverNo'", TextView.class);
    target.txtTotalETA = Utils.findRequiredViewAsType(source, R.id.total_eta_tv, "field 'txtTotalETA'", TextView.class);
    target.txtFreightETA = Utils.findRequiredViewAsType(source, R.id.freight_eta_tv, "field 'txtFreightETA'", TextView.class);
    target.txtVehicleNo = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_no, "field 'txtVehicleNo'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.txtOTP = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txtOTP'", TextView.class);
    // Typed as ViewGroup, so the layout may use any container class for this id without this line
    // changing.
    target.travel_eta_vg = Utils.findRequiredViewAsType(source, R.id.travel_eta_vg, "field 'travel_eta_vg'", ViewGroup.class);
    target.travel_eta_tv = Utils.findRequiredViewAsType(source, R.id.travel_eta_tv, "field 'travel_eta_tv'", TextView.class);
    target.total_eta_vg = Utils.findRequiredViewAsType(source, R.id.total_eta_vg, "field 'total_eta_vg'", ViewGroup.class);
    target.freight_eta_vg = Utils.findRequiredViewAsType(source, R.id.freight_eta_vg, "field 'freight_eta_vg'", ViewGroup.class);
    target.distance_vg = Utils.findRequiredViewAsType(source, R.id.distance_vg, "field 'distance_vg'", ViewGroup.class);
    target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", ViewGroup.class);
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    target.demo_order_confirmed = Utils.findRequiredViewAsType(source, R.id.demo_order_Confirmed, "field 'demo_order_confirmed'", TextView.class);
    target.demo_order_placed = Utils.findRequiredViewAsType(source, R.id.demo_order_placed, "field 'demo_order_placed'", TextView.class);
    target.demo_order_dispatch = Utils.findRequiredViewAsType(source, R.id.demo_order_dispatch, "field 'demo_order_dispatch'", TextView.class);
    target.demo_order_dispense = Utils.findRequiredViewAsType(source, R.id.demo_order_dispense, "field 'demo_order_dispense'", TextView.class);
    target.demo_order_deliver = Utils.findRequiredViewAsType(source, R.id.demo_order_deliver, "field 'demo_order_deliver'", TextView.class);
    target.demo_order_assigned = Utils.findRequiredViewAsType(source, R.id.demo_order_assigned, "field 'demo_order_assigned'", TextView.class);
    target.map_layout_rl = Utils.findRequiredViewAsType(source, R.id.map_layout_rl, "field 'map_layout_rl'", RelativeLayout.class);
    // The spinner is bound without an adapter or a selection listener.
    target.upcomingOrderSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_upcoming_order, "field 'upcomingOrderSpinner'", Spinner.class);
    target.edtxtUpcomingOrders = Utils.findRequiredViewAsType(source, R.id.edtxt_upcoming_order, "field 'edtxtUpcomingOrders'", TextView.class);
    target.upcomingOrdersTv = Utils.findRequiredViewAsType(source, R.id.upcoming_order_tv, "field 'upcomingOrdersTv'", TextView.class);
    target.noUpcomingOrder = Utils.findRequiredViewAsType(source, R.id.no_upcoming_order, "field 'noUpcomingOrder'", TextView.class);
    // The swipe-to-refresh container gets no refresh listener from this binder.
    target.refreshOrderStatusRl = Utils.findRequiredViewAsType(source, R.id.refresh_upcoming_order_data_rl, "field 'refreshOrderStatusRl'", SwipeRefreshLayout.class);
    target.baseAmountTv = Utils.findRequiredViewAsType(source, R.id.base_amt_tv, "field 'baseAmountTv'", TextView.class);
    target.convenienceChargeTv = Utils.findRequiredViewAsType(source, R.id.convenience_charge_tv, "field 'convenienceChargeTv'", TextView.class);
    target.gstOnConvTv = Utils.findRequiredViewAsType(source, R.id.gst_on_conv_tv, "field 'gstOnConvTv'", TextView.class);
    target.totalAmtTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmtTv'", TextView.class);
    target.paymentStatusTv = Utils.findRequiredViewAsType(source, R.id.payment_status_tv, "field 'paymentStatusTv'", TextView.class);
    target.paymentModeTv = Utils.findRequiredViewAsType(source, R.id.payment_mode_tv, "field 'paymentModeTv'", TextView.class);
    target.assetNameTv = Utils.findRequiredViewAsType(source, R.id.asset_name_tv, "field 'assetNameTv'", TextView.class);
    target.assetAddressTv = Utils.findRequiredViewAsType(source, R.id.asset_address_tv, "field 'assetAddressTv'", TextView.class);
    // The field name and the layout id differ. The lookup goes by the id, so the layout must keep
    // i_iv even if the field is renamed.
    target.information_iv = Utils.findRequiredViewAsType(source, R.id.i_iv, "field 'information_iv'", ImageView.class);
    target.driverContactStaticTv = Utils.findRequiredViewAsType(source, R.id.driver_contact_static_tv, "field 'driverContactStaticTv'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.upDownArrowBottomSheetIv = Utils.findRequiredViewAsType(source, R.id.up_down_arrow_bottomSheet_iv, "field 'upDownArrowBottomSheetIv'", ImageView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    // Once the constructor returns, every field assigned above is non-null.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Releases the fragment's view references and click listeners. The annotation requires any
   * override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the fragment's fields are nulled.
    FragmentUpcomingOrderHistory target = this.target;
    // A second call finds null here and throws, so each binder supports exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binder as unbound, and the binder no longer refers to the
    // fragment.
    this.target = null;

    // Nulling drops the fragment's hold on the old view hierarchy; after this, any use of these
    // fields in the fragment sees null. Each field bound in the constructor needs a matching line
    // in this list.
    target.timelineViewOrderPlaced = null;
    target.timelineViewOrderDispatched = null;
    target.timelineViewOrderDispensed = null;
    target.timelineViewOrderDelivered = null;
    target.timelineViewOrderAssigned = null;
    target.timelineViewOrderConfirmed = null;
    target.mapView = null;
    target.toggleScreen = null;
    target.btnCancelOrder = null;
    target.btnCheckOrderStatus = null;
    target.checkStautsPrgBar = null;
    target.locationMessageTv = null;
    target.btnTrackOrder = null;
    target.lnrLayoutMain = null;
    target.lnrLayoutNoOrder = null;
    target.lnrLayoutProgress = null;
    target.mapLayout = null;
    target.otpll = null;
    target.completeOtp_ll = null;
    target.completeOtpTv = null;
    target.otp_label_tv = null;
    target.txtDriverName = null;
    target.txtOrderId = null;
    target.txtDriverNo = null;
    target.txtTotalETA = null;
    target.txtFreightETA = null;
    target.txtVehicleNo = null;
    target.txtQuantity = null;
    target.txtDistance = null;
    target.txtOTP = null;
    target.travel_eta_vg = null;
    target.travel_eta_tv = null;
    target.total_eta_vg = null;
    target.freight_eta_vg = null;
    target.distance_vg = null;
    target.message_ll = null;
    target.message_tv = null;
    target.demo_order_confirmed = null;
    target.demo_order_placed = null;
    target.demo_order_dispatch = null;
    target.demo_order_dispense = null;
    target.demo_order_deliver = null;
    target.demo_order_assigned = null;
    target.map_layout_rl = null;
    target.upcomingOrderSpinner = null;
    target.edtxtUpcomingOrders = null;
    target.upcomingOrdersTv = null;
    target.noUpcomingOrder = null;
    target.refreshOrderStatusRl = null;
    target.baseAmountTv = null;
    target.convenienceChargeTv = null;
    target.gstOnConvTv = null;
    target.totalAmtTv = null;
    target.paymentStatusTv = null;
    target.paymentModeTv = null;
    target.assetNameTv = null;
    target.assetAddressTv = null;
    target.information_iv = null;
    target.driverContactStaticTv = null;
    target.bottomSheet = null;
    target.upDownArrowBottomSheetIv = null;
    target.imgCall = null;
    target.progressBar = null;

    // Goes through the saved view because target.btnCancelOrder was already nulled above. Removing
    // the listener also drops its reference to the fragment.
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    // After this the binder holds no views or fragment reference at all.
    btnTrackOrderView.setOnClickListener(null);
    btnTrackOrderView = null;
  }
}
