/*
 * Shows the customer's active orders one at a time. A spinner picks an order, cards show its
 * details, a six-step timeline colours the steps its status code has reached, and for status "6" a
 * map shows the driver and route. hitApiGetOrderStatus loads the order list into the spinner,
 * getUpcomingOrderDetails loads the chosen order into upcomingOrderDetailsEntity, and updateUI
 * renders it. getCurrentDriverLocation draws markers on the map that onMapReady stored in
 * googleMap. Shared state lives in fields and in the static Common class, and in demo mode
 * Common.dummyModeData replaces every network call while extra buttons move the order through
 * statuses locally.
 */
package com.garromex.reposcustomer.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.NewHomeActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.entity.DriverLocationBaseEntity;
import com.garromex.reposcustomer.entity.DriverLocationEntity;
import com.garromex.reposcustomer.entity.NotificationEntity;
import com.garromex.reposcustomer.entity.OrderTrackingBaseEntity;
import com.garromex.reposcustomer.entity.OrderTrackingEntity;
import com.garromex.reposcustomer.entity.UpcomingDetailsBaseEntity;
import com.garromex.reposcustomer.entity.UpcomingOrderDetailsEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.AlertDialogBox;
import com.garromex.reposcustomer.utils.IAlertDialogBox;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentUpcomingOrderHistory extends Fragment {

    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_track_order)
    Button btnTrackOrder;
    /**
     * This progress bar takes the place of the check-status button while a details request runs.
     * getUpcomingOrderDetails shows it, and its response and failure paths hide it again.
     */
    @BindView(R.id.check_status_ProgBar)
    ProgressBar checkStautsPrgBar;
    @BindView(R.id.edtxt_upcoming_order)
    TextView edtxtUpcomingOrders;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.lnr_layout_main)
    LinearLayout lnrLayoutMain;
    @BindView(R.id.lnr_layout_no_order)
    LinearLayout lnrLayoutNoOrder;
    @BindView(R.id.lnr_layout_progress)
    LinearLayout lnrLayoutProgress;
    @BindView(R.id.map_layout)
    LinearLayout mapLayout;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.no_upcoming_order)
    TextView noUpcomingOrder;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Pull-to-refresh container. Its listener reloads the order list outside demo mode, and each
     * response and failure path of hitApiGetOrderStatus stops the refresh indicator.
     */
    @BindView(R.id.refresh_upcoming_order_data_rl)
    SwipeRefreshLayout refreshOrderStatusRl;
    /**
     * The listener in getActiveOrderAsset reads the map's current height to switch it between a
     * fixed 500 pixels and the height of the main layout.
     */
    @BindView(R.id.toggle_screen)
    FloatingActionButton toggleScreen;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.txt_driver_name)
    TextView txtDriverName;
    @BindView(R.id.txt_driver_contact)
    TextView txtDriverNo;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_otp)
    TextView txtOTP;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.txt_vehicle_no)
    TextView txtVehicleNo;
    /**
     * The arrow is visible only while the shown order has status "6" (see updateUI). Its click
     * listener is installed from inside the bottom sheet callback.
     */
    @BindView(R.id.up_down_arrow_bottomSheet_iv)
    ImageView upDownArrowBottomSheetIv;
    @BindView(R.id.spinner_upcoming_order)
    Spinner upcomingOrderSpinner;
    /**
     * The freight and total ETAs show "-" when the server sends an empty string or "N/A".
     */
    @BindView(R.id.freight_eta_tv)
    TextView txtFreightETA;
    @BindView(R.id.total_eta_tv)
    TextView txtTotalETA;
    @BindView(R.id.total_amount_tv)
    TextView totalAmtTv;
    @BindView(R.id.payment_status_tv)
    TextView paymentStatusTv;
    @BindView(R.id.asset_address_tv)
    TextView assetAddressTv;
    @BindView(R.id.asset_name_tv)
    TextView assetNameTv;
    ;
    @BindView(R.id.distance_vg)
    ViewGroup distance_vg;
    @BindView(R.id.freight_eta_vg)
    ViewGroup freight_eta_vg;
    @BindView(R.id.total_eta_vg)
    ViewGroup total_eta_vg;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    /**
     * These demo-only buttons each move the local dummy order to one status. getActiveOrderAsset
     * shows and wires them only when Common.isDemoEnvironment is set.
     */
    @BindView(R.id.demo_order_placed)
    TextView demo_order_placed;
    @BindView(R.id.demo_order_Confirmed)
    TextView demo_order_confirmed;
    @BindView(R.id.demo_order_assigned)
    TextView demo_order_assigned;
    @BindView(R.id.demo_order_dispatch)
    TextView demo_order_dispatch;
    @BindView(R.id.demo_order_dispense)
    TextView demo_order_dispense;
    @BindView(R.id.demo_order_deliver)
    TextView demo_order_deliver;
    @BindView(R.id.driver_contact_static_tv)
    TextView driverContactStaticTv;
    @BindView(R.id.payment_mode_tv)
    TextView paymentModeTv;
    @BindView(R.id.upcoming_order_tv)
    TextView upcomingOrdersTv;
    @BindView(R.id.message_tv)
    TextView message_tv;
    @BindView(R.id.btn_check_order_status)
    Button btnCheckOrderStatus;
    @BindView(R.id.message_ll)
    ViewGroup message_ll;
    @BindView(R.id.travel_eta_vg)
    ViewGroup travel_eta_vg;
    @BindView(R.id.travel_eta_tv)
    TextView travel_eta_tv;
    /**
     * Holds the order completion OTP from the details response; the tooltip on information_iv
     * explains it to the user.
     */
    @BindView(R.id.complete_txt_otp)
    TextView completeOtpTv;
    @BindView(R.id.complete_otp_ll)
    LinearLayout completeOtp_ll;
    @BindView(R.id.location_message_tv)
    TextView locationMessageTv;
    /**
     * The onMapReady callback in getActiveOrderAsset stores this map, and it stays null until
     * then. Code that draws on it either checks for null or runs inside a try.
     */
    GoogleMap googleMap;
    @BindView(R.id.i_iv)
    ImageView information_iv;
    @BindView(R.id.convenience_charge_tv)
    TextView convenienceChargeTv;
    @BindView(R.id.base_amt_tv)
    TextView baseAmountTv;
    @BindView(R.id.gst_on_conv_tv)
    TextView gstOnConvTv;
    @BindView(R.id.otp_label_tv)
    TextView otp_label_tv;
    @BindView(R.id.otp_ll)
    LinearLayout otpll;
    @BindView(R.id.map_layout_rl)
    RelativeLayout map_layout_rl;
    /**
     * The six timeline steps run in screen order: placed, confirmed, assigned, dispatched,
     * dispensed, delivered. toggleTimeLineLevel colours them from a numeric status code.
     */
    @BindView(R.id.timeline_order_placed)
    TimelineView timelineViewOrderPlaced;
    @BindView(R.id.timeline_order_confirmed)
    TimelineView timelineViewOrderConfirmed;
    @BindView(R.id.timeline_order_assigned)
    TimelineView timelineViewOrderAssigned;
    @BindView(R.id.timeline_order_dispatched)
    TimelineView timelineViewOrderDispatched;
    @BindView(R.id.timeline_order_dispensed)
    TimelineView timelineViewOrderDispensed;
    @BindView(R.id.timeline_order_delivered)
    TimelineView timelineViewOrderDelivered;
    EditText name;
    Handler handler;
    /**
     * Holds only the most recent request, because each network method overwrites it. onPause and
     * onDestroyView can therefore cancel just that last request.
     */
    RetrofitRequest retrofitRequest;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    /**
     * Created in onViewCreated from the bound bottomSheet, so it is null before binding.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Details of the order currently shown. getUpcomingOrderDetails or the demo data set it;
     * updateUI and the demo buttons read it and need it non-null.
     */
    private UpcomingOrderDetailsEntity upcomingOrderDetailsEntity;
    /**
     * Spinner labels built by updateAssetSpinner, in the same order as orderTrackingEntities.
     */
    private ArrayList<String> upcomingOrders;
    private View rootView;
    /**
     * Order list from the status response. Index i matches spinner position i, which both
     * setSpinnerItem and the spinner listener rely on. It is set to null after the last remaining
     * order is cancelled.
     */
    private ArrayList<OrderTrackingEntity> orderTrackingEntities;
    private Unbinder unbinder;
    /**
     * The order picked in the spinner. Its id drives the details, tracking and cancel requests,
     * and its coordinates place the asset marker.
     */
    private OrderTrackingEntity orderTrackingEntity;
    /**
     * Markers on the map. The driver marker uses the key "currentLocation" and the asset marker
     * uses the asset name as its key. recenterGoogleMaps fits the camera around every entry.
     */
    private HashMap<String, Marker> mapMarkers = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; binding and setup wait for
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_upcoming_order_history, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the static Common fields saved by onSaveInstanceState before anything below
        // reads Common.customer or Common.activeOrder.
        Common.getDataFromBundleToCommonClass(savedInstanceState);
        rootView = view;
        // Binding must come before any bound field is used, including the
        // BottomSheetBehavior.from(bottomSheet) call on the next line.
        ButterKnife.bind(this, view);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Starting state: every optional view is hidden and only the loading layout shows, until
        // getActiveOrderAsset or a response decides what to display.
        demo_order_placed.setVisibility(View.GONE);
        demo_order_confirmed.setVisibility(View.GONE);
        demo_order_assigned.setVisibility(View.GONE);
        demo_order_dispatch.setVisibility(View.GONE);
        demo_order_dispense.setVisibility(View.GONE);
        demo_order_deliver.setVisibility(View.GONE);
        travel_eta_vg.setVisibility(View.GONE);
        freight_eta_vg.setVisibility(View.GONE);
        distance_vg.setVisibility(View.GONE);
        lnrLayoutMain.setVisibility(View.GONE);
        lnrLayoutNoOrder.setVisibility(View.GONE);
        upcomingOrdersTv.setVisibility(View.GONE);
        upcomingOrderSpinner.setVisibility(View.GONE);
        lnrLayoutProgress.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        message_ll.setVisibility(View.GONE);
        checkStautsPrgBar.setVisibility(View.INVISIBLE);
        txtOTP.setText("");


        // Reads Common.activeOrder to decide whether to load orders, and installs the remaining
        // listeners. The refresh, tooltip and sheet listeners below are set after it, so they
        // exist even when it returns early.
        getActiveOrderAsset(savedInstanceState);
        refreshOrderStatusRl.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
        refreshOrderStatusRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In demo mode a swipe only stops the indicator; the demo order changes only
                // through the demo buttons.
                if (!Common.isDemoEnvironment)
                    hitApiGetOrderStatus(Common.customer.getUserId());
                else
                    refreshOrderStatusRl.setRefreshing(false);

            }
        });

        information_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new tooltip is built on each tap and anchored above the info icon.
                SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity())
                        .anchorView(information_iv)
                        .text("By providing this Complete OTP to Repos Driver you confirm that you have accepted right Quantity & Quality and you accepted terms and condition for payment")
                        .textColor(getResources().getColor(R.color.colorWhite))
                        .arrowColor(getResources().getColor(R.color.colorGreen))
                        .backgroundColor(getResources().getColor(R.color.colorGreen))
                        .gravity(Gravity.TOP)
                        .animated(true)
                        .transparentOverlay(false)
                        .build();
                tooltip.show();
            }
        });

        //keep the arrow icon in sync with the bottom sheet state and let it toggle the sheet
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // While the tracked order's status is "9" or "2", any drag is undone by forcing
                // the sheet open and hiding the arrow. This keeps the sheet expanded in the state
                // that updateUI labels as pending driver assignment.
                if (orderTrackingEntity != null) {
                    if ((orderTrackingEntity.getStatus().equals("9") || orderTrackingEntity.getStatus().equals("2")) && newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        upDownArrowBottomSheetIv.setVisibility(View.GONE);
                    }
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    upDownArrowBottomSheetIv.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    upDownArrowBottomSheetIv.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                }
                // The arrow's click listener is set only here, so it has none until the sheet
                // first changes state, and it is replaced on every later change.
                upDownArrowBottomSheetIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            upDownArrowBottomSheetIv.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            upDownArrowBottomSheetIv.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                        }
                    }
                });

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Pairs with the restore call in onViewCreated, so a recreated fragment gets back the static
     * Common data.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Common.saveCommonClassDataInBundle(outState);
    }


    /**
     * Wires the six demo buttons. Each click updates the dummy order, redraws the timeline and
     * calls updateUI, so orderTrackingEntity and upcomingOrderDetailsEntity must already be set by
     * hitApiGetOrderStatus.
     */
    private void setUpDemoOrderManagingListeners() {
        //each demo button moves the order to its status, unless it is already there
        demo_order_placed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("1")){
                    Common.dummyModeData.makeDemoOrderStatusPlaced(upcomingOrderDetailsEntity);
                    toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));
                    mapLayout.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    updateUI();
                }
            }
        });


        demo_order_confirmed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("9")){
                    Common.dummyModeData.makeDemoOrderStatusConfirmed(upcomingOrderDetailsEntity);
                    toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));
                    mapLayout.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    updateUI();
                }
            }
        });


        demo_order_dispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("6")){
                    Common.dummyModeData.makeDemoOrderStatusDispatched(upcomingOrderDetailsEntity);
                    toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));
                    mapLayout.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    updateUI();
                }
            }
        });

        demo_order_assigned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("2")){
                    Common.dummyModeData.makeDemoOrderStatusAssigned(upcomingOrderDetailsEntity);
                    toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));
                    mapLayout.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    updateUI();
                }
            }
        });


        // Unlike the other demo buttons, dispense leaves map visibility and sheet state to
        // updateUI.
        demo_order_dispense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("5")){
                    Common.dummyModeData.makeDemoOrderStatusDispensed(upcomingOrderDetailsEntity);
                    toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));
                    updateUI();
                }
            }
        });

        demo_order_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("3")){
                    Common.dummyModeData.makeDemoOrderStatusDelivered(upcomingOrderDetailsEntity);
                    toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));
                    mapLayout.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    updateUI();
                }
            }
        });

    }

    /**
     * Renders upcomingOrderDetailsEntity and orderTrackingEntity into the cards. Both must be
     * non-null, and the status must be a numeric string because it is parsed. Visibility rules run
     * in sequence, so a later block overrides an earlier one for the same view.
     */
    private void updateUI() {

        toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));

        // Statuses "9" and "2" show the support number from the customer config and "N/A" in place
        // of the driver's details.
        if (upcomingOrderDetailsEntity.getStatus().equals("9") || upcomingOrderDetailsEntity.getStatus().equals("2")) {
            driverContactStaticTv.setText("Repos Contact");
            txtDriverName.setText("Pending Driver Assignment");
            txtDriverNo.setText(Common.customer.getConfig().getSupportNumber());
            txtVehicleNo.setText("N/A");
        } else {
            driverContactStaticTv.setText("Driver Contact");
            txtDriverName.setText(upcomingOrderDetailsEntity.getDriverName());
            txtDriverNo.setText(upcomingOrderDetailsEntity.getDriverMobile());
            txtVehicleNo.setText(upcomingOrderDetailsEntity.getVehicleNo());
            toggleTimeLineLevelAsync(Integer.parseInt(upcomingOrderDetailsEntity.getStatus()));
            travel_eta_vg.setVisibility(View.VISIBLE);
            freight_eta_vg.setVisibility(View.VISIBLE);
            distance_vg.setVisibility(View.VISIBLE);
        }
        txtOrderId.setText(orderTrackingEntity.getLabelOrderID());
        // The quantity is parsed as a double and truncated, so "1500.75" becomes "1500". A
        // non-numeric quantity throws NumberFormatException here.
        String quantity = String.valueOf((int) Double.parseDouble(orderTrackingEntity.getQuantity()));
        txtQuantity.setText(quantity + "");
        txtTotalETA.setText(upcomingOrderDetailsEntity.getEstimatedTime());
        txtFreightETA.setText(upcomingOrderDetailsEntity.getFreightEta());
        travel_eta_tv.setText(upcomingOrderDetailsEntity.getTravelTimeDisp());
        txtDistance.setText(upcomingOrderDetailsEntity.getDistance() + " KM");
        txtOTP.setText(upcomingOrderDetailsEntity.getOtp());

        assetNameTv.setText(orderTrackingEntity.getAssetName());
        completeOtpTv.setText(upcomingOrderDetailsEntity.getOrder_complete_otp());
        // Each amount is formatted with two decimals, so 49.5 becomes "INR 49.50". String.format
        // uses the default locale, so the decimal separator follows the device locale.
        convenienceChargeTv.setText("INR "+ String.format("%.2f", upcomingOrderDetailsEntity.getConvenienceCharge()));
        baseAmountTv.setText("INR "+String.format("%.2f", upcomingOrderDetailsEntity.getBaseAmount()));
        gstOnConvTv.setText("INR "+ String.format("%.2f", upcomingOrderDetailsEntity.getGstOnConvCharge()));
        totalAmtTv.setText("INR " + String.format("%.2f", upcomingOrderDetailsEntity.getTotalAmount()));
        assetAddressTv.setText(upcomingOrderDetailsEntity.getAssetAddress());

        if (upcomingOrderDetailsEntity.isPaid())
            paymentStatusTv.setText("PAID");
        else
            paymentStatusTv.setText("UNPAID");
        // Modes 1 to 4 map to labels; any other value leaves the previous text in place.
        if (upcomingOrderDetailsEntity.getPaymentMode() == 1) {
            paymentModeTv.setText("CASH");
        } else if (upcomingOrderDetailsEntity.getPaymentMode() == 2) {
            paymentModeTv.setText("CHEQUE");
        } else if (upcomingOrderDetailsEntity.getPaymentMode() == 3) {
            paymentModeTv.setText("NET BANKING");
        } else if (upcomingOrderDetailsEntity.getPaymentMode() == 4) {
            paymentModeTv.setText("OTHER");
        }

        // Empty or "N/A" ETAs read as "-". The travel check tests getTravelTime, while the shown
        // text comes from getTravelTimeDisp.
        if (upcomingOrderDetailsEntity.getFreightEta().equals("") || upcomingOrderDetailsEntity.getFreightEta().equals("N/A")) {
            txtFreightETA.setText("-");
        }

        if (upcomingOrderDetailsEntity.getEstimatedTime().equals("") || upcomingOrderDetailsEntity.getEstimatedTime().equals("N/A")) {
            txtTotalETA.setText("-");
        }

        if (upcomingOrderDetailsEntity.getTravelTime().equals("") || upcomingOrderDetailsEntity.getTravelTime().equals("N/A")) {
            travel_eta_tv.setText("-");
        }
        upcomingOrdersTv.setVisibility(View.VISIBLE);
        upcomingOrderSpinner.setVisibility(View.VISIBLE);
        lnrLayoutProgress.setVisibility(View.GONE);
        lnrLayoutNoOrder.setVisibility(View.GONE);
        lnrLayoutMain.setVisibility(View.VISIBLE);
        // On every path through updateUI these three groups end hidden, whatever the driver branch
        // above set.
        travel_eta_vg.setVisibility(View.GONE);
        freight_eta_vg.setVisibility(View.GONE);
        distance_vg.setVisibility(View.GONE);
        // A driver name of "N/A" also reads as pending assignment, for any status.
        if (upcomingOrderDetailsEntity.getDriverName().equals("N/A")) {
            txtDriverName.setText("Pending Driver Assignment");
        }

        // Only status "6" shows the map and fetches the driver location; the map is cleared only
        // once onMapReady has set googleMap.
        if (upcomingOrderDetailsEntity.getStatus().equals("6")) {
            mapLayout.setVisibility(View.VISIBLE);
            upDownArrowBottomSheetIv.setVisibility(View.VISIBLE);
            bottomSheet.setVisibility(View.VISIBLE);
            if (googleMap != null)
                googleMap.clear();
            getCurrentDriverLocation(upcomingOrderDetailsEntity.getOrderId());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            upDownArrowBottomSheetIv.setVisibility(View.GONE);
        }

        // Status "7" shows the server's message and hides the cancel button. The check-status
        // button is made visible on both branches.
        if(upcomingOrderDetailsEntity.getStatus().equals("7")) {
            message_ll.setVisibility(View.VISIBLE);
            message_tv.setText(upcomingOrderDetailsEntity.getMessage());
            btnCheckOrderStatus.setVisibility(View.VISIBLE);
            checkStautsPrgBar.setVisibility(View.INVISIBLE);
            btnCancelOrder.setVisibility(View.GONE);
        } else {
            message_ll.setVisibility(View.GONE);
            message_tv.setText("");
            btnCheckOrderStatus.setVisibility(View.VISIBLE);
            checkStautsPrgBar.setVisibility(View.INVISIBLE);
        }
        // For any status other than "5" or "7", the OTP text is set again from the details.
        if (upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("5") ||
                upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("7")) {
            travel_eta_vg.setVisibility(View.GONE);
            freight_eta_vg.setVisibility(View.GONE);
            distance_vg.setVisibility(View.GONE);
        } else {
            txtOTP.setText(upcomingOrderDetailsEntity.getOtp());
        }
        // Cancel is offered only for statuses outside 3, 4, 5, 6 and 7, for example "1", "2" or
        // "9".
        if (upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("5") ||
                upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("3") ||
                upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("4") ||
                upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("6") ||
                upcomingOrderDetailsEntity.getStatus().equalsIgnoreCase("7")) {
            btnCancelOrder.setVisibility(View.GONE);
        } else {
            btnCancelOrder.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Resets all six steps, then colours the ones the code has reached. A plain comparison will
     * not do because status codes are not in timeline order. Level 6 colours placed, confirmed,
     * assigned and dispatched; level 9 colours placed and confirmed; level 4 colours only placed,
     * through the >= 1 test; level 0 leaves everything reset.
     */
    void toggleTimeLineLevel(int level) {
        //reset
        timelineViewOrderPlaced.setMarkerColor(Color.parseColor("#ffffff"));
        timelineViewOrderPlaced.setStartLine(Color.parseColor("#ffffff"), 0);
        timelineViewOrderPlaced.setEndLine(Color.parseColor("#ffffff"), 0);

        timelineViewOrderConfirmed.setMarkerColor(Color.parseColor("#ffffff"));
        timelineViewOrderConfirmed.setStartLine(Color.parseColor("#ffffff"), 0);
        timelineViewOrderConfirmed.setEndLine(Color.parseColor("#ffffff"), 0);

        timelineViewOrderAssigned.setMarkerColor(Color.parseColor("#ffffff"));
        timelineViewOrderAssigned.setStartLine(Color.parseColor("#ffffff"), 0);
        timelineViewOrderAssigned.setEndLine(Color.parseColor("#ffffff"), 0);

        timelineViewOrderDispatched.setMarkerColor(Color.parseColor("#ffffff"));
        timelineViewOrderDispatched.setStartLine(Color.parseColor("#ffffff"), 0);
        timelineViewOrderDispatched.setEndLine(Color.parseColor("#ffffff"), 0);

        timelineViewOrderDispensed.setMarkerColor(Color.parseColor("#ffffff"));
        timelineViewOrderDispensed.setStartLine(Color.parseColor("#ffffff"), 0);
        timelineViewOrderDispensed.setEndLine(Color.parseColor("#ffffff"), 0);


        timelineViewOrderDelivered.setMarkerColor(Color.parseColor("#ffffff"));
        timelineViewOrderDelivered.setStartLine(Color.parseColor("#ffffff"), 0);
        timelineViewOrderDelivered.setEndLine(Color.parseColor("#ffffff"), 0);

        //highlight every step the status code has reached
        if (level >= 1) {
            timelineViewOrderPlaced.setMarkerColor(Color.parseColor("#00B250"));
            timelineViewOrderPlaced.setStartLine(Color.parseColor("#00B250"), 0);
            timelineViewOrderPlaced.setEndLine(Color.parseColor("#00B250"), 0);
        }
        if (level == 2 || level == 6
                || level == 5 || level == 3 || level == 7
        || level == 9) {
            timelineViewOrderConfirmed.setMarkerColor(Color.parseColor("#00B250"));
            timelineViewOrderConfirmed.setStartLine(Color.parseColor("#00B250"), 0);
            timelineViewOrderConfirmed.setEndLine(Color.parseColor("#00B250"), 0);

        }

        if (level == 2 || level == 6
                || level == 5 || level == 3 || level == 7) {
            timelineViewOrderAssigned.setMarkerColor(Color.parseColor("#00B250"));
            timelineViewOrderAssigned.setStartLine(Color.parseColor("#00B250"), 0);
            timelineViewOrderAssigned.setEndLine(Color.parseColor("#00B250"), 0);
        }

        if (level == 6
                || level == 5 || level == 3 || level == 7) {
            timelineViewOrderDispatched.setMarkerColor(Color.parseColor("#00B250"));
            timelineViewOrderDispatched.setStartLine(Color.parseColor("#00B250"), 0);
            timelineViewOrderDispatched.setEndLine(Color.parseColor("#00B250"), 0);
        }
        if (level == 5
                || level == 3 || level == 7) {
            timelineViewOrderDispensed.setMarkerColor(Color.parseColor("#00B250"));
            timelineViewOrderDispensed.setStartLine(Color.parseColor("#00B250"), 0);
            timelineViewOrderDispensed.setEndLine(Color.parseColor("#00B250"), 0);
        }

        if (level == 3) {
            timelineViewOrderDelivered.setMarkerColor(Color.parseColor("#00B250"));
            timelineViewOrderDelivered.setStartLine(Color.parseColor("#00B250"), 0);
            timelineViewOrderDelivered.setEndLine(Color.parseColor("#00B250"), 0);
        }


        // Forces each step to redraw with its new colours.
        timelineViewOrderPlaced.invalidate();
        timelineViewOrderConfirmed.invalidate();
        timelineViewOrderAssigned.invalidate();
        timelineViewOrderDispatched.invalidate();
        timelineViewOrderDispensed.invalidate();
        timelineViewOrderDelivered.invalidate();
    }

    /**
     * runOnUiThread runs the update at once on the main thread or posts it there from any other
     * thread. getActivity() must be non-null, so the fragment has to be attached.
     */
    void toggleTimeLineLevelAsync(final int level) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toggleTimeLineLevel(level);
            }
        });
    }

    /**
     * The button stays disabled until getCurrentDriverLocation re-enables it on its demo, success,
     * exception or failure path.
     */
    @OnClick(R.id.btn_track_order)
    public void trackOrder() {
        btnTrackOrder.setEnabled(false);
        getCurrentDriverLocation(Integer.parseInt(orderTrackingEntity.getOrderId()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the most recent request held in retrofitRequest when the view goes away.
        if (retrofitRequest != null) {
            retrofitRequest.cancelRequest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = new Handler();
    }

    /**
     * Asks for confirmation; only YES sends the cancel request for orderTrackingEntity.
     */
    @OnClick(R.id.btn_cancel_order)
    public void cancelOrder() {
        AlertDialogBox.getConfirmDialog(getActivity(), "Cancel Order", "Are you sure you want to cancel order ?", "YES", "NO", true, new IAlertDialogBox() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR2)
            @Override
            public void onButtonClicked(boolean val) {
                if (val) {
                    hitApiCancelOrder(Integer.parseInt(orderTrackingEntity.getOrderId()));
                }
            }
        });
    }

     /**
      * Fetches one order's details. While it runs, the progress bar replaces the check-status
      * button. A 200 response stores the details and redraws the timeline, then either leaves for
      * the home activity on status "3" or calls updateUI. Any other code shows a toast and
      * restores the button.
      */
     private void getUpcomingOrderDetails(final int orderId) {
        checkStautsPrgBar.setVisibility(View.VISIBLE);
        btnCheckOrderStatus.setVisibility(View.INVISIBLE);
        btnCheckOrderStatus.setEnabled(false);
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<UpcomingDetailsBaseEntity> upcomingOrderDetails = retrofitInterface.getUpcomingOrderDetails(orderId);

        retrofitRequest = new RetrofitRequest<>(getActivity(), 3);
        retrofitRequest.retrofitRequest(upcomingOrderDetails, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    UpcomingDetailsBaseEntity upcomingDetailsBaseEntity = (UpcomingDetailsBaseEntity) response.body();
                    upcomingOrderDetailsEntity = upcomingDetailsBaseEntity.getUpcomingOrderDetailsEntity();
                    String status = upcomingOrderDetailsEntity.getStatus();
                    toggleTimeLineLevelAsync(Integer.parseInt(status));
                    // Status "3" starts the home activity instead of rendering the order. This
                    // fragment's activity is not finished here.
                    if (upcomingOrderDetailsEntity.getStatus().equals("3")) {
                        Intent intent = new Intent(getActivity(), NewHomeActivity.class);
                        startActivity(intent);
                    } else {
                        updateUI();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    btnCheckOrderStatus.setVisibility(View.VISIBLE);
                    checkStautsPrgBar.setVisibility(View.INVISIBLE);
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                btnCheckOrderStatus.setVisibility(View.VISIBLE);
                checkStautsPrgBar.setVisibility(View.INVISIBLE);
                // A failure carrying the no-internet message ends without a toast.
                if("no internet connection available".equalsIgnoreCase(t.getMessage()))
                    return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
         // The button is re-enabled as soon as the request is handed over, not when its response
         // arrives. Its INVISIBLE visibility hides it until then.
         btnCheckOrderStatus.setEnabled(true);
    }


    /**
     * Fetches the driver's position for an order and draws it with the asset and the route. In
     * demo mode it returns at once with the track button enabled again.
     */
    private void getCurrentDriverLocation(final int orderId) {
        if(Common.isDemoEnvironment){
            btnTrackOrder.setEnabled(true);
            return;
        }
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<DriverLocationBaseEntity> driverLocationBaseEntityCall = retrofitInterface.getDriverLocation(orderId);
        retrofitRequest = new RetrofitRequest<>(getActivity(), 3);
        retrofitRequest.retrofitRequest(driverLocationBaseEntityCall, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                try {
                    DriverLocationBaseEntity driverLocationBaseEntity = (DriverLocationBaseEntity) response.body();
                    DriverLocationEntity driverLocationEntity = driverLocationBaseEntity.getDriverLocationEntity();
                    // A latitude or longitude of exactly -1 marks that no location is known, and
                    // the message view says so.
                    if (driverLocationEntity.getLatitude() != -1 && driverLocationEntity.getLongitude() != -1) {
                        // The driver marker of the previous response is removed first; on the
                        // first response there is none, and the catch absorbs the lookup's
                        // exception.
                        try {
                            mapMarkers.get("currentLocation").remove();
                            mapMarkers.remove("currentLocation");
                        } catch (Exception e) {

                        }
                        btnTrackOrder.setEnabled(true);
                        LatLng driverLocation = new LatLng(driverLocationEntity.getLatitude(), driverLocationEntity.getLongitude());
                        // The new driver marker is rotated by the reported direction angle.
                        // flat(true) lays it on the map surface so that it turns with the map.
                        mapMarkers.put("currentLocation", googleMap.addMarker(new MarkerOptions().position(driverLocation).
                                rotation(driverLocationEntity.getDirectionAngle()).title("Current Location")
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tanker2)).draggable(false).flat(true)));

                        // The asset marker uses the tracking entity's customer coordinates. It is
                        // keyed by asset name, so each response replaces the map entry with the
                        // newest marker.
                        LatLng assetLocation = new LatLng(Double.parseDouble(orderTrackingEntity.getCustomerLatitude()), Double.parseDouble(orderTrackingEntity.getCustomerLongitude()));
                        Marker marker = googleMap.addMarker(new MarkerOptions().position(assetLocation).title("Asset Location").icon(BitmapDescriptorFactory.fromResource(R.drawable.barrel_32)).draggable(false).flat(true));
                        mapMarkers.put(orderTrackingEntity.getAssetName(), marker);

                        // A zoom cap of 17 limits how close recenterGoogleMaps can zoom when the
                        // driver and asset are near each other.
                        googleMap.setMaxZoomPreference(17);
                        recenterGoogleMaps(mapMarkers);

                        // The route is drawn as two-point polygons between consecutive points, so
                        // 4 points give 3 segments and a single point draws none.
                        if (driverLocationEntity.getPolyLinePointsLists() != null && driverLocationEntity.getPolyLinePointsLists().size() != 0) {
                            for (int i = 0; i < driverLocationEntity.getPolyLinePointsLists().size() - 1; i++) {
                                googleMap.addPolygon(new PolygonOptions()
                                        .add(new LatLng(driverLocationEntity.getPolyLinePointsLists().get(i).getPolyLineLat(),
                                                driverLocationEntity.getPolyLinePointsLists().get(i).getPolyLineLon()),
                                                new LatLng(driverLocationEntity.getPolyLinePointsLists().get(i + 1).getPolyLineLat(),
                                                        driverLocationEntity.getPolyLinePointsLists().get(i + 1).getPolyLineLon()))
                                        .strokeWidth(7)
                                        .strokeColor(Color.BLUE)
                                        .strokeJointType(JointType.ROUND));
                            }
                        }

                    } else {
                        locationMessageTv.setText("Driver Location Not Found");
                    }
                } catch (Exception e) {
                    // Any exception here re-enables the button and prints the stack trace.
                    // Examples are a null body, a null googleMap before onMapReady, or unparsable
                    // customer coordinates.
                    btnTrackOrder.setEnabled(true);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                btnTrackOrder.setEnabled(true);
                if("no internet connection available".equalsIgnoreCase(t.getMessage()))
                    return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Selects the spinner row whose order id equals orderId. An id of 0 is ignored, and no match
     * leaves the selection unchanged. If the id appears twice, the last match wins. Each listed id
     * is parsed, so a non-numeric id throws.
     */
    private void setSpinnerItem(int orderId) {
        if (orderId != 0) {
            if (orderTrackingEntities != null) {
                for (int i = 0; i < orderTrackingEntities.size(); i++) {
                    if (Integer.parseInt(orderTrackingEntities.get(i).getOrderId()) == orderId) {
                        upcomingOrderSpinner.setSelection(i);
                    }
                }
            }
        }

    }

    /**
     * fetch order status
     */
    public void hitApiGetOrderStatus(int userId) {

        // Every demo call reloads the dummy entities and passes the details to
        // makeDemoOrderStatusPlaced, including the call made on each onResume.
        if (Common.isDemoEnvironment) {
            //hide refresh circle
            refreshOrderStatusRl.setRefreshing(false);
            //fetch active order
            orderTrackingEntity = Common.dummyModeData.getOrderTrackingEntity();
            orderTrackingEntities = Common.dummyModeData.getOrderTrackingEntities();
            upcomingOrderDetailsEntity = Common.dummyModeData.getUpcomingOrderDetailsEntity();
            Common.dummyModeData.makeDemoOrderStatusPlaced(upcomingOrderDetailsEntity);
            // With no demo order, the same no-orders view appears as for an empty list.
            if (orderTrackingEntity == null || orderTrackingEntities == null) {
                lnrLayoutProgress.setVisibility(View.GONE);
                lnrLayoutMain.setVisibility(View.GONE);
                noUpcomingOrder.setText("No Upcoming Orders");
                lnrLayoutNoOrder.setVisibility(View.VISIBLE);
                refreshOrderStatusRl.setRefreshing(false);
                mapLayout.setVisibility(View.GONE);
                bottomSheet.setVisibility(View.GONE);
                upDownArrowBottomSheetIv.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                upcomingOrderSpinner.setVisibility(View.GONE);
                upcomingOrdersTv.setVisibility(View.GONE);
            } else {
                updateAssetSpinner(orderTrackingEntities);
                updateUI();
            }
            return;
        } else {
            try {
                retrofitInstance = RetrofitInstance.getInstance();
                retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
                Call<OrderTrackingBaseEntity> orderStatusCall = retrofitInterface.getOrderStatus(userId);
                retrofitRequest = new RetrofitRequest<>(getActivity(), 3);
                retrofitRequest.retrofitRequest(orderStatusCall, new IRetrofitCallback() {
                    @Override
                    public Request onResponse(Call call, Response response) {
                        if (response.code() == 200) {
                            OrderTrackingBaseEntity orderTrackingBaseEntity = (OrderTrackingBaseEntity) response.body();
                            // The list replaces the previous one in full; the spinner is rebuilt
                            // from it below.
                            orderTrackingEntities = orderTrackingBaseEntity.getOrderTrackingEntity();
                            if (orderTrackingEntities.size() == 0) {
                                lnrLayoutProgress.setVisibility(View.GONE);
                                lnrLayoutMain.setVisibility(View.GONE);
                                noUpcomingOrder.setText("No Upcoming Orders");
                                lnrLayoutNoOrder.setVisibility(View.VISIBLE);
                                refreshOrderStatusRl.setRefreshing(false);
                                mapLayout.setVisibility(View.GONE);
                                bottomSheet.setVisibility(View.GONE);
                                upDownArrowBottomSheetIv.setVisibility(View.GONE);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                upcomingOrderSpinner.setVisibility(View.GONE);
                                upcomingOrdersTv.setVisibility(View.GONE);
                            } else {
                                refreshOrderStatusRl.setRefreshing(false);
                                updateAssetSpinner(orderTrackingEntities);
                                // The order last chosen (Common.orderId, from the dashboard or the
                                // spinner) is shown after every load while it is listed, else the first.
                                setSpinnerItem(Common.orderId);
                                // Reading the entity from the spinner's selected position, rather
                                // than from the loop match, keeps orderTrackingEntity in step with
                                // the row the user sees.
                                orderTrackingEntity = orderTrackingEntities.get(upcomingOrderSpinner.getSelectedItemPosition());
                                getUpcomingOrderDetails(Integer.parseInt(orderTrackingEntity.getOrderId()));

                            }
                        } else {
                            // A non-200 response hides the order views and the map and shows
                            // "Something Went Wrong" in the no-order layout.
                            lnrLayoutProgress.setVisibility(View.GONE);
                            lnrLayoutMain.setVisibility(View.GONE);
                            refreshOrderStatusRl.setRefreshing(false);
                            noUpcomingOrder.setText("Something Went Wrong");
                            lnrLayoutNoOrder.setVisibility(View.VISIBLE);
                            mapLayout.setVisibility(View.GONE);
                            bottomSheet.setVisibility(View.GONE);
                            upDownArrowBottomSheetIv.setVisibility(View.GONE);
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            upcomingOrderSpinner.setVisibility(View.GONE);
                            upcomingOrdersTv.setVisibility(View.GONE);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // The refresh spinner stops on every failure. With the no-internet message
                        // the loading view stays on screen, since nothing below runs.
                        refreshOrderStatusRl.setRefreshing(false);
                        if("no internet connection available".equalsIgnoreCase(t.getMessage()))
                            return;
                        lnrLayoutProgress.setVisibility(View.GONE);
                        lnrLayoutMain.setVisibility(View.GONE);
                        noUpcomingOrder.setText("Something Went Wrong");
                        lnrLayoutNoOrder.setVisibility(View.VISIBLE);
                        mapLayout.setVisibility(View.GONE);
                        bottomSheet.setVisibility(View.GONE);
                        upDownArrowBottomSheetIv.setVisibility(View.GONE);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        upcomingOrderSpinner.setVisibility(View.GONE);
                        upcomingOrdersTv.setVisibility(View.GONE);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Fits the camera around every marker in the given map. Padding is 40% of screen width, so a
     * 1080-pixel-wide screen leaves 432 pixels on each side. The size passed is the full display,
     * not the map view. An empty map returns early because LatLngBounds.Builder.build throws when
     * no point was included.
     */
    private void recenterGoogleMaps(final HashMap<String, Marker> hashMapMarker) {
        if (hashMapMarker.size() < 1) {
            return;
        }
        try {
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (Map.Entry<String, Marker> m : hashMapMarker.entrySet()) {
                        builder.include((m.getValue()).getPosition());
                    }

                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().heightPixels;
                    int padding = (int) (width * 0.40); // offset from edges of the map, 40% of screen width

                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    googleMap.animateCamera(cu);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the order view for the loading layout, then cancels either in the demo store or
     * through the network.
     */
    public void hitApiCancelOrder(int orderId) {
        lnrLayoutMain.setVisibility(View.GONE);
        lnrLayoutNoOrder.setVisibility(View.GONE);
        lnrLayoutProgress.setVisibility(View.VISIBLE);
        upcomingOrderSpinner.setVisibility(View.GONE);
        upcomingOrdersTv.setVisibility(View.GONE);
        // In demo mode the cancellation dialog is shown first; it reads only fragment fields.
        // After that, the dummy store marks the order "4", clears the placed flag and tracking
        // entity, adds a notification and marks the last history entry "4".
        if (Common.isDemoEnvironment) {
            handleCancelOrderResponse();
            //update demo store

            Common.dummyModeData.getOrderTrackingEntity().setStatus("4");
            Common.dummyModeData.isOrderPlaced = false;
            Common.dummyModeData.setOrderTrackingEntity(null);
            Common.dummyModeData.notificationEntityArrayList.add(new NotificationEntity("4",
                    "Your Order of ID:REPOS00002 is cancelled.", "2", "3 Oct 2018 8:00 PM"));
            // The history list must hold at least one entry, or get throws
            // IndexOutOfBoundsException.
            Common.dummyModeData.orderHistoryEntityList.get(Common.dummyModeData.orderHistoryEntityList.size() - 1).setStatus("4");
            return;
        } else {

            try {
                retrofitInstance = RetrofitInstance.getInstance();
                retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
                Call<BaseSuccessResponse> baseCancelOrderEntityCall = retrofitInterface.cancelOrder(orderId);
                retrofitRequest = new RetrofitRequest<>(getActivity(), 3);
                retrofitRequest.retrofitRequest(baseCancelOrderEntityCall, new IRetrofitCallback() {
                    @Override
                    public Request onResponse(Call call, Response response) {
                        int code = response.code();
                        if (code == 200) {
                            // The cancellation dialog and any follow-up reload run only on a 200
                            // response.
                            handleCancelOrderResponse();
                        } else {
                            // Any other code puts the order view and spinner back and shows the
                            // error toast.
                            lnrLayoutMain.setVisibility(View.VISIBLE);
                            lnrLayoutNoOrder.setVisibility(View.GONE);
                            lnrLayoutProgress.setVisibility(View.GONE);
                            upcomingOrderSpinner.setVisibility(View.VISIBLE);
                            upcomingOrdersTv.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // On failure the order view comes back; the no-internet case returns
                        // before the toast.
                        lnrLayoutMain.setVisibility(View.VISIBLE);
                        lnrLayoutNoOrder.setVisibility(View.GONE);
                        lnrLayoutProgress.setVisibility(View.GONE);
                        if("no internet connection available".equalsIgnoreCase(t.getMessage()))
                            return;
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the "order_status" flag in the "order" preferences before leaving. apply writes it in
     * the background. The home activity then starts and this one finishes.
     */
    public void startHomeActivity() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("order_status", false);
        editor.apply();
        Intent intent = new Intent(getActivity(), NewHomeActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shows the cancellation dialog. What follows depends on whether other orders remain in
     * orderTrackingEntities, which must be non-null here.
     */
    public void handleCancelOrderResponse() {
        final Dialog dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView, because the window rejects feature
        // requests once content is set.
        if (dialog.getActionBar() != null)
            dialog.getActionBar().hide();
        if (dialog.getWindow() != null)
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_box_simple_order_confirmed);

        TextView txt_next = (TextView) dialog.findViewById(R.id.txt_next);
        final TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) dialog.findViewById(R.id.message);
        LinearLayout root_ll = (LinearLayout) dialog.findViewById(R.id.root_ll);

        txt_title.setText("Order Cancelled");
        txt_title.setBackgroundColor(0xFFFF0000);
        txt_message.setText("Your Order of ID: " + orderTrackingEntity.getLabelOrderID() + " has been cancelled.");

        // With at most one listed order, nothing remains to show. The list and Common.activeOrder
        // are cleared, and dismissing the dialog, by its button or by back, goes home and closes
        // the task's activities through finishAffinity.
        if (orderTrackingEntities.size() <= 1) {
            upcomingOrderSpinner.setVisibility(View.GONE);
            upcomingOrdersTv.setVisibility(View.GONE);

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            // The dialog is sized to 80% of display width before it is shown; a 1080-pixel-wide
            // display gives 864 pixels.
            root_ll.getLayoutParams().width = (int) (width * 0.8);
            dialog.show();

            orderTrackingEntities = null;
            Common.activeOrder = null;

            txt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onDismiss(DialogInterface dialog) {
                    startHomeActivity();
                    getActivity().finishAffinity();
                }
            });
        } else {

            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            root_ll.getLayoutParams().width = (int) (width * 0.8);
            dialog.show();

            txt_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            hitApiGetOrderStatus(Common.customer.getUserId());
            getUpcomingOrderDetails(Integer.parseInt(orderTrackingEntity.getOrderId()));
            upcomingOrderSpinner.setVisibility(View.VISIBLE);
            upcomingOrdersTv.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Called once from onViewCreated. With no active order it shows the no-order view and returns
     * before any listener or the map is set up. A status of "4" clears the active order and
     * returns, leaving the loading layout from onViewCreated on screen. Otherwise it loads orders
     * and wires the listeners and map.
     */
    public void getActiveOrderAsset(final Bundle savedInstanceState) {

        if (Common.activeOrder == null) {
            lnrLayoutProgress.setVisibility(View.GONE);
            lnrLayoutMain.setVisibility(View.GONE);
            lnrLayoutNoOrder.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
            bottomSheet.setVisibility(View.GONE);
            upDownArrowBottomSheetIv.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            upcomingOrderSpinner.setVisibility(View.GONE);
            return;
        } else {
            if (Common.activeOrder.getStatus().equals("4")) {
                Common.activeOrder = null;
                return;
            } else {
                hitApiGetOrderStatus(Common.customer.getUserId());
                // The reset runs synchronously right after the request starts, so the timeline is
                // blank until a response redraws it.
                toggleTimeLineLevel(0);//start with every timeline step reset
            }
        }
        // The demo controls appear only in demo mode, and their listeners are wired only then.
        if(Common.isDemoEnvironment){
            demo_order_placed.setVisibility(View.VISIBLE);
            demo_order_confirmed.setVisibility(View.VISIBLE);
            demo_order_dispatch.setVisibility(View.VISIBLE);
            demo_order_assigned.setVisibility(View.VISIBLE);
            demo_order_dispense.setVisibility(View.VISIBLE);
            demo_order_deliver.setVisibility(View.VISIBLE);
            setUpDemoOrderManagingListeners();
        }
        txtDriverNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials whatever txtDriverNo shows, which is the driver's number or the support
                // number, depending on updateUI. ACTION_DIAL opens the dialer without placing the
                // call.
                String phone = "tel:" + txtDriverNo.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                startActivity(intent);
            }
        });
        btnCheckOrderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In demo mode this button does nothing.
                if(!Common.isDemoEnvironment)
                        getUpcomingOrderDetails(Integer.parseInt(orderTrackingEntity.getOrderId()));
            }
        });

        toggleScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares with exactly 500 pixels, the height the else branch sets; any other
                // height, including the layout's initial one, counts as collapsed.
                if (mapLayout.getLayoutParams().height == 500) {
                    ViewGroup.LayoutParams params = lnrLayoutMain.getLayoutParams();
                    mapLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, params.height));
                    toggleScreen.setImageResource(R.drawable.ic_fullscreen_exit_black_24dp);
                } else {
                    mapLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500));
                    toggleScreen.setImageResource(R.drawable.ic_fullscreen_black_24dp);
                }
            }
        });

        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = "tel:" + txtDriverNo.getText().toString();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                startActivity(intent);
            }
        });

        try {
            // MapView needs its lifecycle calls forwarded by hand, so onCreate and onResume run
            // here before getMapAsync. MapsInitializer readies BitmapDescriptorFactory for the
            // marker icons.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            MapsInitializer.initialize(getActivity().getApplicationContext());
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mMap) {
                    try {
                        // Storing the map lets updateUI, the spinner listener and
                        // getCurrentDriverLocation draw on it later.
                        googleMap = mMap;
                        googleMap.clear();
                        // Needs orderTrackingEntity, which is set only after the list response. If
                        // it is still null, the exception is caught below and the start and end
                        // markers are skipped.
                        getCurrentDriverLocation(Integer.parseInt(orderTrackingEntity.getOrderId()));

                        // The start point is the customer's stationary coordinates and the end
                        // point is the vehicle's coordinates from Common.placeOrderEntity. The
                        // camera centres on the start at zoom 12, and hues 120 and 30 tell the two
                        // default markers apart.
                        LatLng startPoint = new LatLng(Double.parseDouble(Common.customer.getStationaryLatitude()), Double.parseDouble(Common.customer.getStationaryLongitude()));
                        LatLng endPoint = new LatLng(Double.parseDouble(Common.placeOrderEntity.getVehicleEntity().getVehicleLatitude()), Double.parseDouble(Common.placeOrderEntity.getVehicleEntity().getVehicleLongitude()));

                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 12));

                        googleMap.addMarker(new MarkerOptions().position(endPoint).title("End Point").icon(BitmapDescriptorFactory.defaultMarker(120))).showInfoWindow();
                        googleMap.addMarker(new MarkerOptions().position(startPoint).title("Start Point").icon(BitmapDescriptorFactory.defaultMarker(30))).showInfoWindow();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Selecting a row hides the map, expands the sheet and switches orderTrackingEntity.
        // Outside demo mode it also fetches details and the driver location and remembers the
        // choice in Common.orderId. Until details arrive, the timeline is drawn from the list
        // entry's own status.
        upcomingOrderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mapLayout.setVisibility(View.GONE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                if (orderTrackingEntities != null) {
                    orderTrackingEntity = orderTrackingEntities.get(i);
                    if(!Common.isDemoEnvironment) {
                        int orderId = Integer.parseInt(orderTrackingEntities.get(i).getOrderId());
                        getUpcomingOrderDetails(orderId);
                        Common.orderId = orderId;
                        getCurrentDriverLocation(orderId);
                        if (googleMap != null)
                            googleMap.clear();
                    }
                    toggleTimeLineLevelAsync(Integer.parseInt(orderTrackingEntity.getStatus()));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds one label per order as asset name, raw quantity string and "liters". A quantity of
     * "2000" yields "<asset>, 2000 liters", without the truncation used in updateUI. A null list
     * leaves the spinner's adapter unchanged.
     */
    public void updateAssetSpinner(ArrayList<OrderTrackingEntity> orderTrackingEntities) {
        upcomingOrders = new ArrayList<>();
        if (orderTrackingEntities != null) {
            for (OrderTrackingEntity orderTrackingEntity : orderTrackingEntities) {
                upcomingOrders.add(orderTrackingEntity.getAssetName() + ", " + orderTrackingEntity.getQuantity() + " liters");
            }
            ArrayAdapter<String> filterItemsAdapter = new ArrayAdapter<String>(getContext(), R.layout.upcoming_order_spinner, upcomingOrders);
            upcomingOrderSpinner.setAdapter(filterItemsAdapter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only the latest request; earlier ones that were overwritten keep running.
        if (retrofitRequest != null) {
            retrofitRequest.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status is reloaded on every resume.
        hitApiGetOrderStatus(Common.customer.getUserId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the spinner goes back to the order last chosen in
        // Common.orderId.
        if (!hidden) {
            setSpinnerItem(Common.orderId);
        }
    }
}
