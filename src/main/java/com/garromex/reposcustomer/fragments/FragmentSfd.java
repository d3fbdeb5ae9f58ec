/*
 * Shows the customer's assets in a spinner and draws the chosen asset's levels, type image, online
 * state and active-order actions. getSFDLevel loads the asset list, either from the demo data in
 * Common or from the server for the customer's user id. It passes the list to
 * handleAssetDetailsResonse, which fills the spinner and restores the last position, and
 * updateAssetView then renders that asset into the chamber texts and the two wave views. Shared
 * state lives in Common (customer, asset, demo flag) and in the fields pos, selectedAsset and
 * tempAssetBaseEntities. Reloads happen on view creation, resume, pull-to-refresh, a 10-second
 * timer while shown, and after an order is completed or cancelled.
 */
package com.garromex.reposcustomer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.john.waveview.WaveView;
import com.garromex.reposcustomer.AddNewAssetActivity;
import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.DispenseAndRefillActivity;
import com.garromex.reposcustomer.EditAssetDetailsActivity;
import com.garromex.reposcustomer.EditProfileActivity;
import com.garromex.reposcustomer.OrderDispenseActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.SfdDispenseHistoryActivity;
import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.AssetBaseEntity;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.AlertDialogBox;
import com.garromex.reposcustomer.utils.IAlertDialogBox;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

import static com.garromex.reposcustomer.Common.asset;
import static com.garromex.reposcustomer.Common.customer;
import static com.garromex.reposcustomer.Common.dummyModeData;
import static com.garromex.reposcustomer.Common.getDataFromBundleToCommonClass;
import static com.garromex.reposcustomer.Common.isDemoEnvironment;
import static com.garromex.reposcustomer.Common.saveCommonClassDataInBundle;

public class FragmentSfd extends Fragment {

    /**
     * Reassigned on every request, so retrofitRequest always refers to the most recent call;
     * onHiddenChanged and onDestroyView cancel through it.
     */
    RetrofitRequest retrofitRequest;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;

    /**
     * The views below are bound by ButterKnife in onViewCreated and must not be touched before
     * that bind.
     */
    @BindView(R.id.sfd_dispense_history_btn)
    Button sfdDispenseHistoryBtn;
    @BindView(R.id.dispensing_history)
    Button dispensingHistory;

