/*
 * Shows the signed-in customer's dispensing history in a list, with swipe-to-refresh and a button
 * that opens the manual entry screen. Every load goes through getDispensingHistory. In demo mode
 * it hands dummy data straight to handleDispensingHistoryRecords; otherwise it sends one network
 * request whose response feeds the same method. Loads start in onViewCreated, on each onResume and
 * on each swipe, and starting one cancels the request still held in the field, as onStop does too.
 * Common's static state is restored from the saved bundle before use and written back to it on
 * save.
 */
package com.garromex.reposcustomer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garromex.reposcustomer.AddManualDispenseHistoryActivity;
import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.adapter.DispensingHistoryAdapter;
import com.garromex.reposcustomer.entity.DispensingHistoryBaseEntity;
import com.garromex.reposcustomer.entity.DispensingHistoryEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.ArrayList;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentDispensingHistory extends Fragment {

    @BindView(R.id.recyclerV)
    RecyclerView rv;

    @BindView(R.id.main_view)
    public RelativeLayout mainView;


    DispensingHistoryAdapter dispensingHistoryAdapter;

    /**
     * Null until the first 200 response arrives; the same list is also stored in
     * Common.dispensingHistoryEntities.
     */
    ArrayList<DispensingHistoryEntity> dispensingHistoryEntities;

    @BindView(R.id.no_entries_found_tv)
    TextView noEntriesFoundTv;

    @BindView(R.id.progBar)
    ProgressBar progBar;

    @BindView(R.id.add_new_entry_button)
    FloatingActionButton addNewEntryButton;

    RetrofitRequest retrofitRequest;
    RetrofitInterface retrofitInterface;
    RetrofitInstance retrofitInstance;

    @BindView(R.id.refresh_dispensing_history_rl)
    SwipeRefreshLayout refreshDispenseHistoryDataRl;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_dispensing_history, container, false);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super .onViewCreated(view, savedInstanceState);

        // Restores Common's static fields from the saved bundle before Common.customer is read a
        // few lines down; on a fresh start this receives null.
        Common.getDataFromBundleToCommonClass(savedInstanceState);

        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this, view);

        // The spinner stays until handleDispensingHistoryRecords or an error path hides it.
        progBar.setVisibility(View.VISIBLE);

        // This is the first of two loads on first display: onResume calls getDispensingHistory
        // again, and outside demo mode that call cancels this request before sending its own.
        getDispensingHistory(Common.customer.getUserId());

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        addNewEntryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddManualDispenseHistoryActivity.class);
                startActivity(intent);
            }
        });

        // When this instance already holds a list from an earlier view, the spinner and empty
        // label are hidden at once instead of waiting for the reload.
        if(dispensingHistoryEntities != null)
        {
            rv.setAdapter(dispensingHistoryAdapter);
            progBar.setVisibility(View.GONE);
            noEntriesFoundTv.setVisibility(View.GONE);
        }

        refreshDispenseHistoryDataRl.setColorSchemeColors(getResources().getColor(R.color.colorGreen));
        refreshDispenseHistoryDataRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the same user's data; every result path, in both modes, turns
                // the refresh indicator off again.
                getDispensingHistory(Common.customer.getUserId());

            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void getDispensingHistory(int userId)
    {

        // Demo mode never touches the network: the bundled dummy entries go through the same
        // display path as server data.
        if (Common.isDemoEnvironment)
        {

            refreshDispenseHistoryDataRl.setRefreshing(false);
            handleDispensingHistoryRecords(Common.dummyModeData.getDispensingHistoryEntity());

        }else {

            retrofitInstance = RetrofitInstance.getInstance();

            // Kept in a field so onStop can cancel the request in flight; a request this one
            // replaces is cancelled first.
            if (retrofitRequest != null) {
                retrofitRequest.cancelRequest();
            }
            retrofitRequest = new RetrofitRequest(getActivity(), 3);
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);

            Call<DispensingHistoryBaseEntity> call = retrofitInterface.getDispensingHistory(userId);

            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {

                    refreshDispenseHistoryDataRl.setRefreshing(false);
                    // Only HTTP 200 counts as success; any other code, such as 201 or 404, lands
                    // in the error branch, which shows the error text both in the empty label and
                    // as a toast.
                    if (response.code() == 200) {

                        // Keeping the list in the field lets a recreated view hide the spinner at
                        // once; the same list is also published through Common.
                        dispensingHistoryEntities = ((DispensingHistoryBaseEntity) response.body()).getDispensingHistoryEntities();
                        Common.dispensingHistoryEntities = dispensingHistoryEntities;

                        refreshDispenseHistoryDataRl.setRefreshing(false);

                        handleDispensingHistoryRecords(dispensingHistoryEntities);


                    } else {
                        progBar.setVisibility(View.GONE);
                        noEntriesFoundTv.setText(getResources().getText(R.string.error_message));
                        noEntriesFoundTv.setVisibility(View.VISIBLE);
                        refreshDispenseHistoryDataRl.setRefreshing(false);
                        Toast.makeText(getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();

                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A lost connection is matched by this exact message, ignoring case, and gets
                    // no toast here; the spinners are stopped.
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        refreshDispenseHistoryDataRl.setRefreshing(false);
                        progBar.setVisibility(View.GONE);

                    } else {

                        refreshDispenseHistoryDataRl.setRefreshing(false);
                        Toast.makeText(getActivity(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();

                    }
                }
            });

        }
    }

    /**
     * Hides the spinner. With one or more entries it builds a new adapter over the list and hides
     * the empty label. With zero entries it only shows the label and leaves the previous adapter
     * attached. For example, 3 entries give three rows, and an empty list after that shows the
     * label over the earlier adapter.
     */
    public void handleDispensingHistoryRecords(ArrayList<DispensingHistoryEntity> dispensingHistoryEntities)
    {

        progBar.setVisibility(View.GONE);
        if (dispensingHistoryEntities.size() > 0) {

            DispensingHistoryAdapter dispensingHistoryAdapter = new DispensingHistoryAdapter(dispensingHistoryEntities);
            rv.setAdapter(dispensingHistoryAdapter);

            noEntriesFoundTv.setVisibility(View.GONE);

        } else {
            noEntriesFoundTv.setVisibility(View.VISIBLE);

        }
    }



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes Common's static state into the bundle that onViewCreated later passes to
        // getDataFromBundleToCommonClass.
        Common.saveCommonClassDataInBundle(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null only if no network load has started yet, as in demo mode.
        if(retrofitRequest != null)
        {
            retrofitRequest.cancelRequest();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads every time the fragment resumes, so coming back from the manual entry screen
        // fetches the list again.
        getDispensingHistory(Common.customer.getUserId());

    }

}
