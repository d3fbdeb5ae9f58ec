/*
 * Edit screen for the shared asset. onCreate fills the form from Common.asset and seeds latitude,
 * longitude and the Google place address from it. Picking an address through the autocomplete
 * screen replaces those three values and the visible address in onActivityResult. Submitting
 * validates the form and sends the update. Only a 200 reply copies the new values into the asset
 * object and closes the screen, so a failed save leaves the asset untouched.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.garromex.reposcustomer.entity.Asset;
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

/**
 * Edits Common.asset's name, net capacity and address (picked through the Places autocomplete
 * screen); on success Common.asset is updated in place and Common.isAssetEdited is set.
 */
public class EditAssetDetailsActivity extends AppCompatActivity {
    /**
     * The bound views are set by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.edtxt_asset_name)
    EditText edtxtAssetName;
    @BindView(R.id.edtxt_net_capacity)
    EditText edtxtNetCapacity;
    @BindView(R.id.edtxt_asset_address)
    EditText edtxtAssetAddress;
    @BindView(R.id.btn_select_asset_address)
    Button selectAddressBtn;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    /**
     * Request code for the autocomplete screen, matched again in onActivityResult.
     */
    int PLACE_PICKER_REQUEST = 1;
    Asset asset;
    /**
     * Seeded from the asset so a save without a new address pick resends the stored coordinates
     * and place address unchanged.
     */
    String latitude, longitude, assetGooglePlaceAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_asset_details);
        ButterKnife.bind(this);
        Common.activity = this;

        // A reference to the same Asset object, not a copy: the setters in the success callback
        // change Common.asset itself.
        asset = Common.asset;
        latitude = asset.getLat();
        longitude = asset.getLon();
        assetGooglePlaceAddress = asset.getAddressGooglePlace();
        edtxtAssetName.setText(asset.getName());
        edtxtNetCapacity.setText(asset.getNetCapacity());
        edtxtAssetAddress.setText(asset.getAddressVisible());
        selectAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAddress();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateAssetDetails();
            }
        });
    }

    public void selectAddress() {
        // The autocomplete intent needs Places initialized, and this runs on each tap, right
        // before the intent is built.
        Places.initialize(getApplicationContext(), getResources().getString(R.string.maps_api_key));
        // LAT_LNG and ADDRESS are the fields onActivityResult reads; ID and NAME are requested but
        // not read here.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
        startActivityForResult(intent, PLACE_PICKER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the earlier address values as they
        // were.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            // Coordinates are kept as decimal text, e.g. a latitude of 19.4326 becomes "19.4326".
            latitude = String.valueOf(place.getLatLng().latitude);
            longitude = String.valueOf(place.getLatLng().longitude);
            // String.valueOf turns a missing address into the text "null".
            assetGooglePlaceAddress = String.valueOf(place.getAddress());
            // The visible address stays editable after a pick; whatever it holds at submit is sent
            // as the visible address, separately from the place address.
            edtxtAssetAddress.setText(place.getAddress());
        }
    }

    public void updateAssetDetails() {
        final String assetName = edtxtAssetName.getText().toString().trim();
        final String netCapacity = edtxtNetCapacity.getText().toString().trim();
        final String assetVisibleAddress = edtxtAssetAddress.getText().toString().trim();
        // Each field is checked after trimming, so spaces alone count as empty and no request is
        // sent.
        if (assetName.equals("") || netCapacity.equals("") || assetVisibleAddress.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.fill_all_details), Toast.LENGTH_LONG).show();
            return;
        }
        RetrofitInterface retrofitInterface = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class);
        // Net capacity is parsed before the call is built; text such as "12.5" or "abc" throws
        // NumberFormatException and nothing is sent.
        Call<BaseSuccessResponse> call = retrofitInterface.updateAssetDetails(Common.customer.getUserId(), asset.getAssetId(), assetVisibleAddress,
                assetGooglePlaceAddress, latitude, longitude, assetName, Integer.parseInt(netCapacity));
        new RetrofitRequest(getApplicationContext(), 3).retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                // Only 200 counts as success; any other code, e.g. 400, shows the error and keeps
                // the form open for another try.
                if (response.code() == 200) {
                    // The asset changes only after the server accepts, and net capacity is stored
                    // as the trimmed text, not the parsed number.
                    asset.setName(assetName);
                    asset.setNetCapacity(netCapacity);
                    asset.setAddressVisible(assetVisibleAddress);
                    asset.setAddressGooglePlace(assetGooglePlaceAddress);
                    asset.setLat(latitude);
                    asset.setLon(longitude);
                    // Nothing in this class clears the flag again.
                    Common.isAssetEdited = true;
                    Toast.makeText(EditAssetDetailsActivity.this, getResources().getString(R.string.success_message), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(EditAssetDetailsActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On a transport failure the form is left as filled, so the user can submit again.
                Toast.makeText(EditAssetDetailsActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wired to the back image by the view binding, not in onCreate.
     */
    @OnClick(R.id.img_back)
    public void finishThisActivity() {
        finish();
    }
}
