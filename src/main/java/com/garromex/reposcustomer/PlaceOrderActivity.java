/*
 * Shows an order form for one customer asset, lets the user choose a quantity and a delivery date,
 * and passes a validated order on to SelectPumpActivity. onCreate first restores the shared Common
 * state and binds the views through ButterKnife. It then fills in the selected asset's name and
 * address, sets today's date, and lets intent extras override the quantity and date. The binding
 * class wires three click handlers: one opens the date picker, one validates and forwards the
 * order, and one hides the keyboard and goes back. onSaveInstanceState writes Common's state out
 * and onCreate reads it back, so the asset lookups still work after the activity is recreated.
 */
package com.garromex.reposcustomer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PlaceOrderActivity extends AppCompatActivity {

    @BindView(R.id.txt_change)
    TextView txtChange;
    @BindView(R.id.edtxt_delivery_date)
    EditText edtxtDeliveryDate;
    @BindView(R.id.btn_payment)
    Button btnPayment;
    @BindView(R.id.edtxt_quantity)
    EditText edtxtQuantity;
    @BindView(R.id.edtxt_diesel_rate)
    TextView edtxtDieselRate;
    @BindView(R.id.edtxt_fuel_type)
    TextView edtxtFuelType;
    Marker marker;
    @BindView(R.id.img_back)
    ImageView imgBack;
    RetrofitRequest retrofitRequest;
    RetrofitInterface retrofitInterface;
    RetrofitInstance retrofitInstance;
    @BindView(R.id.rad_quantity)
    RadioButton radquantity;
    @BindView(R.id.rad_amount)
    RadioButton radamount;
    MapView mapView;
    @BindView(R.id.tandcTv)
    TextView tandcTv;
    @BindView(R.id.chkbox_terms_condition)
    CheckBox chkboxCondition;
    @BindView(R.id.spinner_city_name)
    Spinner spinnercity;
    /**
     * Shared by showDatePicker and its listener. The picker opens on today's year, month and day,
     * with month zero-based as Calendar gives it. hour and minutes record the time at which a date
     * was chosen.
     */
    Calendar calendar ;
    int year, month, date,hour,minutes;
    @BindView(R.id.spinner_select_timeslot)
    Spinner spinnerTimeSlot;

    @BindView(R.id.rd_grp)
    RadioGroup rdGroup;
    @BindView(R.id.Linear_tap_layout)
    LinearLayout hideKeybord;
    @BindView(R.id.rdbtn_today)
    RadioButton rdbtnToday;
    @BindView(R.id.rdbtn_future)
    RadioButton rdbtnFuture;
    @BindView(R.id.lnr_layout_date)
    LinearLayout lnrLayoutDate;
    @BindView(R.id.selected_asset_address_tv)
    TextView selectedAssetAddressTv;
    @BindView(R.id.selected_asset_name)
    TextView selectedAssetNameTv;
    /**
     * Set once in onCreate from the asset Common points at, and sent with a live order as the
     * asset_id extra.
     */
    int assetId ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Runs before any Common field is read below. savedInstanceState is null on a first launch
        // and holds what onSaveInstanceState stored when the activity is recreated.
        Common.getDataFromBundleToCommonClass(savedInstanceState);

        // Must come before the first use of a bound field such as edtxtFuelType. Those fields stay
        // null until PlaceOrderActivity_ViewBinding assigns them.
        ButterKnife.bind(this);

        Common.activity =this;

        edtxtDeliveryDate = findViewById(R.id.edtxt_delivery_date);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => "+c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        edtxtDeliveryDate.setText(formattedDate);
        edtxtFuelType.setText("Diesel");
        // Common.assetPosition must index an existing entry in the customer's asset list, or get
        // throws IndexOutOfBoundsException. All three lookups read that same entry.
        selectedAssetAddressTv.setText(Common.customer.getAssetArrayList().get(Common.assetPosition).getAddressVisible());
        selectedAssetNameTv.setText(Common.customer.getAssetArrayList().get(Common.assetPosition).getName());
        assetId =Common.customer.getAssetArrayList().get(Common.assetPosition).getAssetId();

        // Uses the bound views, so it has to follow ButterKnife.bind.
        initializeViews();

        edtxtQuantity.setEnabled(true);

        List<String> datalist = new ArrayList<String>();

        datalist.add("06:00 - 09:00");
        datalist.add("09:00 - 12:00");
        datalist.add("12:00 - 15:00");
        datalist.add("15:00 - 18:00");
        datalist.add("18:00 - 21:00");


        // Overwrites the yyyy-MM-dd text set above with today's date in day-month-year order, with
        // day and month padded to two digits. The date picker writes the same order but without
        // padding.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDate = dateFormat.format(new Date());
        edtxtDeliveryDate.setText(currentDate);

        // Runs after today's date is set, so a delivery_date extra replaces it.
        loadData();


        tandcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.fuelapp.example/terms-of-use"));
                startActivity(i);

            }
        });

    }

    /**
     * Copies the quantity and delivery_date string extras into their fields when present.
     * getStringExtra returns null for an absent extra, and the field then keeps its current text;
     * any exception is only printed.
     */
    private void loadData() {

        try {

            Intent intent = getIntent();
            String quantity = intent.getStringExtra("quantity");
            String deliveryDate = intent.getStringExtra("delivery_date");

            if (quantity != null) {
                edtxtQuantity.setText(quantity);
            }

            if (deliveryDate != null) {
                edtxtDeliveryDate.setText(deliveryDate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initializeViews() {

        // Reads the light font from the app's assets each time this runs and applies it to the
        // four order fields.
        Typeface regular = Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf");

        edtxtFuelType.setTypeface(regular);
        edtxtDieselRate.setTypeface(regular);
        edtxtQuantity.setTypeface(regular);
        edtxtDeliveryDate.setTypeface(regular);
    }


    /**
     * Opens a date picker preset to today. calendar holds the moment the picker was opened. The
     * listener only runs after show, so setMinDate still reads that moment and earlier days cannot
     * be picked.
     */
    @OnClick(R.id.edtxt_delivery_date)
    public void showDatePicker(){
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        date = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // set day of month , month and year value in the edit text
                        calendar= Calendar.getInstance();
                        // Captures the hour and minute at which the user confirms a date, not a
                        // delivery time.
                        hour = calendar.get(Calendar.HOUR_OF_DAY);
                        minutes = calendar.get(Calendar.MINUTE);
                        // The year parameter shadows the year field, and monthOfYear is
                        // zero-based. Picking the fifth of March gives dayOfMonth 5 and
                        // monthOfYear 2, so the text becomes 5-3- followed by the year, with no
                        // padding.
                        edtxtDeliveryDate.setText(dayOfMonth + "-" + (monthOfYear +1) + "-" + year);
                    }
                }, year, month, date);
        // Sizes the dialog window to its content before it is shown.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        dialog.show();

    }



    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. Both fields must
     * be non-empty, the quantity must lie within the litre limits, and the terms box must be
     * ticked. Only then is SelectPumpActivity started.
     */
    @OnClick(R.id.btn_payment)
    public void sendOrderRequest() {

        String fuelType = edtxtFuelType.getText().toString();
        String quantity = edtxtQuantity.getText().toString();
        String deliveryDate = edtxtDeliveryDate.getText().toString();

        if (!(quantity.equals("")) && !(deliveryDate.equals(""))) {

            // The quantity text must parse as a double, or Double.parseDouble throws
            // NumberFormatException. Both bounds are inclusive: 150 fails the minimum, 200 and
            // 6000 pass, and 6000.5 fails the maximum.
            if (Double.parseDouble(quantity) < 200) {
                Toast.makeText(this, "Minimum order quantity is 200 Ltr", Toast.LENGTH_SHORT).show();
            }else if (Double.parseDouble(quantity)>6000){
                Toast.makeText(this, "Maximum 6000 litres of quantity can be ordered", Toast.LENGTH_SHORT).show();
            }
            else {

                if (!chkboxCondition.isChecked()) {
                    Toast.makeText(this, getResources().getText(R.string.terms_and_conditions), Toast.LENGTH_SHORT).show();
                }
                else {

                    // In demo mode Common.dummyModeData is prepared from the quantity and only the
                    // quantity extra is sent. The live path also sends the fuel type, the date,
                    // the asset id and a Uniqid marker naming this screen as the caller.
                    if (Common.isDemoEnvironment){
                        Common.dummyModeData.getDummyDataForTheNextPage(quantity);
                        Intent intent = new Intent(PlaceOrderActivity.this, SelectPumpActivity.class);
                        intent.putExtra("quantity", quantity);
                        startActivity(intent);
                    }else {
                        // this is called when the order is confirmed by the user

                        Intent intent = new Intent(PlaceOrderActivity.this, SelectPumpActivity.class);
                        intent.putExtra("fuel_type", fuelType);
                        intent.putExtra("quantity", quantity);
                        intent.putExtra("delivery_date", deliveryDate);
                        intent.putExtra("Uniqid", "From_Order_Activity");
                        intent.putExtra("asset_id", assetId);
                        startActivity(intent);
                    }

                }
            }

        } else {
            Toast.makeText(this, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Bound to the back image. It takes no arguments, so it overloads
     * Activity.startActivity(Intent) rather than replacing it. It hides the keyboard and then goes
     * back.
     */
    @OnClick(R.id.img_back)
    public void startActivity() {

        //Used to hide the keyboard

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // When nothing has focus, a new View keeps view non-null for the getWindowToken call
        // below.
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //force to hide keyboard


        onBackPressed();


    }



    /**
     * Stores Common's shared state in the bundle that onCreate later passes to
     * getDataFromBundleToCommonClass.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Common.saveCommonClassDataInBundle(outState);
    }

}
