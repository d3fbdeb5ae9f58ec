/*
 * Shows the user's notifications in a list loaded page by page from the server, with pull to
 * refresh and a demo mode that shows local dummy data instead. onCreate checks for a stored token
 * and then asks getNotification for offset 0 and limit 10. Later pages come in through
 * setOffsetLimit, the IOffset method; the adapter receives this activity as its IOffset. A swipe
 * reloads from offset 0. getNotification chooses its UI path from the offset: offset 0 builds a
 * new adapter or shows a message, while a higher offset appends to the existing adapter or only
 * shows a toast. onStop cancels whichever request retrofitRequest last held.
 */
package com.garromex.reposcustomer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.adapter.NotificationAdapter;
import com.garromex.reposcustomer.entity.NotificationBaseEntity;
import com.garromex.reposcustomer.entity.NotificationEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.IOffset;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements IOffset {
    @BindView(R.id.lnr_layout_progress1)
    LinearLayout lnrlayoutprogress1;
    @BindView(R.id.progressbar1)
    ProgressBar progressBar1;
    /**
     * Set by the first page's successful response; a later page appends to it, so a request with
     * offset above 0 depends on an earlier first page having created it.
     */
    NotificationAdapter notificationAdapter;
    ArrayList<NotificationEntity> notificationEntityArrayList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.no_new_notification_tv)
    TextView noNewNotificationTv;
    Activity activity;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.notification_refresh)
    SwipeRefreshLayout notificationRefreshSl;
    /**
     * Holds only the most recent request, because each network call to getNotification replaces
     * it; onStop cancels that one.
     */
    RetrofitRequest retrofitRequest;
    private String TAG = "ED_CUS";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Paired with Common.saveCommonClassDataInBundle in onSaveInstanceState, so shared state
        // saved before recreation comes back before anything below reads it; on a fresh start the
        // bundle is null.
        Common.getDataFromBundleToCommonClass(savedInstanceState);
        // Binding must come before any view field is used; the token check, getNotification and
        // getNotificationRefresh all read the bound views.
        ButterKnife.bind(this);
        // The error dialog below is built on Common.activity, so it has to point at this activity
        // first.
        Common.activity = this;
        activity = this;


        // A missing or empty token blocks the first load and shows a non-cancelable dialog whose
        // only way out is the login screen; demo mode has no token and loads its dummy list.
        SharedPreferences sharedPreferences = getSharedPreferences("auth_token",MODE_PRIVATE);
        String auth_token = sharedPreferences.getString("auth_token",null);
        if(Common.isDemoEnvironment || auth_token != null && !auth_token.isEmpty()){
            getNotification(0,10);
        }else{
            final AlertDialog.Builder errorDilaog = new AlertDialog.Builder(Common.activity);
            errorDilaog.setTitle("Error");
            errorDilaog.setMessage("You are not logged in, Please login to your account");
            errorDilaog.setCancelable(false);
            errorDilaog.setPositiveButton("Login", null);
            final AlertDialog alertDialog = errorDilaog.create();
            alertDialog.show();
            // getButton only returns the button after show(). Replacing the button's own listener
            // keeps the dialog open until the login screen starts and this activity finishes.
            Button yesBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(NotificationActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // Pull to refresh is wired whether or not the token check passed.
        getNotificationRefresh();

        // A RecyclerView draws nothing until it has a layout manager; the adapter itself is
        // attached separately in the response paths.
        rv.setLayoutManager(new LinearLayoutManager(activity));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The source extra is only logged, and a missing key is logged as unknown.
            String key = extras.getString("source");
            Log.d(TAG, "onCreate: "+ (key == null ? "unknown" : key));
        }
    }

    /**
     * Loads a page of notifications
     */
    private void getNotification(int offset, int limit) {
        try {
            // Captured as final so the anonymous callback knows which page its response belongs
            // to.
            final int finalOffset = offset;
            // First page: show the full-screen progress view and hide any earlier empty or error
            // message.
            if (offset <= 0) {
                lnrlayoutprogress1.setVisibility(View.VISIBLE);
                noNewNotificationTv.setVisibility(View.GONE);
            }

            // Later pages and swipe refreshes keep the list on screen and hide the full-screen
            // progress view. For example, offset 10, or a swipe at offset 0, both land here, while
            // a first load without a swipe does not.
            if (offset > 0 || notificationRefreshSl.isRefreshing()) {
                rv.setVisibility(View.VISIBLE);
                lnrlayoutprogress1.setVisibility(View.GONE);
            }

            // Demo mode ignores offset and limit and shows the same dummy list every time,
            // stopping the swipe spinner first.
            if (Common.isDemoEnvironment) {
                notificationRefreshSl.setRefreshing(false);
                handleGetNotificationResponse(Common.dummyModeData.notificationEntityArrayList);
                return;
            }

            SharedPreferences sharedPreferences = getSharedPreferences("userId", Context.MODE_PRIVATE);
            // 0 is used when no user id was stored, and the request is still sent with it.
            int userId = sharedPreferences.getInt("userId", 0);

            RetrofitInstance retrofitInstance = RetrofitInstance.getInstance();
            final RetrofitInterface retrofitInterface = retrofitInstance
                    .getRetrofitInstance(true)
                    .create(RetrofitInterface.class);

            retrofitRequest = new RetrofitRequest<NotificationBaseEntity>(
                    getApplicationContext(),
                    3
            );

            final Call<NotificationBaseEntity> call = retrofitInterface.getNotificationData(userId, finalOffset,limit);
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public Request onResponse(Call call, Response response) {
                    // Only 200 counts as success. Any other code takes the error branch below,
                    // which is split by page the same way as the success path.
                    if (response.code() == HttpsURLConnection.HTTP_OK) {
                        NotificationBaseEntity notificationBaseEntity = (NotificationBaseEntity) response.body();
                        ArrayList<NotificationEntity> notificationEntityArrayList = notificationBaseEntity.getNotificationArrayList();
                        // A null list only hides the progress views and stops the spinner; no
                        // message is shown.
                        if(notificationEntityArrayList!=null){
                            if (notificationEntityArrayList.size() > 0) {

                                // A later page is appended to the adapter that the first page
                                // created.
                                if (finalOffset > 0) {
                                    notificationAdapter.setAddtionalData(notificationEntityArrayList);
                                } else {
                                    // A first page or a refresh replaces the adapter, so any pages
                                    // appended earlier are dropped.
                                    notificationAdapter = new NotificationAdapter((IOffset) activity, notificationEntityArrayList, NotificationActivity.this);
                                    lnrlayoutprogress1.setVisibility(View.GONE);
                                    rv.setAdapter(notificationAdapter);
                                    notificationAdapter.notifyDataSetChanged();
                                    notificationRefreshSl.setRefreshing(false);
                                }

                            } else {
                                // An empty later page only removes the adapter's progress bar. An
                                // empty first page swaps the list for the no-notification message.
                                if (finalOffset > 0) {
                                    notificationAdapter.removeProgressBar();
                                    notificationRefreshSl.setRefreshing(false);
                                } else {
                                    rv.setVisibility(View.GONE);
                                    lnrlayoutprogress1.setVisibility(View.GONE);
                                    noNewNotificationTv.setText("No New Notification");
                                    noNewNotificationTv.setVisibility(View.VISIBLE);
                                    notificationRefreshSl.setRefreshing(false);
                                }
                            }
                        } else {
                            lnrlayoutprogress1.setVisibility(View.GONE);
                            notificationRefreshSl.setRefreshing(false);
                        }
                    } else {
                        // A non-200 code on a later page keeps the list and only shows a toast; on
                        // the first page the list is replaced by the error text.
                        if (finalOffset > 0) {
                            notificationRefreshSl.setRefreshing(false);
                            Toast.makeText(NotificationActivity.this, NotificationActivity.this.getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                        } else {
                            rv.setVisibility(View.GONE);
                            lnrlayoutprogress1.setVisibility(View.GONE);
                            noNewNotificationTv.setText(R.string.something_went_wrong);
                            noNewNotificationTv.setVisibility(View.VISIBLE);
                            notificationRefreshSl.setRefreshing(false);
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (finalOffset > 0) {
                        Toast.makeText(NotificationActivity.this, NotificationActivity.this.getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                    } else {
                        // A failure whose message matches this text, ignoring case, returns here
                        // and shows nothing. Any other first-page failure shows the error text.
                        if ("no internet connection available".equalsIgnoreCase(t.getMessage()))
                            return;
                        rv.setVisibility(View.GONE);
                        lnrlayoutprogress1.setVisibility(View.GONE);
                        noNewNotificationTv.setText(R.string.something_went_wrong);
                        noNewNotificationTv.setVisibility(View.VISIBLE);
                        notificationRefreshSl.setRefreshing(false);
                    }
                }
            });
        }   catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.img_back)
    public void startActivity() {
        finish();
    }

    /**
     * Shows the given notifications, used in demo mode
     *
     * @param notificationEntityArrayList array list of notification entity
     */
    private void handleGetNotificationResponse(ArrayList<NotificationEntity> notificationEntityArrayList) {
        // A null list does nothing, and an empty one leaves the progress view visible with no
        // adapter attached.
        if (notificationEntityArrayList != null) {
            NotificationAdapter notificationAdapter = new NotificationAdapter((IOffset) activity, notificationEntityArrayList, this);
            if (notificationEntityArrayList.size() > 0) {
                lnrlayoutprogress1.setVisibility(View.GONE);
                notificationAdapter.notifyDataSetChanged();
                rv.setAdapter(notificationAdapter);
                notificationAdapter.removeProgressBar();
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores Common's shared state so onCreate can restore it from the bundle after
        // recreation.
        Common.saveCommonClassDataInBundle(outState);
    }

    /**
     * Cancels the pending request when the activity stops
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Null until the first network request; demo mode never sets it.
        if (retrofitRequest != null) {
            retrofitRequest.cancelRequest();
        }
    }

    @Override
    public void setOffsetLimit(int offset, int limit) {
        getNotification(offset, limit);
    }

    /**
     * Sets up pull to refresh
     */
    private void getNotificationRefresh() {
        notificationRefreshSl.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
        notificationRefreshSl.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A swipe always reloads from the start with the same page size as
                        // onCreate. Because isRefreshing is true at that point, getNotification
                        // keeps the list visible instead of showing the full-screen progress view.
                        getNotification(0, 10);

                    }
                }
        );
    }
}
