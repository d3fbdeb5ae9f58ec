/*
 * Shows a paged list of vehicle-wise dispensing report rows for the current customer and asset,
 * with a spinner to filter by dispensed-to name and pull-to-refresh. onViewCreated binds the
 * views, puts ALL first in the spinner list, then requests the name list and the first page (limit
 * 10, offset 0). setOffsetLimit, the ISfdDuVehicleReportsOffset method, fetches a further page,
 * and the fragment passes itself to the adapter as that callback. The dispensedTo field holds the
 * current filter, so refreshes and later pages reuse it. Each network callback returns early when
 * the fragment is no longer added, then switches between the loading bar, the list container and
 * the no-data text.
 */
package com.garromex.reposcustomer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.adapter.SfdDuVehicleWiseReportAdapter;
import com.garromex.reposcustomer.entity.SfdDUVehicleWiseReportEntity;
import com.garromex.reposcustomer.entity.SfdDispensedNameBaseEntity;
import com.garromex.reposcustomer.entity.SfdDispensedOperatorNameEntity;
import com.garromex.reposcustomer.entity.SfdDuVehicleWiseReportBaseEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.ISfdDuVehicleReportsOffset;

import java.util.ArrayList;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentSfdDuReports extends Fragment implements ISfdDuVehicleReportsOffset {
    /**
     * Spinner entries. Index 0 is the ALL entry added in onViewCreated and server names are
     * appended after it, so a spinner position equals an index in this list.
     */
    ArrayList<String> sfdDispensedNameList;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;
    RetrofitRequest retrofitRequest;
    @BindView(R.id.select_vehicle_spinner)
    Spinner vehicleListSpinner;
    @BindView(R.id.refresh_sfd_reports_rl)
    SwipeRefreshLayout sfdReportsRl;
    @BindView(R.id.sfd_reports_rv)
    RecyclerView sfdReportsRv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.no_data_found_tv)
    TextView noDataFoundTv;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Rows of the most recent successful page. At offset 0 the adapter is built from them; for
     * later pages they are passed to setAddtionalData.
     */
    ArrayList<SfdDUVehicleWiseReportEntity> sfdDUVehicleWiseReportEntities;
    /**
     * Created only when a page at offset 0 returns rows. Later pages and removeProgressBar calls
     * go to this instance.
     */
    SfdDuVehicleWiseReportAdapter sfdDuVehicleWiseReportAdapter;
    /**
     * Current filter, where an empty string stands for all names. Pull-to-refresh and
     * setOffsetLimit read it so they keep the chosen filter.
     */
    String dispensedTo = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_sfd_du_reports, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initializeViews and the fetches below, because they all touch
        // the bound views.
        ButterKnife.bind(this, view);
        sfdDispensedNameList = new ArrayList<>();
        // Added before the name fetch so that server names land at positions 1 and up.
        sfdDispensedNameList.add("ALL");
        // Asynchronous. The spinner gets its adapter only when this reply arrives.
        getSfdDispensedNameList();
        initializeViews();
        // First page with no filter. Offset 0 makes the callback build a new adapter instead of
        // appending.
        getSfdDuVehicleWiseReportData(dispensedTo, 10, 0);

        vehicleListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "ALL" entry, which sends an empty filter
                if (position == 0) {
                    dispensedTo = "";
                    getSfdDuVehicleWiseReportData(dispensedTo, 10, 0);
                } else {
                    // Example: with the list [ALL, A, B], picking position 2 fetches B's first
                    // page and stores B, so later pages and refreshes ask for B too.
                    getSfdDuVehicleWiseReportData(sfdDispensedNameList.get(position), 10, 0);
                    dispensedTo = sfdDispensedNameList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sfdReportsRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sfdReportsRl.setRefreshing(true);
                // A refresh restarts at offset 0, so the adapter is rebuilt with the first page of
                // the current filter.
                getSfdDuVehicleWiseReportData(dispensedTo, 10, 0);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initializeViews() {
        // Starting state: the list container is hidden and the loading bar is shown until the
        // first-page callback shows either the list or the no-data text.
        sfdReportsRl.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        noDataFoundTv.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        sfdReportsRv.setLayoutManager(layoutManager);
    }

    /**
     * Requests limit rows starting at finalOffset for the current user and asset, filtered by
     * dispensedTo. finalOffset chooses the outcome. At 0 the result replaces the whole list, or
     * shows the no-data or error text. Above 0, rows are appended to the existing adapter, and a
     * failure shows a toast and leaves the list unchanged. The parameter is final because the
     * anonymous callback reads it.
     */
    private void getSfdDuVehicleWiseReportData(String dispensedTo, int limit, final int finalOffset) {
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitRequest = new RetrofitRequest<>(getActivity().getApplicationContext(), 3);
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<SfdDuVehicleWiseReportBaseEntity> sfdDuVehicleWiseReportDataCall = retrofitInterface.getSfdDuVehicleWiseReportData(Common.customer.getUserId(),
                Common.asset.getAssetId(), dispensedTo, limit, finalOffset);
        retrofitRequest.retrofitRequest(sfdDuVehicleWiseReportDataCall, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                // A reply reaching a fragment that has left its screen is dropped.
                if (!isAdded()) {
                    return null;
                }
                // Only status 200 counts as success. Any other code goes to the error branch
                // below.
                if (response.code() == 200) {
                    // Stops the pull-to-refresh indicator for both first and later pages.
                    sfdReportsRl.setRefreshing(false);
                    sfdDUVehicleWiseReportEntities = ((SfdDuVehicleWiseReportBaseEntity) response.body()).getSfdDUVehicleWiseReportEntity();
                    if (sfdDUVehicleWiseReportEntities.size() > 0) {
                        // Later page: rows go onto the existing adapter and nothing else on screen
                        // changes.
                        if (finalOffset > 0) {
                            sfdDuVehicleWiseReportAdapter.setAddtionalData(sfdDUVehicleWiseReportEntities);
                            return null;
                        } else {
                            // Offset 0 covers the initial load, a spinner change and a refresh. A
                            // new adapter replaces any previous list, with this fragment passed as
                            // the offset callback.
                            sfdDuVehicleWiseReportAdapter = new SfdDuVehicleWiseReportAdapter(getActivity(), sfdDUVehicleWiseReportEntities, FragmentSfdDuReports.this);
                            sfdReportsRv.setAdapter(sfdDuVehicleWiseReportAdapter);
                            sfdDuVehicleWiseReportAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            noDataFoundTv.setVisibility(View.GONE);
                            sfdReportsRl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty later page removes only the adapter's loading row, and the
                        // visible list stays.
                        if (finalOffset > 0) {
                            sfdDuVehicleWiseReportAdapter.removeProgressBar();
                            return null;
                        }
                        // Empty first page: the no-data text replaces the list.
                        progressBar.setVisibility(View.GONE);
                        sfdReportsRl.setVisibility(View.GONE);
                        noDataFoundTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Error on a later page keeps the list already shown and reports the error
                    // with a toast.
                    if (finalOffset > 0) {
                        sfdReportsRl.setRefreshing(false);
                        Toast.makeText(getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                    } else {
                        // Error on the first page: the no-data text view is reused to show the
                        // error message.
                        noDataFoundTv.setText(getResources().getString(R.string.something_went_wrong));
                        progressBar.setVisibility(View.GONE);
                        sfdReportsRl.setVisibility(View.GONE);
                        noDataFoundTv.setVisibility(View.VISIBLE);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                if (finalOffset > 0) {
                    sfdReportsRl.setRefreshing(false);
                    Toast.makeText(getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                } else {
                    // Compared case-insensitively. Only this exact message gets the no-internet
                    // text; any other failure gets the generic one.
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        noDataFoundTv.setText("No Internet Connection");
                    } else {
                        noDataFoundTv.setText(getResources().getString(R.string.something_went_wrong));
                    }
                    progressBar.setVisibility(View.GONE);
                    sfdReportsRl.setVisibility(View.GONE);
                    noDataFoundTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches the dispensed-to names for the current user and asset and appends them to the
     * spinner list. A non-200 reply leaves the spinner without an adapter. A failure shows a
     * toast, unless its message is the no-internet one, which is ignored silently.
     */
    private void getSfdDispensedNameList() {
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        Call<SfdDispensedNameBaseEntity> dispenseOperatorNameListCall = retrofitInterface.getDispenseOperatorNameList(Common.customer.getUserId(),
                Common.asset.getAssetId());
        retrofitRequest = new RetrofitRequest<>(getActivity(), 3);
        retrofitRequest.retrofitRequest(dispenseOperatorNameListCall, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                if (!isAdded()) {
                    return null;
                }
                SfdDispensedOperatorNameEntity sfdDispensedOperatorNameEntity;
                // Hides the loading bar on any reply, whatever its status.
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    sfdDispensedOperatorNameEntity = ((SfdDispensedNameBaseEntity) response.body()).getSfdDispensedOperatorNameEntities();
                    // Appended after ALL, so the names take positions 1 onward.
                    sfdDispensedNameList.addAll(sfdDispensedOperatorNameEntity.getVehicleName());
                    setVehicleListSpinnerAdapter(sfdDispensedNameList);
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                    return;
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_message), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setVehicleListSpinnerAdapter(ArrayList<String> sfdDispensedNameList) {
        // Backs the spinner with the list passed in, so spinner positions match the
        // sfdDispensedNameList indices used in onItemSelected.
        ArrayAdapter<String> subDuNameAdapter = new ArrayAdapter<>(getActivity(), R.layout.layout_assest_spinner, sfdDispensedNameList);
        vehicleListSpinner.setAdapter(subDuNameAdapter);
    }

    @Override
    public void setOffsetLimit(int offset, int limit) {
        getSfdDuVehicleWiseReportData(dispensedTo, limit, offset);
    }
}
