/*
 * Collects an asset's name, net capacity and a place chosen through Places Autocomplete, checks
 * them, and then either records a demo success or sends them to the server before closing.
 * onCreate binds the views, stores this activity in Common.activity and wires the two buttons.
 * selectAddress opens the full-screen picker, and onActivityResult saves the chosen latitude,
 * longitude and address in fields that addNewAsset reads later. While a request runs, the toolbar
 * and form are hidden behind the progress layout, and the error callbacks show them again. Any
 * success sets the shared Common.isNewAssetAdded flag before the activity finishes.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class AddNewAssetActivity extends AppCompatActivity {

    @BindView(R.id.edtxt_asset_name)
    EditText edtxtAssetName;
    @BindView(R.id.edtxt_net_capacity)
    EditText edtxtNetCapactiy;
    @BindView(R.id.btn_select_asset_address)
    Button selectAddressBtn;
    @BindView(R.id.edtxt_asset_address)
    EditText edtxtAssetAddress;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.img_back)
    ImageView imageBack;
    @BindView(R.id.address_ll)
    LinearLayout addressLayout;

    @BindView(R.id.toolbar_rl)
    RelativeLayout toolbarLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lnr_layout_progress)
    LinearLayout progressBarlayout;
    /**
     * Request code that onActivityResult matches to tell the place picker's result apart from any
     * other result.
     */
    int PLACE_PICKER_REQUEST = 1;
    RetrofitInstance retrofitInstance;
    RetrofitRequest retrofitRequest;
    RetrofitInterface retrofitInterface;

    /**
     * Stays empty until a place is picked, and addNewAsset treats empty coordinates as meaning no
     * address was chosen.
     */
    String latitude = "";
    String longitude = "";
    /**
     * assetVisibleAddress is whatever the edit text holds at submit time, while
     * assetGooglePlaceAddress keeps the picker's own address; both are sent, so text edited after
     * picking travels alongside the picked address.
     */
    String assetName, assetVisibleAddress, assetGooglePlaceAddress, netCapacity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset);
        ButterKnife.bind(this);
        // Makes this the activity that Common's dialog and navigation helpers use as their
        // context.
        Common.activity = this;
        initializeViews();


        selectAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAddress();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewAsset();

            }
        });
    }

    /**
     * Applies the light font from assets to the three input fields and hides the progress layout,
     * so the form shows first.
     */
    public void initializeViews() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf");

        edtxtNetCapactiy.setTypeface(typeface);
        edtxtAssetAddress.setTypeface(typeface);
        edtxtAssetName.setTypeface(typeface);

        progressBarlayout.setVisibility(View.GONE);
    }

    public void selectAddress() {
        // Initializes Places with the key from resources on every tap, before the intent is built;
        // of the requested fields, only LAT_LNG and ADDRESS are read back in onActivityResult.
        Places.initialize(getApplicationContext(), getResources().getString(R.string.maps_api_key));
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(AddNewAssetActivity.this);
        startActivityForResult(intent, PLACE_PICKER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves any earlier coordinates and address in place, so a
        // previous choice still holds.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            // String.valueOf turns a value such as 19.076 into "19.076"; an empty string remains
            // the marker for no pick.
            latitude = String.valueOf(place.getLatLng().latitude);
            longitude = String.valueOf(place.getLatLng().longitude);

            assetGooglePlaceAddress = String.valueOf(place.getAddress());
            edtxtAssetAddress.setText(place.getAddress());
            // The address row becomes visible only after a place has been picked.
            addressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the three fields and checks them in order: all non-empty, then capacity digits, then a
     * picked place. Each failed check shows its own toast and returns without changing the layout.
     */
    public void addNewAsset() {
        assetName = edtxtAssetName.getText().toString();
        assetVisibleAddress = edtxtAssetAddress.getText().toString();
        netCapacity = edtxtNetCapactiy.getText().toString();

        if (!assetName.equals("") && !assetVisibleAddress.equals("") && !netCapacity.equals("")) {
            // The capacity is sent as an int, so only a whole number of up to nine digits is taken.
            // assetGooglePlaceAddress is null until a place is picked, so it must be guarded by
            // the latitude check that precedes it here.
            if (!netCapacity.matches("[0-9]{1,9}")) {
                Toast.makeText(AddNewAssetActivity.this, "Please enter a valid net capacity", Toast.LENGTH_SHORT).show();
            } else if (!latitude.equals("") && !longitude.equals("") && !assetGooglePlaceAddress.equals("")) {

                // In demo mode no request is made, and the success path is taken at once.
                if (Common.isDemoEnvironment) {
                    Common.isNewAssetAdded = true;
                    Toast.makeText(AddNewAssetActivity.this, getResources().getString(R.string.success_message), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // With the toolbar and form hidden, neither the submit button nor the back
                    // image can be tapped until a callback shows them again.
                    progressBarlayout.setVisibility(View.VISIBLE);
                    toolbarLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);

                    // For sending long and lat to server and add a new asset
                    retrofitInstance = RetrofitInstance.getInstance();
                    retrofitRequest = new RetrofitRequest(getApplicationContext(), 3);
                    retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
                    // Integer.parseInt cannot fail here because the capacity already matched one
                    // to nine digits, well below the int limit; for example "000001500" parses to
                    // 1500.
                    Call<BaseSuccessResponse> call = retrofitInterface.sendNewAssetDetails(Common.customer.getUserId(), assetVisibleAddress, assetGooglePlaceAddress, latitude, longitude, assetName, Integer.parseInt(netCapacity));

                    retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                        @Override
                        public Request onResponse(Call call, Response response) {
                            // Only status 200 counts as success. Any other code, including other
                            // 2xx codes, shows the error toast and brings the form back with the
                            // entered values for another try.
                            if (response.code() == 200) {
                                progressBarlayout.setVisibility(View.GONE);
                                Common.isNewAssetAdded = true;
                                Toast.makeText(AddNewAssetActivity.this, getResources().getString(R.string.success_message), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(AddNewAssetActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                                progressBarlayout.setVisibility(View.GONE);
                                toolbarLayout.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Toast.makeText(AddNewAssetActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            progressBarlayout.setVisibility(View.GONE);
                            toolbarLayout.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                Toast.makeText(AddNewAssetActivity.this, "Something went wrong, Please select address again", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AddNewAssetActivity.this, getResources().getString(R.string.fill_all_details), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * ButterKnife binds this to the back image, so tapping the image acts like the system back
     * button.
     */
    @OnClick(R.id.img_back)
    public void startActivity() {
        onBackPressed();
    }
}
