/*
 * Collects the company part of a signup: company and billing names, customer type, monthly
 * consumption, email and a picked address. It then passes all of them to NewCompleteSignUpActivity
 * as extras. onCreate fills a spinner with seven fixed customer types, prefills fields from the
 * launching intent and preselects the incoming type. The address button opens the Places
 * autocomplete screen. onActivityResult takes the chosen place's coordinates and address, and
 * getLocation reverse-geocodes them into city, state and pin code. Next checks the terms box, the
 * required fields, a complete address and the email format, then forwards the collected values
 * with the username, password, names and mobile from the previous screen.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CompleteSignupActivity1 extends AppCompatActivity {
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * List positions are spinner positions; onCreate maps the incoming customer type to its index
     * here.
     */
    ArrayList spinnerList;
    @BindView(R.id.privacy_policy_tv)
    TextView privacyPolicytv;
    @BindView(R.id.edtxt_company_name)

    EditText edtxtCompanyName;
    @BindView(R.id.edtxt_billing_name)

    EditText edtxtBillingName;
    @BindView(R.id.edtxt_billing_address)

    EditText edtxtbillingAddress;
    @BindView(R.id.privacy_policy_ll)

    LinearLayout privacyPolicy_ll;
    @BindView(R.id.chkbox_terms_condition)

    CheckBox chkboxTermsCondition;
    @BindView(R.id.edtxt_monthly_consumption)

    EditText edtxtMonthlyConsumption;
    @BindView(R.id.edtxt_company_email)

    EditText edtxtCompanyEmail;
    @BindView(R.id.btn_next)

    Button btnNext;

    /**
     * Filled from the launching intent in onCreate; the five form values are overwritten from
     * their fields when Next is pressed.
     */
    String companyName;
    String customerType;
    String billingName;
    String billingAddress;
    String monthlyConsumption;
    String companyEmail;
    String username;
    String password;
    String firstName;
    String lastName;
    String mobile;
    /**
     * Stored as strings. They come first from the intent, then from the picked place, and last
     * from the geocoded address when there is one.
     */
    String latitude;
    String longitude;
    @BindView(R.id.btn_select_address)
    Button selectAddressbtn;
    String googlePlaceAdderess;
    /**
     * Holds the geocoder's sub-admin area; Next uses it as the city when no locality was found.
     */
    private String subLocality;
    String city;

    String state;
    String pinCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_signup1);
        ButterKnife.bind(this);
        initializeViews();

        spinnerList = new ArrayList();
        spinnerList.add("INDUSTRIES");
        spinnerList.add("RESIDENTIAL");
        spinnerList.add("INSTITUTE");
        spinnerList.add("EVENT");
        spinnerList.add("INFRASTRUCTURE");
        spinnerList.add("HOSPITALITY");
        spinnerList.add("TRANSPORT");

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.layout_chooseusertype_activity_spinner_item, spinnerList);
        spinner.setAdapter(arrayAdapter);


        /*to show underlined for privacy policy*/
        privacyPolicytv.setText(Html.fromHtml("<u>I have read the privacy policy</u>"));

        // Any exception in this block ends it early. For example, a null billing_address extra
        // makes equals throw, which skips the address prefill, the spinner preselection and the
        // privacy layout listener.
        try {
            /*get all data from previous activity*/
            Intent i = getIntent();
            companyName = i.getStringExtra("company_name");
            customerType = i.getStringExtra("customer_type");
            billingName = i.getStringExtra("billing_name");
            billingAddress = i.getStringExtra("billing_address");
            monthlyConsumption = i.getStringExtra("monthly_consumption");
            companyEmail = i.getStringExtra("email");
            username = i.getStringExtra("username");
            password = i.getStringExtra("password");
            firstName = i.getStringExtra("first_name");
            lastName = i.getStringExtra("last_name");
            mobile = i.getStringExtra("mobile");
            latitude = i.getStringExtra("latitude");
            longitude = i.getStringExtra("longitude");
            googlePlaceAdderess = i.getStringExtra("google_place_address");

            edtxtBillingName.setText(billingName);
            edtxtCompanyName.setText(companyName);
            edtxtCompanyEmail.setText(companyEmail);
            // Shows the address field, hidden by initializeViews, only when a non-empty billing
            // address came in.
            if (!billingAddress.equals("") || !billingAddress.isEmpty()) {
                edtxtbillingAddress.setVisibility(View.VISIBLE);
                edtxtbillingAddress.setText(billingAddress);
            }

            // indexOf matches with equals, so the incoming type must equal one of the seven
            // entries exactly, case included; otherwise the index is -1.
            int customerTypeIndex=spinnerList.indexOf(customerType);
            spinner.setSelection(customerTypeIndex);


            // Tapping the privacy layout opens the terms page in a browser, as openPrivacyPolicies
            // does for the text view inside it.
            privacyPolicy_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/terms-of-use"));
                    startActivity(browserIntent);
                }
            });
        } catch (Exception e) {
        }

        // Set outside the try, so address selection works even when the prefill above failed.
        selectAddressbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectAddress();
            }
        });

    }

    /**
     * Applies the asset font to the five text fields and hides the address field until an address
     * is known.
     */
    private void initializeViews() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf");

        edtxtCompanyName.setTypeface(typeface);
        edtxtBillingName.setTypeface(typeface);
        edtxtbillingAddress.setTypeface(typeface);
        edtxtMonthlyConsumption.setTypeface(typeface);
        edtxtCompanyEmail.setTypeface(typeface);
        edtxtbillingAddress.setVisibility(View.GONE);
    }

    public void selectAddress() {
        // Places is initialized on every tap. Of the four requested fields, only the lat-lng and
        // address are read back in onActivityResult.
        Places.initialize(getApplicationContext(),getResources().getString(R.string.maps_api_key));
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,Place.Field.ADDRESS);
        Intent serchIntent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.
                FULLSCREEN, fields).build(CompleteSignupActivity1.this);
        startActivityForResult(serchIntent, PLACE_PICKER_REQUEST);

    }

    /**
     * Request code matched in onActivityResult; instance initializers run at construction, so it
     * is set before selectAddress can use it.
     */
    int PLACE_PICKER_REQUEST = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled search or any other result leaves the previous address, coordinates and
        // geocoded fields as they were.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            latitude = String.valueOf(place.getLatLng().latitude);
            longitude = String.valueOf(place.getLatLng().longitude);

            googlePlaceAdderess = String.valueOf(place.getAddress());
            edtxtbillingAddress.setText(googlePlaceAdderess);
            edtxtbillingAddress.setVisibility(View.VISIBLE);
            // Reverse geocoding runs synchronously on the UI thread here and may replace the
            // coordinates set just above.
            getLocation(place);

        }

    }

    @OnClick(R.id.btn_next)
    public void startNewCompleteSignUpActivity() {
        companyName = edtxtCompanyName.getText().toString();
        companyEmail=edtxtCompanyEmail.getText().toString();
        billingAddress = edtxtbillingAddress.getText().toString();
        billingName = edtxtBillingName.getText().toString();
        monthlyConsumption = edtxtMonthlyConsumption.getText().toString();
        // Runs before validation. A place whose geocoding gave no locality but a sub-admin area
        // still passes the city check below.
        if (city == null && subLocality != null)
            city = subLocality;

        if (chkboxTermsCondition.isChecked()) {
            // Each of the five text fields must be non-empty; the monthly consumption is not
            // checked for a number.
            if (!companyName.equals("") && !billingName.equals("") && !billingAddress.equals("") && !monthlyConsumption.equals("") && !companyEmail.equals("")) {
                // The address counts as complete only when the picked place produced non-empty
                // coordinates, address, pin code, city and state. A failed geocoding therefore
                // keeps the user on this screen.
                if (googlePlaceAdderess == null || pinCode == null || city == null || state == null || latitude == null || longitude == null || billingAddress.equals("") || googlePlaceAdderess.equals("") ||
                        pinCode.equals("") || city.equals("") || state.equals("") || latitude.equals("") || longitude.equals("")) {
                    Toast.makeText(CompleteSignupActivity1.this, "Please Select Address.", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isValidEmail(edtxtCompanyEmail.getText().toString())) {
                        Toast.makeText(this, getResources().getText(R.string.invalid_email), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, NewCompleteSignUpActivity.class);
                        intent.putExtra("company_name", companyName);
                        // The customer type is taken from the current spinner choice, not from the
                        // intent's value.
                        intent.putExtra("customer_type", spinner.getSelectedItem().toString());
                        intent.putExtra("billing_name", billingName);
                        intent.putExtra("password", password);
                        intent.putExtra("billing_address", billingAddress);
                        intent.putExtra("google_place_address", googlePlaceAdderess);
                        // Outgoing keys differ from incoming ones: coordinates go as
                        // customer_latitude and customer_longitude, and the email goes as
                        // company_email.
                        intent.putExtra("customer_latitude", latitude);
                        intent.putExtra("customer_longitude", longitude);
                        intent.putExtra("monthly_consumption", monthlyConsumption);
                        intent.putExtra("username", username);
                        intent.putExtra("first_name", firstName);
                        intent.putExtra("last_name", lastName);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("company_email", companyEmail);
                        intent.putExtra("city", city);
                        intent.putExtra("state", state);
                        intent.putExtra("pin_code", pinCode);


                        startActivity(intent);

                    }
                }

            } else {
                // Empty fields and an unchecked terms box both show the same fill-all-details
                // message.
                Toast.makeText(this, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
        }


    }

    @OnClick(R.id.privacy_policy_tv)
    public void openPrivacyPolicies() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/terms-of-use"));
        startActivity(browserIntent);
    }

    public void getLocation(Place place) {
        LatLng latLng = place.getLatLng();

        Log.d("Marker", "finished");


        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // A new pick drops the last one's details, so a failed lookup keeps the user here.
        city = null;
        state = null;
        pinCode = null;
        subLocality = null;

        try {
            // Asks for at most one address. An IOException, which Geocoder throws when its service
            // cannot be reached, leaves the four fields cleared above as null.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            Address returnAddress = (addresses == null || addresses.isEmpty()) ? null : addresses.get(0);
            if (returnAddress != null) {
                city = returnAddress.getLocality();
                state = returnAddress.getAdminArea();
                pinCode = returnAddress.getPostalCode();
                // Replaces the place's coordinates with those of the geocoded address.
                latitude = String.valueOf(returnAddress.getLatitude());
                longitude = String.valueOf(returnAddress.getLongitude());
                subLocality = returnAddress.getSubAdminArea();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Before this screen closes, clears and nulls the shared multi-asset list and the
     * add-multi-asset entity in Common, if the list is set.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Common.multiAssetEntityArrayList != null) {
            Common.multiAssetEntityArrayList.clear();
            Common.multiAssetEntityArrayList = null;
            Common.addMultiAssetEntity = null;
        }
        finish();
    }

}
