/*
 * Settings screen that shows the customer's name, company, picture and app version, and opens
 * other screens from its rows. Most rows just start an activity. Help builds a support dialog
 * whose email and phone come from the customer config outside demo mode. Report issue posts a
 * two-field form through Retrofit, and logout asks for confirmation, then either drops demo data
 * or sends a logout request. Common.isDemoEnvironment chooses between the demo and network paths
 * at each of these points. A successful logout clears stored preferences and Common's customer,
 * order and demo fields before it returns to login.
 */
package com.garromex.reposcustomer.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garromex.reposcustomer.AlertSettingActivity;
import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.EditProfileActivity;
import com.garromex.reposcustomer.EditProfilePictureActivity;
import com.garromex.reposcustomer.LoginActivity;
import com.garromex.reposcustomer.ManageAssetActivity;
import com.garromex.reposcustomer.NotificationActivity;
import com.garromex.reposcustomer.OnboardingActivity;
import com.garromex.reposcustomer.PaymentOptionActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.AlertDialogBox;
import com.garromex.reposcustomer.utils.IAlertDialogBox;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentSetting extends Fragment {
    @BindView(R.id.account_setting_ll)
    LinearLayout accountSettingLayout;
    @BindView(R.id.payment_setting_ll)
    LinearLayout paymentSettingLayout;
    @BindView(R.id.alert_setting_ll)
    LinearLayout alertSettingLayout;
    @BindView(R.id.edit_asset_ll)
    LinearLayout editAssetLayout;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.company_name_tv)
    TextView companyTv;
    @BindView(R.id.profile_image_iv)
    CircleImageView profileImageIv;
    @BindView(R.id.logout_ll)
    LinearLayout logoutLayout;
    @BindView(R.id.report_issue_ll)
    LinearLayout reportIssueLayout;
    @BindView(R.id.help_option_ll)
    LinearLayout helpOptionLayout;
    @BindView(R.id.app_version_code)
    TextView appVersionTv;
    @BindView(R.id.how_it_works_tv)
    TextView howItWorksTv;
    /**
     * These Retrofit helpers serve only sendLogoutRequest; the issue report builds its own local
     * instances.
     */
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;
    /**
     * Sent as the last argument of every issue report and never changed in this class.
     */
    Boolean issue = true;
    /**
     * Reassigned each time the help dialog opens; its click listeners read the current text from
     * them.
     */
    TextView supportContactTv;
    TextView supportEmailTv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view to the container.
        return inflater.inflate(R.layout.fragment_setting,container,false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fills the view fields and also wires the @OnClick methods, so every listener
        // below depends on it.
        ButterKnife.bind(this,view);
        accountSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(getActivity(),EditProfileActivity.class);
                startActivity(intent);
            }
        });
        paymentSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same Uniqid extra value that startHowItWorksActivity passes to the
                // onboarding screen.
                startActivity(new Intent(getActivity(), PaymentOptionActivity.class).putExtra("Uniqid", "From_Home_Activity"));
            }
        });
        alertSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AlertSettingActivity.class));
            }
        });
        editAssetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(getActivity(), ManageAssetActivity.class);
                startActivity(intent);
            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showLogoutAlert();
            }
        });
        reportIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportIssue();
            }
        });
        helpOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(getActivity());

                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Inflated with no parent because the dialog hosts the view through setView; a new
                // view is built on each tap.
                View view = inflater.inflate(R.layout.dialog_support, null);
                supportContactTv = view.findViewById(R.id.support_contact_tv);
                supportEmailTv = view.findViewById(R.id.support_email_Tv);
                // In demo mode both texts keep the layout's own values; otherwise the customer's
                // config must be present.
                if(!Common.isDemoEnvironment){
                    supportEmailTv.setText(Common.customer.getConfig().getSupportEmail());
                    supportContactTv.setText(Common.customer.getConfig().getSupportNumber());
                }
                supportEmailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mailto address is read from the view when tapped, so it matches
                        // whichever source filled the text.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", supportEmailTv.getText().toString(), null));
                        startActivity(Intent.createChooser(emailIntent, "Send email..."));
                    }
                });
                supportContactTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only opens the dialer with the number filled in; it does not
                        // place the call.
                        callIntent.setData(Uri.parse("tel:"+supportContactTv.getText().toString()));
                        startActivity(callIntent);
                    }
                });
                builder.setTitle("Support")
                       .setView(view);


                AlertDialog ad = builder.create();
                ad.show();


            }
        });
        // The version is read once per view creation, while the profile fields refresh in
        // onResume.
        getAppVersion();
    }

    /**
     * Runs from onResume, so changes made on the edit screens show when the user returns here.
     */
    public void setView(){
        String firstName = Common.customer.getFirstName();
        String lastName = Common.customer.getLastName();
        // An empty or null company name leaves the text view unchanged.
        if(Common.customer.getCompanyName()!= null && !Common.customer.getCompanyName().equals(""))
        companyTv.setText(Common.customer.getCompanyName());
        // For example, first name Ana and last name Ruiz display as "Ana Ruiz".
        userNameTv.setText(firstName + " " + lastName);
        // When Common.getPictureAlignment returns a value, Glide loads it into the round image;
        // otherwise the default profile drawable shows.
        if (Common.getPictureAlignment(getActivity()) != null){
            Glide.with(this).load(Common.getPictureAlignment(getActivity())).into(profileImageIv);
        }
        else {
            profileImageIv.setImageResource(R.drawable.profile);
        }
    }
    @OnClick(R.id.profile_image_iv)
    public void startEditProfilePictureActivity(){
        Intent intent  = new Intent(getActivity(), EditProfilePictureActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.how_it_works_tv)
    public void startHowItWorksActivity(){
        Intent intent  = new Intent(getActivity(), OnboardingActivity.class);
        intent.putExtra("Uniqid","From_Home_Activity");
        startActivity(intent);
    }
    /**
     * In demo mode only a notice appears; otherwise a form with issue and name fields opens.
     */
    public void reportIssue(){
if (Common.isDemoEnvironment){
    reportIssueHandel();
}else {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder.setTitle("Report Issue");

    LinearLayout layout = new LinearLayout(getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);
    // The padding of 50 pixels on the left and right keeps the two fields off the dialog's edges.
    layout.setPadding(50, 0, 50, 0);
    builder.setMessage("Please enter a description of the issue and mention which action caused it. Sorry for the inconvenience, we will get back to you.");
    final EditText input = new EditText(getActivity());
    input.setHint("Enter Your Issue");
    layout.addView(input);
    final EditText input1 = new EditText(getActivity());
    input1.setHint("Enter Your Name");
    layout.addView(input1);

    builder.setView(layout);
    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }

    });
    // The positive button gets no listener here; one set on the button after show keeps the dialog
    // open when fields are empty.
    builder.setPositiveButton("Submit", null);

    final AlertDialog alertDialog = builder.create();
    alertDialog.show();

    // getButton returns the button only after show has built it, so this must follow
    // alertDialog.show().
    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String reportIssueText = input.getText().toString();
            String reporterNameText = input1.getText().toString();
            if (reportIssueText != null && reporterNameText != null) {
                // Both fields must be non-empty; for example, a name with a blank issue shows the
                // fill-all-details toast and the form stays open.
                if (!reportIssueText.equals("") && !reporterNameText.equals("")) {
                    // The progress dialog opens before the form closes, and every callback branch
                    // dismisses it.
                    final ProgressDialog progressDialog = ProgressDialog.show(FragmentSetting.this.getActivity(), "", "Loading. Please wait...", true);
                    alertDialog.dismiss();
                    RetrofitInstance issueRetrofitInstance = RetrofitInstance.getInstance();
                    RetrofitRequest issueRetrofitRequest = new RetrofitRequest(FragmentSetting.this.getActivity().getApplicationContext(), 3);
                    RetrofitInterface issueRetrofitInterface = issueRetrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
                    // Sends the user id, reporter name, issue text and the issue flag in that
                    // order.
                    Call<BaseSuccessResponse> call = issueRetrofitInterface.sendIssue(Common.customer.getUserId(),reporterNameText, reportIssueText, issue);

                    issueRetrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                        @Override
                        public okhttp3.Request onResponse(Call call, Response response) {
                            // The status code and body are read before branching, so a 200 with no
                            // body takes the error branch.
                            int code = response.code();
                            BaseSuccessResponse successResponse = (BaseSuccessResponse) response.body();
                            // A 200 with its message confirms the report; any other status, or a
                            // 200 without a body, shows the error message.
                            if (code == 200 && successResponse != null) {
                                Toast.makeText(getActivity(), successResponse.getMessage(), Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            } else {
                                Toast.makeText(FragmentSetting.this.getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            progressDialog.dismiss();
                            // A failure whose message matches the no-internet text, ignoring case,
                            // closes the progress without a toast; other failures show the error
                            // message.
                            if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                                return;
                            }
                            Toast.makeText(FragmentSetting.this.getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_LONG).show();
                        }
                    });
                }else {
                    Toast.makeText(FragmentSetting.this.getActivity(), getResources().getString(R.string.fill_all_details), Toast.LENGTH_LONG).show();

                }
            }
        }
    });
}
    }
    private void reportIssueHandel() {
        // The notice has only an Ok button, and its click does nothing beyond closing it.
        AlertDialogBox.getConfirmDialog(getActivity(), "Report Issue", "This features is not available in demo mode", "Ok", null, true, new IAlertDialogBox() {
            @Override
            public void onButtonClicked(boolean isPositiveButtonClicked) {

            }
        });
    }
    public void showLogoutAlert() {
        // Only YES acts. In demo mode it drops the demo data and goes to login with no network
        // call.
        AlertDialogBox.getConfirmDialog(getActivity(), "Logout", "Are you sure you want to logout ?", "YES", "NO", true, new IAlertDialogBox() {
            @Override
            public void onButtonClicked(boolean isPositiveButtonClicked) {
                if (isPositiveButtonClicked) {
                    // The demo path leaves Common.customer and the stored preferences as they are.
                    if (Common.isDemoEnvironment){
                        Common.dummyModeData = null;
                        startLoginActivity();
                    }else {
                        sendLogoutRequest();
                    }

                }
            }
        });
    }
    public void sendLogoutRequest() {
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        // The logout call is keyed on the current customer's user id, so Common.customer must be
        // set.
        Call<BaseSuccessResponse> call = retrofitInterface.sendlogOutRequest(Common.customer.getUserId());

        retrofitRequest = new RetrofitRequest(getActivity().getApplicationContext(), 1);
        retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public okhttp3.Request onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    // Four preference files are cleared: two through this fragment's activity and
                    // two through Common.activity.
                    getActivity().getSharedPreferences("customer", Context.MODE_PRIVATE).edit().clear().apply();
                    getActivity().getSharedPreferences("AppSharedPref", Context.MODE_PRIVATE).edit().clear().apply();
                    Common.activity.getSharedPreferences("auth_token", Context.MODE_PRIVATE).edit().clear().apply();
                    Common.activity.getSharedPreferences("userId", Context.MODE_PRIVATE).edit().clear().apply();
                    Common.customer = null;
                    Common.activeOrder = null;
                    Common.dummyModeData = null;
                    Common.placeOrderEntity = null;
                    startLoginActivity();
                    // Pending work on the request and the shared Retrofit instance is cancelled
                    // after the login screen starts.
                    retrofitRequest.cancelRequest();
                    retrofitInstance.cancelCall();
                } else {
                    // On any non-200 status nothing is cleared and the user stays on this screen
                    // with an error toast.
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                 }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * finishAffinity closes this activity and those below it in the task, so Back cannot return to
     * signed-in screens.
     */
    public void startLoginActivity(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        // startActivity runs first so the login screen is already launched when this task's
        // activities close.
        getActivity().finishAffinity();

    }

    @Override
    public void onResume() {
        super.onResume();
        setView();
    }
    @OnClick(R.id.notification_iv)
    public void startNotificationActivity(){
        Intent intent = new Intent(getActivity(), NotificationActivity.class);
        startActivity(intent);
    }
    public void getAppVersion(){
        // Reads the versionName of this app's own package; NameNotFoundException is only logged,
        // leaving the text view unchanged.
        PackageInfo packageinfo = null;
        try {
            packageinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String currentVersionNumber  = packageinfo.versionName;
            appVersionTv.setText(currentVersionNumber);

        }

        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
