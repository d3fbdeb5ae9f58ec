/*
 * Shows the customer's assets and refueller vehicles as map markers, a text panel of per-asset
 * levels, a panel of active order statuses, and either a place-order or a go-to-orders button for
 * the asset chosen in the spinner. onViewCreated binds views, builds the level summary and
 * requests order status; once the map is ready it draws asset markers, loads refuellers and
 * recenters the camera. Most shared state lives in static fields of Common (customer,
 * assetPosition, activeOrder, the demo flag), plus this fragment's marker maps and order list. In
 * demo mode, data from Common.dummyModeData replaces the network calls. onResume redraws and
 * starts a Timer that polls order status, and onStop and onDestroy cancel it.
 */
package com.garromex.reposcustomer.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.NewHomeActivity;
import com.garromex.reposcustomer.PlaceOrderActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.OrderTrackingBaseEntity;
import com.garromex.reposcustomer.entity.OrderTrackingEntity;
import com.garromex.reposcustomer.entity.ServerResponse;
import com.garromex.reposcustomer.entity.Tracker;
import com.garromex.reposcustomer.entity.TrackerBaseEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentOrder extends Fragment {

    private Unbinder unbinder;
    private String TAG = "ED_CUST";
    /**
     * Marker key that recenterGoogleMaps leaves out when it builds the camera bounds.
     */
    private String MyLocationMarkerTitle = "My Location";

    /**
     * Asset markers keyed by asset name, so showUserAssetMarkers can remove an asset's old marker
     * before adding a new one, and map clicks and recentering can walk every asset marker.
     */
    HashMap<String, Marker> hashMapMarker = new HashMap<>();
    /**
     * Refueller markers keyed by vehicle number; handleAllRefuellersApiResponse swaps each
     * vehicle's marker on every response.
     */
    HashMap<String, Marker> refuellersHashMapMarker = new HashMap<>();

    GoogleMap googleMap;
    ArrayList<Tracker> trackersEntities;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;
    Runnable runnable;
    Handler handler;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.recenter_Button)
    FloatingActionButton recenterButton;

    //Overlay related views
    @BindView(R.id.balloon_cv)
    ViewGroup balloon_cv;
    /**
     * The first panel's spinner and text report the refueller search; hitGetAllRefuellersAPI shows
     * the panel and handleAllRefuellersApiResponse hides it.
     */
    @BindView(R.id.balloon_pb)
    ProgressBar balloon_pb;
    @BindView(R.id.balloon_tv)
    TextView balloon_tv;

    /**
     * The second panel holds order status text; whenever there is no status to show, the code
     * hides it and shows the third panel, which holds the asset level summary.
     */
    @BindView(R.id.balloon2_cv)
    ViewGroup balloon2_cv;
    @BindView(R.id.balloon2_pb)
    ProgressBar balloon2_pb;
    @BindView(R.id.balloon2_tv)
    TextView balloon2_tv;

    @BindView(R.id.balloon3_cv)
    ViewGroup balloon3_cv;
    @BindView(R.id.balloon3_pb)
    ProgressBar balloon3_pb;
    @BindView(R.id.balloon3_tv)
    TextView balloon3_tv;

    /**
     * Its position is stored in Common.assetPosition and used as an index into Common.customer's
     * asset list.
     */
    @BindView(R.id.spinner_select_assest)
    Spinner selectAssetSpinner;

    /**
     * Polls order status; replaced in onResume because a cancelled Timer cannot be rescheduled.
     */
    Timer refreshOrderStatus;

    ArrayList<String> assetNameList;
    /**
     * Status codes at the same indexes as orderTrackingEntities; setBalloonText reads both lists
     * with one index, so they must stay the same length and order.
     */
    private ArrayList<String> orderStatus;
    /**
     * Stays null until the first order-status response or demo data arrives;
     * setVisibilityPlaceOrderAndGoToMyOrderBtn treats null as no orders.
     */
    private ArrayList<OrderTrackingEntity> orderTrackingEntities;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made here so that the first onResume has a Timer to cancel.
        refreshOrderStatus = new Timer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    /**
     * Only one of these two is visible at a time once setVisibilityPlaceOrderAndGoToMyOrderBtn has
     * run.
     */
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.go_to_my_orders)
    Button goToMyOrdersBtn;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //To recreate the Common instance to make it persistent
        unbinder = ButterKnife.bind(FragmentOrder.this, view);
        // Runs before anything below reads Common.customer or Common.assetPosition.
        Common.getDataFromBundleToCommonClass(savedInstanceState);
        initializeViews(view);
        // MapView needs the host's lifecycle calls forwarded; onCreate must come before
        // getMapAsync below.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        try {
            // A failure here is only logged; the fragment goes on to request the map anyway.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds one line per asset: "name :  N/A" when getTotalLevel is -1, otherwise the rounded
        // percentage and unit. Float.toString widens the rounded integer, so a percentage of 47.6
        // becomes "48.0", giving for example "Tank A : 48.0 L".
        StringBuilder string = new StringBuilder(500);

        for(int i=1 ; i<= Common.customer.getAssetArrayList().size() ; i++){
            if (Common.customer.getAssetArrayList().get(i-1).getTotalLevel() == -1) {
                string.append(Common.customer.getAssetArrayList().get(i - 1).getName() + " :  N/A");
            } else {
                String s = Float.toString(Math.round(Common.customer.getAssetArrayList().get(i - 1).getOverview().getTotalPercentage()));
                string.append(Common.customer.getAssetArrayList().get(i - 1).getName() + " : " + s + " " + Common.customer.getAssetArrayList().get(i - 1).getOverview().getTotalValUnit());
            }
            // Adds a separator only between lines, so two assets give two lines with no trailing
            // break.
            if(i != Common.customer.getAssetArrayList().size())
                string.append(System.getProperty("line.separator"));
        }

        // Both stay hidden until order data decides which one applies.
        btnOrder.setVisibility(View.GONE);
        goToMyOrdersBtn.setVisibility(View.GONE);
        balloon3_tv.setText(string);
        recenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recenterGoogleMaps();
            }
        });

        // Runs once the map exists, because showUserAssetMarkers and the refueller handler both
        // add markers through the googleMap field set here.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                FragmentOrder.this.googleMap = googleMap;
                showUserAssetMarkers();
                hitGetAllRefuellersAPI();
                recenterGoogleMaps();
                recenterButton.setVisibility(View.VISIBLE);
                // Tapping the map calls showInfoWindow on every asset marker.
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        Log.d(TAG, "onClick: working");
                        for (Map.Entry<String, Marker> entry : hashMapMarker.entrySet()) {
                            entry.getValue().showInfoWindow();
                        }
                    }
                });
            }
        });

        // The spinner is filled before the selection listener is attached. The status request is
        // asynchronous, so the button call just after it usually sees a null order list on first
        // creation and shows the place-order button.
        updateAssetSpinner(Common.customer.getAssetArrayList());
        hitGetActiveOrderStatus(Common.customer.getUserId());
        setVisibilityPlaceOrderAndGoToMyOrderBtn(Common.assetPosition);

        selectAssetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored in Common so that later status refreshes update the buttons for the same
                // asset.
                Common.assetPosition= position;
                setVisibilityPlaceOrderAndGoToMyOrderBtn(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaceOrderActivity();
            }
        });

        goToMyOrdersBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrderHistoryActivity();
            }
        });
    }

    /**
     * The first order whose asset id matches the selected asset decides the result: status 1, 2,
     * 5, 6, 7 or 9 shows go-to-orders, and any other status shows place-order. Orders for other
     * assets show place-order and the loop continues. For example, with the selected asset id 12
     * and orders [asset 7 status "2", asset 12 status "3"], the result is place-order; with [asset
     * 12 status "6"] it is go-to-orders. position must be a valid index into the asset list, and a
     * non-numeric order asset id makes parseInt throw NumberFormatException.
     */
    private void setVisibilityPlaceOrderAndGoToMyOrderBtn(int position){

        //Logic to display the Place order or Go to my order btn for Individual asset
        String status = "0";
        if(orderTrackingEntities!=null && orderTrackingEntities.size()>0) {
            for(int i=0; i < orderTrackingEntities.size(); i++) {
                if (Common.customer.getAssetArrayList().get(position).getAssetId() == Integer.parseInt(orderTrackingEntities.get(i).getAssetId())) {
                    status = orderTrackingEntities.get(i).getStatus();
                    if(status.equals("2") || status.equals("5") || status.equals("7") || status.equals("1") || status.equals("6") || status.equals("9")){
                        goToMyOrdersBtn.setVisibility(View.VISIBLE);
                        btnOrder.setVisibility(View.GONE);
                        break;
                    }else{
                        btnOrder.setVisibility(View.VISIBLE);
                        goToMyOrdersBtn.setVisibility(View.GONE);
                        break;
                    }
                }
                else{
                    btnOrder.setVisibility(View.VISIBLE);
                    goToMyOrdersBtn.setVisibility(View.GONE);
                }
            }
        }else {
            btnOrder.setVisibility(View.VISIBLE);
            goToMyOrdersBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the googleMap field set first. Returns without change when the asset list is null or
     * empty; otherwise it removes each listed asset's old marker by name and adds a fresh one.
     * Types 1, 2 and 4 get the tank icon with a level snippet, type 3 gets the barrel icon without
     * a snippet, and any other type gets no marker.
     */
    private void showUserAssetMarkers() {
        if (Common.customer.getAssetArrayList() == null)
            return;
        if (Common.customer.getAssetArrayList().size() == 0)
            return;
        if(hashMapMarker != null && hashMapMarker.size() > 0){
            for (Asset asset : Common.customer.getAssetArrayList()) {
                if (hashMapMarker.containsKey(asset.getName())) {
                    hashMapMarker.get(asset.getName()).remove();
                    hashMapMarker.remove(asset.getName());
                }
            }
        }


        for (Asset asset : Common.customer.getAssetArrayList()) {
            // Values pass through String.valueOf and parseDouble; a non-numeric value throws
            // NumberFormatException and aborts the rest of the loop.
            double lat = Double.parseDouble(String.valueOf(asset.getLat()));
            double lon = Double.parseDouble(String.valueOf(asset.getLon()));
            String msg = "";
            // A total level of -1 marks an asset with no reading. Otherwise, the concatenated
            // rounded value prints without a decimal, so 47.6 becomes "48 unit - lastUpdatedAt".
            if (asset.getTotalLevel() == -1) {
                msg = " N/A -  N/A";
            } else
                msg = Math.round(asset.getOverview().getTotalPercentage()) + " " + asset.getOverview().getTotalValUnit() + " - " + asset.getOverview().getLastUpdatedAt();

            if (asset.getAssetTypeInt() == 2) {
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lon)).draggable(false)
                        .title(asset.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.tank_32))
                        .draggable(false)
                        .snippet(msg));
                marker.showInfoWindow();
                hashMapMarker.put(asset.getName(), marker);
            } else if (asset.getAssetTypeInt() == 1) {
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lon)).draggable(false)
                        .title(asset.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.tank_32))
                        .draggable(false)
                        .snippet(msg));
                marker.showInfoWindow();
                hashMapMarker.put(asset.getName(), marker);
            } else if (asset.getAssetTypeInt() == 3) {
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lon)).draggable(false)
                        .title(asset.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.barrel_32))
                        .draggable(false));
                marker.showInfoWindow();
                hashMapMarker.put(asset.getName(), marker);
            }else if (asset.getAssetTypeInt() == 4) {
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(lat, lon)).draggable(false)
                        .title(asset.getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.tank_32))
                        .draggable(false)
                        .snippet(msg));
                marker.showInfoWindow();
                hashMapMarker.put(asset.getName(), marker);
            }
        }
    }

    /**
     * Does nothing when there are no asset markers, which also keeps LatLngBounds.Builder.build
     * from throwing on an empty set of points. Otherwise it fits the camera to every asset marker
     * except the one keyed by MyLocationMarkerTitle.
     */
    private void recenterGoogleMaps() {

        if(hashMapMarker.size() < 1)
            return;

        try {
            //Recenter the assert locations
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (Map.Entry<String, Marker> entry : hashMapMarker.entrySet()) {
                        if (entry.getKey() == MyLocationMarkerTitle) {
                            continue;
                        }
                        Marker marker = entry.getValue();
                        builder.include(marker.getPosition());
                    }
                    LatLngBounds bounds = builder.build();
                    // Screen size, not the map view's size, is passed as the map size. On a 1080
                    // px wide screen the padding is (int)(1080 * 0.40) = 432 px.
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
     * Sets the starting layout: only the level summary panel is shown. Its progress bar is shown
     * and then hidden again, so it ends up gone.
     */
    private void initializeViews(View view) {

        balloon_cv.setVisibility(View.GONE);
        balloon2_cv.setVisibility(View.GONE);
        balloon3_cv.setVisibility(View.VISIBLE);
        balloon3_pb.setVisibility(View.VISIBLE);
        goToMyOrdersBtn.setVisibility(View.GONE);
        balloon3_pb.setVisibility(View.GONE);
        recenterButton.setVisibility(View.GONE);
        btnOrder.setVisibility(View.GONE);
        // Typeface.createFromAsset throws if this font file is not in the app's assets.
        btnOrder.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Semibold.ttf"));
    }

    /**
     * Shows the search panel and then loads refueller positions for the current customer. On a 200
     * the body is cast to TrackerBaseEntity and drawn. On other codes only a toast appears and the
     * search panel stays visible. A failure whose message is "no internet connection available" is
     * ignored without a toast.
     */
    void hitGetAllRefuellersAPI() {
        balloon_cv.setVisibility(View.VISIBLE);
        balloon_pb.setVisibility(View.VISIBLE);
        balloon_tv.setVisibility(View.VISIBLE);
        balloon_tv.setText("Searching Fleetwise Refuellers");
        // In demo mode the trackers from dummyModeData are drawn at once and no request is made.
        if(Common.isDemoEnvironment){
            handleAllRefuellersApiResponse(Common.dummyModeData.trackerArrayList);
            return;
        }

        try {
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);

            Call<TrackerBaseEntity> call = retrofitInterface.getTrackerLocation(
                    Common.customer.getUserId()

            );

            // Overwrites the shared retrofitRequest field, so onDestroyView can cancel only the
            // most recent request.
            retrofitRequest = new RetrofitRequest(getActivity(), 5);

            retrofitRequest.retrofitRequest(call, new IRetrofitCallback<ServerResponse>() {
                @Override
                public Request onResponse(Call call, Response response) {
                    if (response.code() == 200) {
                        trackersEntities = ((TrackerBaseEntity) response.body()).getTracker();
                        handleAllRefuellersApiResponse(trackersEntities);
                    } else {
                        Toast.makeText(getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        return;
                    }
                    Toast.makeText(getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Swaps the level panel for the status panel while waiting. A 200 with a non-empty list fills
     * the status text, updates the buttons and sets Common.activeOrder to the first entry. An
     * empty list, a 500, any other code, a failure or a thrown exception switch back to the level
     * panel.
     */
    void hitGetActiveOrderStatus(int customerId) {
        balloon2_cv.setVisibility(View.VISIBLE);
        balloon3_cv.setVisibility(View.GONE);
        balloon2_pb.setVisibility(View.VISIBLE);
        balloon2_tv.setVisibility(View.VISIBLE);
        balloon2_tv.setText("Checking Order Status");

        if (Common.isDemoEnvironment) {
            // In demo mode activeOrder is set even when it is null, and only the single demo
            // order's status feeds the balloon text.
            Common.activeOrder = Common.dummyModeData.getOrderTrackingEntity();
            if(Common.dummyModeData.getOrderTrackingEntity() != null) {
                ArrayList<String> demoOrderStatus = new ArrayList<>();
                demoOrderStatus.add(Common.dummyModeData.getOrderTrackingEntity().getStatus());
                orderTrackingEntities = Common.dummyModeData.getOrderTrackingEntities();
                handleActiveOrderStatusResponse(demoOrderStatus);
            }else{
                balloon2_cv.setVisibility(View.GONE);
                balloon3_cv.setVisibility(View.VISIBLE);
            }
            return;
        }

        try {

            retrofitInstance = RetrofitInstance.getInstance();

            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);

            Call<OrderTrackingBaseEntity> call = retrofitInterface.getOrderStatus(
                    customerId
            );

            retrofitRequest = new RetrofitRequest(getActivity(), 3);
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback<ServerResponse>() {
                @Override
                public Request onResponse(Call call, Response response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            orderTrackingEntities = ((OrderTrackingBaseEntity) response.body()).getOrderTrackingEntity();

                            // An empty list means no active orders, so the level summary is shown
                            // instead.
                            if (orderTrackingEntities.size() <= 0) {
                                balloon2_cv.setVisibility(View.GONE);
                                balloon3_cv.setVisibility(View.VISIBLE);
                                return null;
                            }
                            orderStatus = new ArrayList<>();
                            for (OrderTrackingEntity orderTrackingEntity : orderTrackingEntities) {
                                orderStatus.add(orderTrackingEntity.getStatus());
                            }
                            handleActiveOrderStatusResponse(orderStatus);
                            // Runs after orderTrackingEntities is replaced, so the buttons reflect
                            // the new orders.
                            setVisibilityPlaceOrderAndGoToMyOrderBtn(Common.assetPosition);
                            Common.activeOrder = orderTrackingEntities.get(0);

                        }
                    } else if (response.code() == 500) {
                        balloon2_cv.setVisibility(View.GONE);
                        balloon3_cv.setVisibility(View.VISIBLE);
                    } else {
                        balloon2_cv.setVisibility(View.GONE);
                        balloon3_cv.setVisibility(View.VISIBLE);
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    balloon2_cv.setVisibility(View.GONE);
                    balloon3_cv.setVisibility(View.VISIBLE);

                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        return;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            balloon2_cv.setVisibility(View.GONE);
            balloon3_cv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the Timer's background thread. Unlike hitGetActiveOrderStatus, it does not check
     * the response code, only whether there is a body. It updates the buttons before the empty
     * check, so an empty list also brings back the place-order button. It passes isRefresh as
     * true, which leaves the panel's gravity and progress bar as they are. In demo mode it does
     * nothing.
     */
    public void refreshOrderStatus(int customerId) {
        if (Common.isDemoEnvironment)
            return;

        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);

        Call<OrderTrackingBaseEntity> call = retrofitInterface.getOrderStatus(
                customerId
        );
        retrofitRequest = new RetrofitRequest(getActivity(), 3);
        retrofitRequest.retrofitRequest(call, new IRetrofitCallback<ServerResponse>() {
            @Override
            public Request onResponse(Call call, Response response) {
                if (response.body() != null) {
                    orderTrackingEntities = ((OrderTrackingBaseEntity) response.body()).getOrderTrackingEntity();
                    setVisibilityPlaceOrderAndGoToMyOrderBtn(Common.assetPosition);
                    // With no orders left, it falls back to the level summary panel.
                    if (orderTrackingEntities.size() <= 0) {
                        balloon2_cv.setVisibility(View.GONE);
                        balloon3_cv.setVisibility(View.VISIBLE);
                        return null;
                    }
                    orderStatus = new ArrayList<>();
                    for (OrderTrackingEntity orderTrackingEntity : orderTrackingEntities) {
                        orderStatus.add(orderTrackingEntity.getStatus());
                    }
                    handleActiveOrderStatusResponse(orderStatus, true);
                    Common.activeOrder = orderTrackingEntities.get(0);
                    if (orderStatus != null) {
                        setBalloonText(orderStatus);
                    } else {
                        balloon2_cv.setVisibility(View.GONE);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                    return;
                }
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Starts no activity itself. It casts the host to NewHomeActivity, which throws
     * ClassCastException for any other host, and calls isFromHomeFragment(true) on its
     * iFromFragmentTransaction when that is set.
     */
    private void startOrderHistoryActivity() {
        if(((NewHomeActivity)getActivity()).iFromFragmentTransaction!=null)
            ((NewHomeActivity)getActivity()).iFromFragmentTransaction.isFromHomeFragment(true);
    }

    private void startPlaceOrderActivity(){
        Intent intent = new Intent(getActivity(), PlaceOrderActivity.class);
        startActivity(intent);
    }

    /**
     * ButterKnife attaches this at bind time. The listener set later in onViewCreated replaces it
     * on the same button, and both open PlaceOrderActivity.
     */
    @OnClick(R.id.btn_order)
    public void sendOrderRequest() {
        startPlaceOrderActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        recenterButton.setVisibility(View.GONE);
        mapView.onResume();
        // This also sends an order-status request, so on first display both onViewCreated and
        // onResume request status.
        updateRefullerInAsync();

        updateAssetSpinner(Common.customer.getAssetArrayList());
        // A cancelled Timer cannot be scheduled again, so the previous one is cancelled and a new
        // one is made on each resume. The first refresh runs 10 s after resume and then every 10 s.
        refreshOrderStatus.cancel();
        refreshOrderStatus = new Timer();
        refreshOrderStatus.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not on the main thread.
                refreshOrderStatus(Common.customer.getUserId());
            }

        }, 10000, 10000);



    }

    /**
     * Redraws once the map is ready: asset markers, refuellers, order status and camera, then
     * shows the recenter button.
     */
    private void updateRefullerInAsync() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                FragmentOrder.this.googleMap = googleMap;
                showUserAssetMarkers();
                hitGetAllRefuellersAPI();
                hitGetActiveOrderStatus(Common.customer.getUserId());
                recenterGoogleMaps();
                recenterButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stops polling when the fragment is no longer visible; onResume creates a new Timer.
     */
    @Override
    public void onStop() {
        super.onStop();
        refreshOrderStatus.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Timer.cancel has no effect on an already cancelled Timer, so cancelling again after onStop
     * does no harm.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        mapView.onDestroy();
        super.onDestroy();
        refreshOrderStatus.cancel();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * A null list shows a toast and hides the search panel. An empty list changes nothing and
     * leaves the panel visible. For each tracker, it removes that vehicle's previous marker and
     * adds a flat marker rotated by the tracker's angle, with a black icon when it is offline.
     * Vehicles absent from a later list keep their old markers.
     */
    private void handleAllRefuellersApiResponse(ArrayList<Tracker> trackersEntities) {
        if (trackersEntities != null) {
            if (trackersEntities.size() > 0) {
                for (int i = 0; i < trackersEntities.size(); i++) {
                    Tracker tracker = trackersEntities.get(i);
                    double lat = Double.parseDouble(tracker.getLatitude());
                    double lon = Double.parseDouble(tracker.getLongitude());
                    LatLng latLng = new LatLng(lat, lon);
                    try {
                        // For a vehicle with no earlier marker, get returns null and the resulting
                        // exception is caught below.
                        refuellersHashMapMarker.get(tracker.getVehicleNo()).remove();
                        refuellersHashMapMarker.remove(tracker.getVehicleNo());
                    } catch (Exception e) {
                        // no previous marker for this vehicle
                    }
                    if (tracker.getOnline() == false) {
                        Marker marker = googleMap.addMarker(new MarkerOptions()
                                .rotation((float) Double.parseDouble(tracker.getMarkerAngle()))
                                .position(latLng)
                                .flat(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tanker_black)));
                        refuellersHashMapMarker.put(tracker.getVehicleNo(), marker);
                    } else {
                        Marker marker = googleMap.addMarker(new MarkerOptions()
                                .position(latLng)
                                .rotation((float) Double.parseDouble(tracker.getMarkerAngle()))
                                .flat(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.tanker2)));
                        refuellersHashMapMarker.put(tracker.getVehicleNo(), marker);
                    }
                }
                // Reached only when at least one tracker was drawn; this is what hides the search
                // panel after a successful load.
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                balloon_cv.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(getActivity(), "No Refuellers Found", Toast.LENGTH_SHORT).show();
            balloon_cv.setVisibility(View.GONE);
        }
    }

     /**
      * First loads use this form, which also centers the text and hides the panel's progress bar.
      */
     private void handleActiveOrderStatusResponse(ArrayList<String> orderStatus) {

        handleActiveOrderStatusResponse(orderStatus,false);
    }

    /**
     * A null list puts the level summary panel back. Otherwise it writes the status text, and only
     * when isRefresh is false does it center the text and hide the progress bar.
     */
    private void handleActiveOrderStatusResponse(ArrayList<String> orderStatus,boolean isRefresh) {

        if (orderStatus != null) {
            setBalloonText(orderStatus);
            if(!isRefresh) {
                balloon2_tv.setGravity(Gravity.CENTER);
                balloon2_pb.setVisibility(View.GONE);
            }
        } else {
            balloon2_cv.setVisibility(View.GONE);
            balloon3_cv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one line per order from its status code: 1 placed, 9 confirmation pending, 2
     * confirmed, 6 dispatched, 5 or 7 dispensing, 3 delivered. Any other code adds nothing. For
     * example, statuses ["1", "3"] with labels X and Y give "Your order: X is placed\nYour order:
     * Y is delivered".
     */
    private void setBalloonText(ArrayList<String> orderStatus) {
        String message = "";

        for(int i =0 ; i<=orderStatus.size()-1 ;i++ ) {

            if (orderStatus.get(i).equals("1")) {
                message += "Your order: " + orderTrackingEntities.get(i).getLabelOrderID() + " is placed\n";
            } else if (orderStatus.get(i).equals("9")) {
                message += "Your order: " + orderTrackingEntities.get(i).getLabelOrderID() + " is confirmation pending \n";
            } else if (orderStatus.get(i).equals("2")) {
                message += "Your order: " + orderTrackingEntities.get(i).getLabelOrderID() + " is confirmed \n";
            } else if (orderStatus.get(i).equals("6")) {
                message += "Your order: " + orderTrackingEntities.get(i).getLabelOrderID() + " is dispatched. \n";
            } else if (orderStatus.get(i).equals("5") || orderStatus.get(i).equals("7")) {
                message += "Your order: " + orderTrackingEntities.get(i).getLabelOrderID() + " is dispensing\n";
            } else if(orderStatus.get(i).equals("3")){
                message += "Your order: " + orderTrackingEntities.get(i).getLabelOrderID() + " is delivered\n";
            }
        }

        // trim drops the final newline and any space left before it.
        balloon2_tv.setText(message.trim());
    }


    /**
     * Pairs with the restore in onViewCreated, so Common's data outlives the fragment being
     * recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Common.saveCommonClassDataInBundle(bundle);
    }

    /**
     * Cancels only the request stored last in retrofitRequest.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(retrofitRequest!=null)
            retrofitRequest.cancelRequest();
    }

    /**
     * Rebuilds the spinner's items from the asset names in list order, so spinner positions match
     * indexes in the asset list. A null list leaves the current adapter in place.
     */
    public void updateAssetSpinner(ArrayList<Asset> assetArrayList) {
        assetNameList = new ArrayList<>();
        if(assetArrayList!=null) {
            for (Asset asset : assetArrayList) {
                assetNameList.add(asset.getName());
            }
            ArrayAdapter dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.upcoming_order_spinner, assetNameList);
            selectAssetSpinner.setAdapter(dataAdapter);
        }
    }
}