    @BindView(R.id.spinner_select_assest)
    Spinner spinnerassest;
    @BindView(R.id.pull_refresh_sfd_data_Rl)
    SwipeRefreshLayout refreshSfdDataRl;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.asset_type)
    ImageView select_asset_type;
    @BindView(R.id.txt_chamber_1)
    TextView txtChamber1;
    @BindView(R.id.txt_chamber_2)
    TextView txtChamber2;
    @BindView(R.id.txt_chamber_3)
    TextView txtChamber3;
    @BindView(R.id.dispense_order_btn)
    Button dispenseOrderBtn;
    @BindView(R.id.last_updated_tv)
    TextView last_updated_tv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.add_asset_iv)
    ImageView addNewAssetIv;
    @BindView(R.id.edit_address)
    Button editAssetDetails;
    @BindView(R.id.is_online_iv)
    ImageView is_online_iv;

    @BindView(R.id.gotoEditProfile_ll)
    LinearLayout gotoEditProfile_ll;
    @BindView(R.id.no_consol_tv)
    TextView no_consol_tv;
    @BindView(R.id.gotoEditProfileTv)
    TextView gotoEditProfileTv;
    @BindView(R.id.gotoEditProfileBtn)
    Button gotoEditProfileBtn;


    /**
     * Looked up through the hosting activity rather than the fragment's own inflated view, so they
     * are null if the activity layout lacks these ids.
     */
    WaveView waveView1;
    WaveView waveView2;
    /**
     * Asset names in the same order as the asset list, so a spinner position is also an index into
     * that list.
     */
    ArrayList<String> assestList;
    /**
     * The last asset list returned by the server; spinner positions index into it. It stays null
     * until a 200 response arrives.
     */
    ArrayList<Asset> tempAssetBaseEntities;


    String googlePlaceAddr;
    String googlePlaceLat;
    String googlePlaceLon;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_sfd, container, false);
    }

    /**
     * Written by the spinner's selection listener and read by handleAssetDetailsResonse.
     */
    int pos = 0;
    /**
     * Read only by the spinner's touch listener; while true, the spinner cannot be opened.
     */
    boolean is_asset_being_edited = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores Common's shared data from the saved bundle first, because customer is read a
        // few lines below.
        getDataFromBundleToCommonClass(savedInstanceState);

        // The bind must come before any bound view field is used.
        ButterKnife.bind(this, view);
        // Because a timer exists from here on, onHiddenChanged(false) starts polling only after a
        // hide has cancelled the timer and set it back to null.
        if (timer == null) {
            timer = new Timer();
        }

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getActivity().getIntent();
        googlePlaceAddr = intent.getStringExtra("googleplc_address");
        googlePlaceLat = intent.getStringExtra("googleplc_lat");
        googlePlaceLon = intent.getStringExtra("googleplc_lon");
        // When set, the first spinner selection uses selectedAddressPosition (default 0) instead
        // of the tapped position; the flag is then cleared.
        isFromSelectAddressActivity = intent.getBooleanExtra("isFromSelectAddressActivity", false);
        selectedAddressPosition = intent.getIntExtra("selectedAddressPosition", 0);
        // Start in a loading state: the progress bar is shown and the content is hidden until
        // handleAssetDetailsResonse shows it.
        progressBar.setVisibility(View.VISIBLE);
        waveView1 = (WaveView) getActivity().findViewById(R.id.wave_view_1);
        waveView2 = (WaveView) getActivity().findViewById(R.id.wave_view_2);
        last_updated_tv.setVisibility(View.GONE);
        is_online_iv.setVisibility(View.GONE);
        no_consol_tv.setVisibility(View.GONE);
        dispenseOrderBtn.setVisibility(View.GONE);
        sfdDispenseHistoryBtn.setVisibility(View.GONE);
        gotoEditProfile_ll.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        // Besides loading data, this call installs the spinner's selection listener.
        getSFDLevel();
        editAssetDetails.setVisibility(View.VISIBLE);

        // In demo mode the dispensing history button always stays visible; otherwise it is hidden
        // unless the customer's config enables dispense history.
        if (!isDemoEnvironment) {
            if (!customer.getConfig().isDispenseHistory()) {
                dispensingHistory.setVisibility(View.GONE);
            }
        }
        editAssetDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EditAssetDetailsActivity.class);
                startActivity(intent);
            }
        });
        dispensingHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DispenseAndRefillActivity.class);
                startActivity(intent);
            }
        });

        // Returning true consumes the touch, so the dropdown cannot open while an edit is pending;
        // false lets the spinner handle it normally.
        spinnerassest.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (is_asset_being_edited) {
                    Toast.makeText(getActivity(), "Save changes to current selectedAsset first", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });


        refreshSfdDataRl.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
        // A pull-to-refresh runs the same load as the first display.
        refreshSfdDataRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSFDLevel();
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * In demo mode the list is rendered synchronously from dummy data. Otherwise the request is
     * asynchronous, and all UI updates happen in its callback. Each call also replaces the
     * spinner's item-selected listener.
     */
    private void getSFDLevel() {
        if (isDemoEnvironment) {
            refreshSfdDataRl.setRefreshing(false);
            handleAssetDetailsResonse(dummyModeData.getAssetArrayList());

        } else {


            retrofitInstance = RetrofitInstance.getInstance();
            retrofitRequest = new RetrofitRequest(getActivity(), 3);
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
            // Assets are fetched for the logged-in customer's user id held in Common.
            Call<AssetBaseEntity> call = retrofitInterface.getUserAssets(customer.getUserId());
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    // The refresh indicator stops for every response code. Codes other than 200
                    // and 500 change nothing else, so on a first load the progress bar stays
                    // visible.
                    refreshSfdDataRl.setRefreshing(false);
                    switch (response.code()) {
                        case 200: {
                            // The list is stored on the shared customer and kept in
                            // tempAssetBaseEntities, which the selection listener indexes by
                            // spinner position.
                            customer.setAssetArrayList(((AssetBaseEntity) response.body()).getAssetArrayList());


                            tempAssetBaseEntities = customer.getAssetArrayList();


                            handleAssetDetailsResonse(tempAssetBaseEntities);
                            gotoEditProfile_ll.setVisibility(View.GONE);
                            // This re-enables the dispense button after markAsCompleteOrder or
                            // cancelSfdActiveOrder has disabled it.
                            dispenseOrderBtn.setEnabled(true);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        break;

                        case 500: {
                            // On a server error, every chamber shows N/A, and the wave views keep
                            // their previous levels.
                            txtChamber1.setText("N/A");
                            txtChamber2.setText("N/A");
                            txtChamber3.setText("N/A");
                            Toast.makeText(getActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();

                        }
                        break;
                    }


                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {

                    // A failure whose message equals this text, ignoring case, returns early and
                    // leaves the refresh indicator running.
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        return;
                    }

                    refreshSfdDataRl.setRefreshing(false);
                    Toast.makeText(getActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            });

        }


        // Spinner fires onItemSelected after an adapter or a selection is set, so each reload
        // re-renders the selected asset through this listener as well.
        spinnerassest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so the next reload can select the same position again.
                pos = position;

                if (isDemoEnvironment) {
                    // The first selection after arriving from address selection shows the asset at
                    // selectedAddressPosition; clearing the flag lets later selections follow the
                    // spinner.
                    if (isFromSelectAddressActivity) {
                        updateAssetView(dummyModeData.getAssetArrayList().get(selectedAddressPosition));
                        isFromSelectAddressActivity = false;
                    } else {
                        updateAssetView(dummyModeData.getAssetArrayList().get(position));
                    }
                } else {
                    if (isFromSelectAddressActivity) {
                        // Unlike the else branch, Common.asset is not set here; onResume later
                        // copies selectedAsset into it.
                        selectedAsset = tempAssetBaseEntities.get(selectedAddressPosition);
                        isFromSelectAddressActivity = false;
                        updateAssetView(selectedAsset);
                    } else {
                        selectedAsset = tempAssetBaseEntities.get(position);
                        // Keeps the shared Common.asset equal to the asset now on screen.
                        asset = selectedAsset;
                        updateAssetView(selectedAsset);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Placeholder view for an asset without overview data: both waves are set to i, all chambers
     * read "0 liter" and the indicator shows offline. updateAssetView passes 0.
     */
    public void getSfdWithoutView(int i) {
        waveView1.setProgress(i);
        waveView2.setProgress(i);
        progressBar.setVisibility(View.GONE);
        gotoEditProfile_ll.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        txtChamber1.setVisibility(View.VISIBLE);
        txtChamber2.setVisibility(View.VISIBLE);
        txtChamber1.setText("0 liter");
        txtChamber2.setText("0 liter");
        txtChamber3.setText("0 liter");
        is_online_iv.setImageResource(R.drawable.status_indicator_offline);
        last_updated_tv.setText("NO RECENT DATA FOUND");

    }

    /**
     * Picks the type image, fills the chamber texts and wave levels from the overview, and rebinds
     * the two button listeners to this asset.
     */
    public void updateAssetView(Asset selectedAsset) {
        // Hidden first on every render; among the known types only type 4 shows it again.
        dispenseOrderBtn.setVisibility(View.GONE);
        // Types 1 and 4 use the sfd image, 2 uses new_sfc, and 3 uses the barrel image with a
        // "console not installed" note. Zero or below uses sfd, and types above 4 leave the
        // previous image and note unchanged.
        if (selectedAsset.getAssetTypeInt() > 0) {

            switch (selectedAsset.getAssetTypeInt()) {
                case 1: {
                    select_asset_type.setImageResource(R.drawable.sfd);
                    no_consol_tv.setVisibility(View.GONE);
                }

                break;

                case 2: {
                    select_asset_type.setImageResource(R.drawable.new_sfc);
                    no_consol_tv.setVisibility(View.GONE);
                }
                break;
                case 3: {
                    select_asset_type.setImageResource(R.drawable.barrel1_100);
                    no_consol_tv.setVisibility(View.VISIBLE);
                    no_consol_tv.setText("Smart Console not Installed ");
                    // Type 3 shows N/A here; if the asset has an overview, the last-updated time
                    // below overwrites it.
                    last_updated_tv.setVisibility(View.VISIBLE);
                    last_updated_tv.setText("N/A");

                }
                break;


                case 4: {
                    select_asset_type.setImageResource(R.drawable.sfd);
                    dispenseOrderBtn.setVisibility(View.VISIBLE);
                    no_consol_tv.setVisibility(View.GONE);
                }
                break;


            }
        } else {
            select_asset_type.setImageResource(R.drawable.sfd);

        }

        if (selectedAsset.getOverview() != null) {

            // Chambers 1 and 2 are shown only for non-type-2 assets with exactly two compartments.
            // Each level is rounded, so 37.6 with unit "L" shows as "38 L".
            if (selectedAsset.getAssetTypeInt() != 2) {
                if (selectedAsset.getOverview().getNoOfcompartment() == 2) {
                    txtChamber1.setVisibility(View.VISIBLE);
                    txtChamber2.setVisibility(View.VISIBLE);
                    txtChamber1.setText(Math.round(selectedAsset.getOverview().getLevel1()) + " " + selectedAsset.getOverview().getLvl1ValUnit());
                    txtChamber2.setText(Math.round(selectedAsset.getOverview().getLevel2()) + " " +selectedAsset.getOverview().getLvl2ValUnit());
                } else {
                    txtChamber1.setVisibility(View.GONE);
                    txtChamber2.setVisibility(View.GONE);
                }
            } else {
                txtChamber1.setVisibility(View.GONE);
                txtChamber2.setVisibility(View.GONE);
            }
            // The total text is set for every asset with an overview, whatever its type or
            // compartment count.
            txtChamber3.setText(Math.round(selectedAsset.getOverview().getTotalPercentage()) + " " + selectedAsset.getOverview().getTotalValUnit());


            // With one compartment (not type 2), both waves use lvl1 × 100, so 0.42 gives 42. With
            // two compartments, each wave uses its own level, so 0.3 and 0.75 give 30 and 75. Any
            // other case uses totalPercentage / 10 for both, so 650 gives 65.
            double level1, level2;
            if (selectedAsset.getOverview().getNoOfcompartment() == 1 && selectedAsset.getAssetTypeInt() != 2) {
                level1 = selectedAsset.getOverview().getLvl1() * 100;
                level2 = selectedAsset.getOverview().getLvl1() * 100;
            } else if (selectedAsset.getOverview().getNoOfcompartment() == 2) {
                level1 = selectedAsset.getOverview().getLvl1() * 100;
                level2 = selectedAsset.getOverview().getLvl2() * 100;
            } else {
                level1 = selectedAsset.getOverview().getTotalPercentage() / 10;
                level2 = selectedAsset.getOverview().getTotalPercentage() / 10;
            }


            // intValue truncates toward zero, so 42.9 becomes 42.
            int x = new Double(level1).intValue();
            waveView1.setProgress(x);
            int y = new Double(level2).intValue();
            waveView2.setProgress(y);

            last_updated_tv.setVisibility(View.VISIBLE);
            is_online_iv.setVisibility(View.VISIBLE);
            last_updated_tv.setText(selectedAsset.getOverview().getLastUpdatedAt());
            // The indicator switches between the online and offline drawables based on the asset's
            // online flag.
            if (selectedAsset.isOnline()) {
                is_online_iv.setImageResource(R.drawable.status_indicator);
            } else {
                is_online_iv.setImageResource(R.drawable.status_indicator_offline);
            }

        } else {
            // With no overview, the placeholder values replace whatever the previous asset showed.
            getSfdWithoutView(0);
        }

        // The listener captures this method's selectedAsset parameter, which hides the field. A
        // tap therefore acts on the asset last rendered, not on whatever the field holds later.
        dispenseOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without an active order, the tap opens the order screen. Otherwise a dialog
                // offers to mark the order complete (confirm button) or cancel it (other button),
                // and both use the active order's id.
                if (!selectedAsset.isActiveSfdOrder()) {
                    Intent intent = new Intent(getActivity(), OrderDispenseActivity.class);
                    startActivity(intent);
                } else {
                    AlertDialogBox.getConfirmDialog(getActivity(), "Alert", "you have an active order ( order id : " + selectedAsset.getActiveSfdOrderEntity().getSfdOrderId() + " ), " +
                            "of quantity " + selectedAsset.getActiveSfdOrderEntity().getOrderedQty() + ", if your order has been finished so press Mark as Complete Order or if You want to cancel your current order press cancel order. ", "Mark as Complete", "Cancel Order", true, new IAlertDialogBox() {
                        @Override
                        public void onButtonClicked(boolean isConfirmButtonClicked) {
                            if (isConfirmButtonClicked) {
                                markAsCompleteOrder(selectedAsset.getActiveSfdOrderEntity().getSfdOrderId());
                            } else {
                                cancelSfdActiveOrder(selectedAsset.getActiveSfdOrderEntity().getSfdOrderId());
                            }
                        }
                    });
                }
            }
        });

        // Opens the dispense history screen; the listener is reattached on each render.
        sfdDispenseHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SfdDispenseHistoryActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Disables the dispense button so repeated taps cannot send duplicate requests. The button is
     * re-enabled on any error, or by getSFDLevel's 200 branch after the reload.
     */
    private void markAsCompleteOrder(int orderId) {
        dispenseOrderBtn.setEnabled(false);
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitRequest = new RetrofitRequest(getActivity(), 3);
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<BaseSuccessResponse> call = retrofitInterface.markAsCompleteSfdOrder(orderId);
        retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {


                switch (response.code()) {
                    case 200: {

                        // The reload refreshes the asset, so its active-order state and the
                        // button's behaviour update.
                        getSFDLevel();
                        Toast.makeText(getActivity(), "Your have completed your order ( order id : " + orderId + ".) ", Toast.LENGTH_LONG).show();
                    }
                    break;

                    // A 500 and any other non-200 code are handled the same way: re-enable the
                    // button and show the generic error.
                    case 500: {
                        dispenseOrderBtn.setEnabled(true);
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                    }
                    break;

                    default: {
                        dispenseOrderBtn.setEnabled(true);
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                    }
                    break;

                }


                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                dispenseOrderBtn.setEnabled(true);
                Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Works like markAsCompleteOrder, but sends the cancel request for the order id and shows a
     * cancellation message on success.
     */
    private void cancelSfdActiveOrder(int orderId) {
        dispenseOrderBtn.setEnabled(false);
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitRequest = new RetrofitRequest(getActivity(), 3);
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<BaseSuccessResponse> call = retrofitInterface.cancelSfdActiveOrder(orderId);
        retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {


                switch (response.code()) {
                    case 200: {

                        getSFDLevel();
                        Toast.makeText(getActivity(), "Your have cancelled your order ( order id : " + orderId + ".) ", Toast.LENGTH_LONG).show();
                    }
                    break;

                    case 500: {
                        dispenseOrderBtn.setEnabled(true);
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                    }
                    break;

                    default: {
                        dispenseOrderBtn.setEnabled(true);
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                    }
                    break;

                }


                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                dispenseOrderBtn.setEnabled(true);
                Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
            }
        });
    }

    private AddNewAssetActivity addNewAssetActivity;

    /**
     * Builds the spinner names in list order, so the spinner position matches the list index. The
     * adapter is set only while the fragment is attached to an activity. An empty list produces an
     * empty spinner.
     */
    public void updateAssetSpinner(ArrayList<Asset> arrayList) {
        assestList = new ArrayList<>();
        for (Asset currentAsset : arrayList) {
            assestList.add(currentAsset.getName());
        }
        if (getActivity() != null) {
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.layout_assest_spinner, assestList);
            spinnerassest.setAdapter(adapter);
        }
        // Pre-selects the address-selection position when arriving from that screen; the selection
        // listener then reads the same flag.
        if (isFromSelectAddressActivity) {
            spinnerassest.setSelection(selectedAddressPosition);
        }
    }

    private boolean isFromSelectAddressActivity;
    private Asset selectedAsset;
    private int selectedAddressPosition;

    /**
     * Common's shared data goes into the bundle so that onViewCreated can restore it after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveCommonClassDataInBundle(outState);
    }

    /**
     * pos keeps the last spinner position across refreshes, so the same asset stays selected; a
     * shorter list starts again at the first asset, and an empty one shows no asset.
     */
    public void handleAssetDetailsResonse(ArrayList<Asset> arrayList) {
        updateAssetSpinner(arrayList);
        // For example, a saved pos of 3 with a list of two assets becomes 0.
        if (pos >= arrayList.size()) {
            pos = 0;
        }
        spinnerassest.setSelection(pos);
        if (!arrayList.isEmpty()) {
            updateAssetView(arrayList.get(pos));
        }
        // Loading ends and the content is shown even when the list is empty; in that case
        // updateAssetView is skipped and earlier values stay.
        progressBar.setVisibility(View.GONE);
        gotoEditProfile_ll.setVisibility(View.GONE);


        scrollView.setVisibility(View.VISIBLE);
    }


    /*-----------------------------------------------------Go to EditProfile----------------------------------------------------------------*/
    @OnClick({R.id.gotoEditProfileBtn})
    public void startEditProfileActivity() {
        // Bound through ButterKnife's @OnClick at bind time; opens profile editing.
        startActivity(new Intent(getActivity(), EditProfileActivity.class));
    }


    /**
     * Shared by onViewCreated, onHiddenChanged and onDestroyView; null means no polling is
     * scheduled.
     */
    Timer timer = null;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Demo mode never polls, because its data comes from local dummy data.
        if (!isDemoEnvironment) {

            // Hiding stops polling and cancels the request in flight, so no callback updates a
            // hidden view.
            if (hidden) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    retrofitRequest.cancelRequest();
                }
            } else {
                if (timer == null) {
                    // The first poll runs 1 s after the fragment is shown, then every 10 s at a
                    // fixed rate. TimerTask runs on a background thread, so each poll is posted to
                    // the main thread.
                    final int delay = 1000; // 1 second
                    final int period = 1000 * 10; // 10 seconds
                    timer = new Timer();
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            refreshSfdDataRl.post(new Runnable() {
                                @Override
                                public void run() {
                                    getSFDLevel();
                                }
                            });
                        }
                    }, delay, period);
                }
            }
        }
    }

    /**
     * The timer and the request in flight end with the view, as when the fragment is hidden.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (retrofitRequest != null) {
            retrofitRequest.cancelRequest();
        }
    }

    @OnClick({R.id.add_asset_iv})
    public void addNewAsset() {
        // Opens the add-asset screen; the list reloads when this fragment resumes.
        startActivity(new Intent(getActivity(), AddNewAssetActivity.class));
    }

    @Override
    public void onResume() {
        // Each resume copies the current selection into Common.asset and reloads the assets, so
        // changes made on other screens appear.
        super.onResume();
        addNewAssetActivity = new AddNewAssetActivity();
        asset = selectedAsset;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getSFDLevel();

        // Both flags are cleared here; the reload above runs whether or not they were set.
        if (Common.isNewAssetAdded || Common.isAssetEdited) {

            Common.isNewAssetAdded = false;
            Common.isAssetEdited = false;

        }

    }
}
