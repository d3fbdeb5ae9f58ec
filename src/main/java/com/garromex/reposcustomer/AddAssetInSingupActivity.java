/*
 * Collects one asset's name, net capacity and location, then adds the asset to the shared list in
 * Common and closes. onCreate binds the views, styles them, and wires the select and submit
 * buttons. selectAddress opens the Places autocomplete screen. onActivityResult copies the chosen
 * place's coordinates and address into fields. addNewAsset checks those fields together with the
 * typed inputs before storing the asset. The back image closes the screen through its bound click
 * handler.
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
import com.garromex.reposcustomer.entity.AddMultiAssetEntity;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddAssetInSingupActivity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the place picker's result; results
     * with any other code are passed over.
     */
    int PLACE_PICKER_REQUEST = 1;
    @BindView(R.id.lnr_layout_progress)
    LinearLayout progressBarlayout;
    @BindView(R.id.btn_select_asset_address)
    Button selectAddressBtn;
    @BindView(R.id.edtxt_asset_name)
    EditText edtxtAssetName;
    @BindView(R.id.edtxt_net_capacity)
    EditText edtxtNetCapactiy;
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
    /**
     * Stays empty until a place is picked; addNewAsset treats an empty latitude or longitude as no
     * address chosen.
     */
    String latitude = "";
    String longitude = "";
    String netCapacity;
    String assetName;
    String assetVisibleAddress;
    /**
     * Address as returned by the picked place, kept apart from assetVisibleAddress, which is read
     * from the editable text field and so may differ if the user edits it after picking.
     */
    String assetGooglePlaceAddress;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;
    boolean isAssetAdded = false;
    AddMultiAssetEntity multiAssetEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset);
        // Must run before initializeViews and the listener setup, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        // Publishes this screen as the shared current activity held in Common.
        Common.activity = AddAssetInSingupActivity.this;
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

    public void initializeViews() {
        Typeface face = Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf");
        edtxtNetCapactiy.setTypeface(face);
        edtxtAssetAddress.setTypeface(face);
        edtxtAssetName.setTypeface(face);
        // The progress layout starts hidden, and nothing in this class shows it again.
        progressBarlayout.setVisibility(View.GONE);
    }

    public void selectAddress() {
        // Places is initialised with the app's key on every pick, just before the autocomplete
        // intent is built.
        Places.initialize(getApplicationContext(), getResources().getString(R.string.maps_api_key));
        // Only these place fields are requested; onActivityResult reads the coordinates and the
        // address from them.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(AddAssetInSingupActivity.this);
        startActivityForResult(intent, PLACE_PICKER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_PICKER_REQUEST) {
            // A cancelled or failed pick skips this block, leaving any earlier coordinates and
            // address unchanged.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                latitude = String.valueOf(place.getLatLng().latitude);
                longitude = String.valueOf(place.getLatLng().longitude);
                assetGooglePlaceAddress = String.valueOf(place.getAddress());
                edtxtAssetAddress.setText(place.getAddress());
                // The address row is revealed only once a place has been chosen.
                addressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void addNewAsset() {
        assetName = edtxtAssetName.getText().toString();
        assetVisibleAddress = edtxtAssetAddress.getText().toString();
        netCapacity = edtxtNetCapactiy.getText().toString();
        // All three typed fields must be non-empty; otherwise the fill-all-details message is
        // shown and nothing is stored.
        if (!(assetName.equals("")) && !(assetVisibleAddress.equals("")) && !(netCapacity.equals(""))) {
            // This second check requires the place data that only a successful pick fills in.
            if (!(latitude.equals("")) && !(longitude.equals("")) && !(assetGooglePlaceAddress.equals(""))) {
                multiAssetEntity = new AddMultiAssetEntity();
                multiAssetEntity.setAssetName(assetName);
                multiAssetEntity.setAssetVisibleAddress(assetVisibleAddress);
                multiAssetEntity.setAssetGooglePlaceAddress(assetGooglePlaceAddress);
                multiAssetEntity.setLatitude(latitude);
                multiAssetEntity.setLongitude(longitude);
                multiAssetEntity.setNetCapacity(netCapacity);

                ArrayList<AddMultiAssetEntity> assetEntityArrayList = new ArrayList<>();
                assetEntityArrayList.add(multiAssetEntity);
                Common.addMultiAssetEntity = multiAssetEntity;
                // The shared list is created on first use and then appended to. For example,
                // adding an asset with capacity 500 and then one with 300 leaves two entries in
                // that order, while Common.addMultiAssetEntity holds only the latest.
                if (Common.multiAssetEntityArrayList == null) {
                    Common.multiAssetEntityArrayList = new ArrayList<>();
                    Common.multiAssetEntityArrayList.add(multiAssetEntity);
                } else {
                    Common.multiAssetEntityArrayList.add(multiAssetEntity);
                }

                // Closes this screen once the asset is stored; no network request is sent from
                // this method.
                finish();

            } else {
                Toast.makeText(this, "Something went wrong, Please select address again", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.fill_all_details), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Bound to the back image's click; it only triggers back navigation.
     */
    @OnClick(R.id.img_back)
    public void startActivity() {
        onBackPressed();
    }
}
