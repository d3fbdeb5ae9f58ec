/*
 * Final step of customer sign-up: takes the form values passed in the Intent, lists the delivery
 * assets kept in Common.multiAssetEntityArrayList, and posts everything in one request. Assets are
 * added on AddAssetInSingupActivity, and onResume rebuilds the adapter so new ones appear when the
 * user comes back. Submitting hides the form behind a progress layout. A 200 reply opens a
 * non-cancelable success dialog whose button clears the shared asset state and goes to login;
 * other replies and failures restore the form and show an error toast.
 */
package com.garromex.reposcustomer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garromex.reposcustomer.adapter.MultiAssetSignupAdapter;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class NewCompleteSignUpActivity extends AppCompatActivity {

    @BindView(R.id.multi_asset_rv)
    RecyclerView multiAssetSignUpRv;

    @BindView(R.id.add_new_asset_btn)
    CardView addNewAssetButton;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    @BindView(R.id.lnr_layout_progress)
    LinearLayout progressBarLayout;

    @BindView(R.id.lnr_layout_signUp)
    LinearLayout signUpLayout;

    @BindView(R.id.asset_list_scrollView)
    ScrollView assetListScrollView;

    /**
     * Filled once from the Intent extras in onCreate; each is null when its extra is absent, and
     * they are sent exactly as received.
     */
    private String firstName, lastName,companyEmail,billingAddress,billingName, mobile, password, companyName,
            customerType, monthlyConsumption, username;

    private String latitude,longitude;

    private String googlePlaceAdderess;
    private String city, state;
    private String pincode;

    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_complete_signup);
        ButterKnife.bind(this);
        progressBarLayout.setVisibility(View.GONE);

        // Any exception is swallowed so the screen still opens; fields not yet read by then stay
        // null.
        try {
            Intent intent = getIntent();
            firstName=intent.getStringExtra("first_name");
            lastName=intent.getStringExtra("last_name");
            password=intent.getStringExtra("password");
            companyName=intent.getStringExtra("company_name");
            customerType=intent.getStringExtra("customer_type");
            billingName=intent.getStringExtra("billing_name");
            billingAddress=intent.getStringExtra("billing_address");
            monthlyConsumption=intent.getStringExtra("monthly_consumption");
            companyEmail=intent.getStringExtra("company_email");
            username=intent.getStringExtra("username");
            mobile=intent.getStringExtra("mobile");
            latitude = intent.getStringExtra("customer_latitude");
            longitude = intent.getStringExtra("customer_longitude");
            googlePlaceAdderess=intent.getStringExtra("google_place_address");
            city=intent.getStringExtra("city");
            state=intent.getStringExtra("state");
            pincode=intent.getStringExtra("pin_code");
        }
        catch (Exception e){

        }

        layoutManager = new LinearLayoutManager(this);
        multiAssetSignUpRv.setLayoutManager(layoutManager);
        // With no assets yet the list gets no adapter; onResume sets one once an asset exists.
        if (Common.multiAssetEntityArrayList != null && Common.multiAssetEntityArrayList.size() != 0){
            multiAssetSignupAdapter = new MultiAssetSignupAdapter(this, Common.multiAssetEntityArrayList);
            multiAssetSignUpRv.setAdapter(multiAssetSignupAdapter);
        }
        addNewAssetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The asset added there reaches this screen through Common and is picked up in
                // onResume.
                Intent intent = new Intent(NewCompleteSignUpActivity.this, AddAssetInSingupActivity.class);
                startActivity(intent);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSignUpRequest();
            }
        });
    }

    /**
     * Needs at least one asset: with a null or empty list only a toast is shown and nothing is
     * sent.
     */
    public void sendSignUpRequest() {
        if (Common.multiAssetEntityArrayList == null || Common.multiAssetEntityArrayList.size() == 0) {
            Toast.makeText(this, "Please add atleast one delivery address to proceed complete sign up ",
                    Toast.LENGTH_LONG).show();

        } else {
            /* CREATE JSON ARRAY FOR ASSET LIST */
            JSONArray assetJsonArray = new JSONArray();

            // Each asset builds its own JSONObject; the array keeps list order, so element i
            // matches asset i.
            for (int i = 0; i < Common.multiAssetEntityArrayList.size(); i++) {
                JSONObject jsonObject = Common.multiAssetEntityArrayList.get(i).getJSONObject();
                assetJsonArray.put(jsonObject);

            }
            // The form, the list and the submit button are hidden while the call runs, so the
            // request cannot be submitted twice from this screen.
            progressBarLayout.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.GONE);
            assetListScrollView.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(
                    RetrofitInterface.class);

            // Argument order must match the parameter list of sendSignupRequest; all but the array
            // are Strings, so a swapped pair would still compile.
            Call<BaseSuccessResponse> call = retrofitInterface.sendSignupRequest(
                    companyName, firstName, lastName,username,password,
                    mobile, companyEmail, billingAddress,city,
                    pincode,state,latitude, longitude,
                    customerType, monthlyConsumption, assetJsonArray
            );

            retrofitRequest = new RetrofitRequest(getApplicationContext(),
                    3);

            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    // Only an exact 200 counts as success: a 201 becomes "201", fails the check
                    // and takes the error branch.
                    String statusCode = Integer.toString(response.raw().code());
                    if (statusCode.equals("200")) {
                        // On success the form stays hidden and the dialog is the only way forward.
                        progressBarLayout.setVisibility(View.GONE);
                        showDialog();
                    } else {
                        progressBarLayout.setVisibility(View.GONE);
                        signUpLayout.setVisibility(View.VISIBLE);
                        assetListScrollView.setVisibility(View.VISIBLE);
                        submitBtn.setVisibility(View.VISIBLE);
                        Toast.makeText(NewCompleteSignUpActivity.this, getResources().getString(R.string.error_message),
                                Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // When the failure message equals this text, ignoring case, the method returns
                    // at once: the progress layout stays visible and no toast is shown.
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        return;
                    }
                    progressBarLayout.setVisibility(View.GONE);
                    signUpLayout.setVisibility(View.VISIBLE);
                    assetListScrollView.setVisibility(View.VISIBLE);
                    submitBtn.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            });


        }

    }

    /**
     * Declared here but assigned in onCreate and onResume.
     */
    MultiAssetSignupAdapter multiAssetSignupAdapter;
    RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is built on every resume so assets added on the add-asset screen appear;
        // with a null or empty list, any earlier adapter stays in place.
        if (Common.multiAssetEntityArrayList != null && Common.multiAssetEntityArrayList.size() != 0){
            multiAssetSignupAdapter = new MultiAssetSignupAdapter(this, Common.multiAssetEntityArrayList);
            multiAssetSignUpRv.setAdapter(multiAssetSignupAdapter);
            multiAssetSignupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * setCancelable(false) means back presses and outside taps do not close the dialog, so
     * txt_next is its only exit.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        if (dialog.getActionBar() != null) {
            dialog.getActionBar().hide();
        }
        if (dialog.getWindow() != null) {
            // requestFeature must be called before setContentView, which is why it comes before
            // the layout is set below.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(R.layout.dialog_box_simple_order_confirmed);
        dialog.setCancelable(false);

        TextView txt_next = dialog.findViewById(R.id.txt_next);
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView message = dialog.findViewById(R.id.message);
        LinearLayout root = dialog.findViewById(R.id.root_ll);

        txt_title.setText("Success");
        message.setText("Signed Up Successfully");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // The dialog root takes 80% of the screen width, truncated to an int: on a 1080-pixel-wide
        // display that is 864 pixels.
        params.width = (int) (width * 0.8d);

        dialog.show();

        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });
    }

    private void startLoginActivity() {
        // Clears the shared asset state so a later sign-up starts with an empty list; finish then
        // removes this screen from the back stack.
        Common.multiAssetEntityArrayList = null;
        Common.addMultiAssetEntity = null;
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
