/*
 * Loads the pumps that can serve an order and lets the user filter them by brand, search them,
 * sort them by fuel rate or dispatch ETA, and pick one before going on to PlaceOrder2. The order
 * details come from the launching intent and feed the pump-list request. The result goes into
 * pumpListEntities, and setSortedPumpListEntities copies the entries for the current brand into
 * sortedPumpListEntities. handlePumpListData then hands that list to a new SelectPumpAdapter. The
 * sort buttons reorder sortedPumpListEntities in place, and pumpSelected reads from the same list
 * by position, so its order must match the rows the adapter shows.
 */
package com.garromex.reposcustomer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.adapter.SelectPumpAdapter;
import com.garromex.reposcustomer.entity.PumpLIstBaseEntity;
import com.garromex.reposcustomer.entity.PumpListEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.AlertDialogBox;
import com.garromex.reposcustomer.utils.DidSelectPumpBrand;
import com.garromex.reposcustomer.utils.IAlertDialogBox;
import com.garromex.reposcustomer.utils.PumpRecyclerViewListner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class SelectPumpActivity extends AppCompatActivity implements PumpRecyclerViewListner {

    @BindView(R.id.select_pump_list_rv)
    RecyclerView selectPumpListRv;
    RecyclerView.LayoutManager layoutManager;

    @BindView(R.id.select_pump_btn)
    Button selectPumpAndProceedBtn;

    @BindView(R.id.img_back)
    ImageView backIv;

    @BindView(R.id.lnr_layout_progress)
    LinearLayout progressLayout;

    @BindView(R.id.no_data_found_tv)
    TextView noDataFoundTv;

    /**
     * Full, unfiltered result of the last load. It stays null until data arrives, which is why the
     * spinner listener checks it before filtering again.
     */
    ArrayList<PumpListEntity> pumpListEntities;
    /**
     * Brand-filtered copy of pumpListEntities, made once and then cleared and refilled rather than
     * replaced. This is the list given to the adapter, sorted by the buttons and indexed by
     * pumpSelected.
     */
    ArrayList<PumpListEntity> sortedPumpListEntities = new ArrayList<>();
    /**
     * Told about each brand change; calls are skipped while it is null.
     */
    public DidSelectPumpBrand didSelectPumpBrand;

    @BindView(R.id.pump_list_search_view)
    SearchView pumpListSearchView;

    @BindView(R.id.brand_name_list_spinner)
    Spinner brandNameListSpinner;

    @BindView(R.id.cheapest_btn)
    Button cheapestSortingBtn;

    @BindView(R.id.fastest_btn)
    Button fastestSortingBtn;

    @BindView(R.id.pump_filter_ll)
    LinearLayout pumpFilterLayout;

    /**
     * Spinner entries; a spinner position is also an index into this list.
     */
    ArrayList<String> pumpBrandList;

    SelectPumpAdapter selectPumpAdapter;

    RetrofitInstance retrofitInstance;
    RetrofitRequest retrofitRequest;
    RetrofitInterface retrofitInterface;
    Activity activity;

    /**
     * Order details read from the launching intent and forwarded unchanged to PlaceOrder2.
     */
    private String quantity, deliveryDate, fuelType;
    /**
     * asset_id is 0 when the intent lacks it; vehicleId stays 0 until pumpSelected sets it.
     */
    private int asset_id, vehicleId;

    private SharedPreferences sharedPreferences;
    /**
     * Brand filter; the default "ALL" matches spinner position 0 and keeps every pump.
     */
    public String selectedBrandName = "ALL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pump);
        // Must follow setContentView, because every @BindView field used below is set here.
        ButterKnife.bind(this);
        activity = this;
        Common.activity = this;

        // The filter bar stays hidden until setSortedPumpListEntities runs with loaded data.
        pumpFilterLayout.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this);
        selectPumpListRv.setLayoutManager(layoutManager);

        // Must come before getPumpListData, which sends quantity, asset_id, fuelType and
        // deliveryDate in the request.
        getIntentData();
        getPumpListData();

        selectPumpAndProceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectedPumpData();
            }
        });

        if(Common.isPumpSelected) {
            selectPumpAndProceedBtn.setVisibility(View.VISIBLE);
        }

        setSpinnerArrayAdapter();

        brandNameListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A brand change rebuilds the list in source order, so both sort highlights are
                // cleared and the proceed button is hidden. The position picked earlier no longer
                // refers to the same pump.
                cheapestSortingBtn.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                cheapestSortingBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                fastestSortingBtn.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                fastestSortingBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                selectPumpAndProceedBtn.setVisibility(View.GONE);

                selectedBrandName = pumpBrandList.get(position);
                if(didSelectPumpBrand != null) {
                    didSelectPumpBrand.didSelectBrandName(true);
                }

                // If data has not arrived yet, only the brand is stored; it is applied once
                // setSortedPumpListEntities runs after the load.
                if(pumpListEntities != null) {
                    setSortedPumpListEntities(pumpListEntities);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        pumpListSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter exists only after a non-empty list has been bound, so queries typed
                // before then are dropped.
                if (selectPumpAdapter != null) {
                    selectPumpAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        cheapestSortingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cheapestSortingBtn.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                cheapestSortingBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                fastestSortingBtn.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                fastestSortingBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                if(sortedPumpListEntities != null) {
                    // Cheapest first: Double.compare puts a rate of 94.5 before 101.2 and returns
                    // 0 for equal rates.
                    Collections.sort(sortedPumpListEntities, new Comparator<PumpListEntity>() {
                        @Override
                        public int compare(PumpListEntity o1, PumpListEntity o2) {
                            return Double.compare(o1.getFuelRateDouble(), o2.getFuelRateDouble());
                        }
                    });
                    selectPumpAdapter.notifyDataSetChanged();
                }
            }
        });

        fastestSortingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fastestSortingBtn.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                fastestSortingBtn.setTextColor(getResources().getColor(R.color.colorWhite));
                cheapestSortingBtn.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                cheapestSortingBtn.setTextColor(getResources().getColor(R.color.colorBlack));
                if(sortedPumpListEntities != null) {
                    // Fastest first: for ETAs of 30 and 45 the difference is -15, so 30 sorts
                    // ahead.
                    Collections.sort(sortedPumpListEntities, new Comparator<PumpListEntity>() {
                        @Override
                        public int compare(PumpListEntity o1, PumpListEntity o2) {
                            return o1.getDispatchEtaVal() - o2.getDispatchEtaVal();
                        }
                    });
                    selectPumpAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Passes the order details and the vehicle id recorded by pumpSelected to PlaceOrder2, with
     * "Uniqid" set to the fixed marker "From_Order_Activity".
     */
    private void sendSelectedPumpData() {
        Intent placeOrderIntent = new Intent(this, PlaceOrder2.class);
        placeOrderIntent.putExtra("fuel_type",fuelType);
        placeOrderIntent.putExtra("quantity", quantity);
        placeOrderIntent.putExtra("delivery_date", deliveryDate);
        placeOrderIntent.putExtra("asset_id",asset_id);
        placeOrderIntent.putExtra("vehicle_id", vehicleId);
        placeOrderIntent.putExtra("Uniqid", "From_Order_Activity");
        startActivity(placeOrderIntent);
    }

    /**
     * String extras that are missing come back as null. quantity must be whole-number text, since
     * the network path runs Integer.parseInt on it.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        quantity = intent.getStringExtra("quantity");
        asset_id = intent.getIntExtra("asset_id", 0);
        deliveryDate = intent.getStringExtra("delivery_date");
        fuelType = intent.getStringExtra("fuel_type");
        sharedPreferences = getSharedPreferences("customer", MODE_PRIVATE);
    }

    /**
     * Bound to the back arrow; it behaves the same as onBackPressed.
     */
    @OnClick(R.id.img_back)
    public void setBackIv() {
        selectPumpAndProceedBtn.setVisibility(View.GONE);
        finish();
    }

    /**
     * Demo mode fills the list at once from Common.dummyModeData. Otherwise the request runs
     * asynchronously: a 200 with entries goes on to filtering, a 200 with an empty list shows the
     * no-data text, a 524 opens the service alert, and any other code or a failure shows the error
     * text.
     */
    public void getPumpListData() {
        progressLayout.setVisibility(View.VISIBLE);

        if (Common.isDemoEnvironment) {
            pumpListEntities = Common.dummyModeData.getPumpListEntities();
            setSortedPumpListEntities(pumpListEntities);
        } else {
            retrofitInstance = RetrofitInstance.getInstance();
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
            // Integer.parseInt throws NumberFormatException for a null quantity or one such as
            // "12.5", before any request is sent.
            Call<PumpLIstBaseEntity> call = retrofitInterface.getPumpListData(Common.customer.getUserId(), Integer.parseInt(quantity), asset_id, fuelType, deliveryDate);

            retrofitRequest = new RetrofitRequest<PumpLIstBaseEntity>(getApplicationContext(), 4);
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    if (response.code() == 200) {
                        pumpListEntities = ((PumpLIstBaseEntity) response.body()).getPumpListEntities();
                        if (pumpListEntities.size() > 0) {
                            setSortedPumpListEntities(pumpListEntities);
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            noDataFoundTv.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 524) {
                        // service not yet available in the chosen area
                        showAlert(true, false);
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        noDataFoundTv.setText(R.string.something_went_wrong);
                        noDataFoundTv.setVisibility(View.VISIBLE);
                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    noDataFoundTv.setText(R.string.something_went_wrong);
                    noDataFoundTv.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * A non-empty list gets a new adapter and hides both the progress and no-data views. An empty
     * one, such as a brand with no matching pumps, shows the no-data text and refreshes the
     * adapter already bound. A null list changes nothing.
     */
    private void handlePumpListData(ArrayList<PumpListEntity> pumpListEntities) {
        if (pumpListEntities != null) {
            if (pumpListEntities.size() > 0) {
                selectPumpAdapter = new SelectPumpAdapter(this, pumpListEntities, this);
                selectPumpListRv.setAdapter(selectPumpAdapter);
                noDataFoundTv.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
            } else {
                progressLayout.setVisibility(View.GONE);
                noDataFoundTv.setVisibility(View.VISIBLE);
                selectPumpAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the filter bar, then rebuilds sortedPumpListEntities from the given list for
     * selectedBrandName, keeping source order, so an earlier sort is lost. Brand names are matched
     * with equals, which is case-sensitive.
     */
    public void setSortedPumpListEntities(ArrayList<PumpListEntity> pumpListEntities) {
        pumpFilterLayout.setVisibility(View.VISIBLE);
        sortedPumpListEntities.clear();
        if(selectedBrandName == "ALL") {
            sortedPumpListEntities.addAll(pumpListEntities);
        } else {
            for(int i = 0; i < pumpListEntities.size(); i++) {
                if(pumpListEntities.get(i).getBrandName().equals(selectedBrandName)) {
                    sortedPumpListEntities.add(pumpListEntities.get(i));
                }
            }
        }

        handlePumpListData(sortedPumpListEntities);
    }

    /**
     * Hides the progress view and shows the no-data text. When noService is set, it also opens a
     * dialog whose positive button closes this screen.
     */
    private void showAlert(boolean noService, boolean noProducts) {
        progressLayout.setVisibility(View.GONE);
        noDataFoundTv.setVisibility(View.VISIBLE);

        if (noService) {
            AlertDialogBox.getConfirmDialog(activity, "Soon we will be able to serve you",
                    "Our services are yet to begin in your chosen area.",
                    "ok", null, true, new IAlertDialogBox() {
                        @Override
                        public void onButtonClicked(boolean isPositiveBtn) {
                            if (isPositiveBtn) {
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Position 0 ("ALL") is the spinner's default and turns filtering off; the other entries are
     * matched exactly against getBrandName.
     */
    public void setSpinnerArrayAdapter() {
        pumpBrandList = new ArrayList<>();
        pumpBrandList.add("ALL");
        pumpBrandList.add("BPCL");
        pumpBrandList.add("HPCL");
        pumpBrandList.add("IOCL");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.layout_assest_spinner, pumpBrandList);
        brandNameListSpinner.setAdapter(arrayAdapter);
    }



    /**
     * Adapter callback. position indexes sortedPumpListEntities, the list the adapter was built
     * from; the chosen pump's vehicle id is stored for sendSelectedPumpData and the proceed button
     * is shown.
     */
    @Override
    public void pumpSelected(int position) {
        vehicleId = sortedPumpListEntities.get(position).getVehicleId();
        selectPumpAndProceedBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the proceed button before closing, the same as the back arrow does.
     */
    @Override
    public void onBackPressed() {
        selectPumpAndProceedBtn.setVisibility(View.GONE);
        finish();
    }
}
