/*
 * Shows a report for a chosen date range as a list, fetched over the network. Each date button
 * opens a picker, which stores the chosen day as a Calendar, a yyyy-MM-dd string and a "selected"
 * flag. The send button starts getDispenseReportData only once both flags are set. That method
 * checks the strings, switches the layout into loading or refreshing mode and disables the
 * buttons. Unless Common.isDemoEnvironment is set, it then issues a Retrofit call whose callback
 * either fills the RecyclerView or shows a message, and re-enables the buttons. The swipe-refresh
 * listener repeats the fetch with the stored strings, and onDestroyView cancels any pending
 * request.
 */
package com.garromex.reposcustomer.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.adapter.DispenseRefillReportAdapter;
import com.garromex.reposcustomer.entity.DispenseReportBaseEntity;
import com.garromex.reposcustomer.entity.DispenseReportEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentDispenseRefillTabularReport extends Fragment {
    @BindView(R.id.from_date_btn)
    Button fromDateBtn;
    @BindView(R.id.to_date_btn)
    Button toDateButton;
    @BindView(R.id.dispenseReport_pb)
    ProgressBar dispenseReportPb;
    @BindView(R.id.dispense_refill_tabular_rv)
    RecyclerView dispenseRefillTabularRv;
    @BindView(R.id.no_data_found_tv)
    TextView noDataFoundTv;
    @BindView(R.id.dispense_refill_static_ll)
    LinearLayout dispenseRefillStatic_ll;
    @BindView(R.id.progress_bar_Rl)
    RelativeLayout progressRl;
    @BindView(R.id.refresh_auto_dispense_data_rl)
    SwipeRefreshLayout refreshAutoDispenseDataRl;
    @BindView(R.id.send_detatil_Btn)
    Button sendDetailBtn;
    /**
     * Set to true in onDateSet and never reset, so after both dates have been picked once, every
     * tap on the send button fetches.
     */
    boolean isStartDateSelected = false;
    boolean isEndDateSelected = false;
    /**
     * Both are null until a day is picked for that end of the range; after that, the picker
     * reopens on that day instead of today.
     */
    Calendar fromDate, toDate;
    String fromDateStr, toDateStr;
    DispenseRefillReportAdapter dispenseRefillReportAdapter;
    int position = 0;
    RecyclerView.LayoutManager layoutManager;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;
    /**
     * Starts empty and is replaced by the list from each 200 response, which may be null. In
     * refresh mode its size decides whether the header row stays visible.
     */
    ArrayList<DispenseReportEntity> dispenseReportEntities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_dispense_refill_tabular_report, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view field is used, because all the fields above stay null
        // until this call fills them.
        ButterKnife.bind(this, view);
        dispenseRefillTabularRv.setVisibility(View.GONE);
        dispenseRefillStatic_ll.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        dispenseRefillTabularRv.setLayoutManager(layoutManager);
        // Pull-to-refresh stays off until the first fetch turns it on, so nothing can be refreshed
        // before a date range has been requested.
        refreshAutoDispenseDataRl.setEnabled(false);
        fromDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(true);
            }
        });
        toDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(false);
            }
        });
        sendDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before both dates have been picked does nothing and shows no message.
                if (isStartDateSelected && isEndDateSelected) {
                    getDispenseReportData(fromDateStr, toDateStr);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Seeds the dialog with the day already chosen for that end of the range, or with today. Each
     * call writes the picked day into its own new Calendar, so fromDate and toDate never share an
     * instance.
     */
    private void showDateTimePicker(final boolean is_from_date_selecting) {
        final Calendar currentDate = Calendar.getInstance();
        final Calendar date = Calendar.getInstance();
        Calendar calendar;
        if (is_from_date_selecting) {
            if (fromDate != null) {
                calendar = fromDate;
            } else {
                calendar = currentDate;
            }
        } else {
            if (toDate != null) {
                calendar = toDate;
            } else {
                calendar = currentDate;
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, as Calendar expects: a value of 2 means March and is
                // formatted as month "03".
                date.set(year, monthOfYear, dayOfMonth);
                // Locale.US keeps the digits of the query strings Latin whatever the device locale.
                DateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                if (is_from_date_selecting) {
                    fromDate = date;
                    fromDateStr = newDateFormat.format(fromDate.getTime());
                    fromDateBtn.setText(fromDateStr);
                    isStartDateSelected = true;
                } else {
                    toDate = date;
                    toDateStr = newDateFormat.format(toDate.getTime());
                    toDateButton.setText(toDateStr);
                    isEndDateSelected = true;
                }
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
        // The refresh colour and listener are set again every time a picker opens, each replacing
        // the last. The listener reads fromDateStr and toDateStr only when a refresh fires, so it
        // always uses the latest picks.
        refreshAutoDispenseDataRl.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
        refreshAutoDispenseDataRl.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        getDispenseReportData(fromDateStr, toDateStr);

                    }
                }
        );
    }

    /**
     * Returns nothing; all results appear through the views. The empty-string checks stop a
     * request being built with a missing bound.
     */
    public void getDispenseReportData(String fromDate, String toDateView) {

        if (fromDate == null || fromDate.isEmpty()) {
            Toast.makeText(getActivity(), "select from date", Toast.LENGTH_SHORT).show();
            return;
        }
        if (toDateView == null || toDateView.isEmpty()) {
            Toast.makeText(getActivity(), "select to date", Toast.LENGTH_SHORT).show();
            return;
        }
        // A swipe refresh keeps the current list on screen instead of hiding it behind the
        // full-screen spinner. The header row is shown only if the previous result had rows.
        if (refreshAutoDispenseDataRl.isRefreshing()) {

            if (dispenseReportEntities != null && dispenseReportEntities.size() > 0) {
                dispenseRefillStatic_ll.setVisibility(View.VISIBLE);
            } else {
                dispenseRefillStatic_ll.setVisibility(View.GONE);

            }
            dispenseRefillTabularRv.setVisibility(View.VISIBLE);
            progressRl.setVisibility(View.GONE);
            dispenseReportPb.setVisibility(View.GONE);
            noDataFoundTv.setVisibility(View.GONE);

        } else {
            // A first or button-started fetch hides the list and header and shows the progress
            // container with its spinner.
            dispenseRefillTabularRv.setVisibility(View.GONE);

            dispenseRefillStatic_ll.setVisibility(View.GONE);
            progressRl.setVisibility(View.VISIBLE);

            dispenseReportPb.setVisibility(View.VISIBLE);
            noDataFoundTv.setVisibility(View.GONE);
        }

        // Disabling the buttons stops a second request from starting while this one runs. Each
        // callback branch below enables them again.
        sendDetailBtn.setEnabled(false);
        fromDateBtn.setEnabled(false);
        toDateButton.setEnabled(false);
        // From here on the user can pull to refresh the last range requested.
        refreshAutoDispenseDataRl.setEnabled(true);

        // In demo mode no request is made and none of the callback code below runs.
        if(!Common.isDemoEnvironment){

        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        // The query combines the asset id and asset type held in Common.asset with the two
        // yyyy-MM-dd bounds.
        Call<DispenseReportBaseEntity> getHistoryDispenseDataCall = retrofitInterface.getSfdReports(Common.asset.getAssetId(), fromDate, toDateView, Common.asset.getAssetTypeInt());
        // Kept in a field so that onDestroyView can cancel this request.
        retrofitRequest = new RetrofitRequest(getActivity().getApplicationContext(), 4);
        retrofitRequest.retrofitRequest(getHistoryDispenseDataCall, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                // The refresh spinner is stopped first, whatever the outcome.
                refreshAutoDispenseDataRl.setRefreshing(false);
                if (response.code() == 200) {

                    // If the body holds no list, the list area is left as it was, but the buttons
                    // below are still re-enabled.
                    dispenseReportEntities = ((DispenseReportBaseEntity) response.body()).getGetDispenseReportEntity();
                    if (dispenseReportEntities != null) {

                        // An empty list reuses the progress container to show the "No Data Found"
                        // text in place of the spinner.
                        if (dispenseReportEntities.size() != 0) {
                            progressRl.setVisibility(View.GONE);
                            dispenseRefillTabularRv.setVisibility(View.VISIBLE);
                            dispenseRefillStatic_ll.setVisibility(View.VISIBLE);
                            // A new adapter is built for each response rather than updating the
                            // old one.
                            dispenseRefillReportAdapter = new DispenseRefillReportAdapter(dispenseReportEntities, getActivity());
                            dispenseRefillTabularRv.setAdapter(dispenseRefillReportAdapter);
                        } else {
                            progressRl.setVisibility(View.VISIBLE);
                            noDataFoundTv.setText("No Data Found");
                            noDataFoundTv.setVisibility(View.VISIBLE);
                        }
                    }
                    sendDetailBtn.setEnabled(true);
                    fromDateBtn.setEnabled(true);
                    toDateButton.setEnabled(true);
                    dispenseReportPb.setVisibility(View.GONE);
                } else if (response.code() == 510) {
                    progressRl.setVisibility(View.VISIBLE);
                    noDataFoundTv.setText("No Data Found");
                    noDataFoundTv.setVisibility(View.VISIBLE);
                    sendDetailBtn.setEnabled(true);
                    fromDateBtn.setEnabled(true);
                    toDateButton.setEnabled(true);
                    dispenseReportPb.setVisibility(View.GONE);
                    dispenseRefillTabularRv.setVisibility(View.GONE);

                } else {
                    // Any other status shows a generic error and hides the list.
                    progressRl.setVisibility(View.VISIBLE);
                    noDataFoundTv.setText("Something Went Wrong");
                    noDataFoundTv.setVisibility(View.VISIBLE);
                    sendDetailBtn.setEnabled(true);
                    fromDateBtn.setEnabled(true);
                    toDateButton.setEnabled(true);
                    dispenseReportPb.setVisibility(View.GONE);
                    dispenseRefillTabularRv.setVisibility(View.GONE);
                }

                // This callback always returns null.
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                refreshAutoDispenseDataRl.setRefreshing(false);
                progressRl.setVisibility(View.VISIBLE);
                sendDetailBtn.setEnabled(true);
                fromDateBtn.setEnabled(true);
                toDateButton.setEnabled(true);
                dispenseReportPb.setVisibility(View.GONE);
                dispenseRefillTabularRv.setVisibility(View.GONE);
                noDataFoundTv.setText("Something Went Wrong");
                noDataFoundTv.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "fail", Toast.LENGTH_SHORT).show();
            }
        });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still in flight is cancelled once the view is gone.
        if (retrofitRequest != null) {
            retrofitRequest.cancelRequest();
        }
    }
}
