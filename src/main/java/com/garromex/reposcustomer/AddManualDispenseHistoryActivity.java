/*
 * Lets the user record a refill or dispense entry by hand for one of the customer's assets, then
 * sends it to the server or, in demo mode, adds it to the in-memory demo list. onCreate binds the
 * views, picks the first asset, fetches person and vehicle suggestions for it, and wires the asset
 * spinner, the refill/dispense toggle, the date and time pickers and the submit button. Changing
 * the asset or the toggle clears the form and reloads or swaps the suggestion lists that feed the
 * two autocomplete fields. Submit checks the fields, and addNewEntry joins the date and time texts
 * into timeStamp and finishes the activity once the entry is stored.
 */
package com.garromex.reposcustomer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ceryle.radiorealbutton.RadioRealButton;
import co.ceryle.radiorealbutton.RadioRealButtonGroup;

import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.entity.DispensingHistoryEntity;
import com.garromex.reposcustomer.entity.GetSugesstionListBaseEntity;
import com.garromex.reposcustomer.entity.GetSugesstionListEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class AddManualDispenseHistoryActivity extends AppCompatActivity {
    @BindView(R.id.date_tv)Button dateTV;
    @BindView(R.id.quantity_tv)TextView quantityTv;
    @BindView(R.id.vehicleno_tv)AutoCompleteTextView vehiclenoTv;
    @BindView(R.id.time_tv)Button timeTv;
    @BindView(R.id.form_ll)LinearLayout form;
    @BindView(R.id.spinner_select_assest)Spinner spinnerAsset;
    @BindView(R.id.refill_dispense_segment_bar) RadioRealButtonGroup dispenseRefillBtnGroup;
    @BindView(R.id.refillBtn)RadioRealButton refillRadioBtn;
    @BindView(R.id.dispenseBtn)RadioRealButton disepenseRadioBtn;
    @BindView(R.id.dispensedby_tv)AutoCompleteTextView dispensedbyTv;
    @BindView(R.id.dispensedby_lbl)TextView dispensedby_lbl;
    @BindView(R.id.submit)Button submit;
    @BindView(R.id.progbar1)ProgressBar progBar1;
    @BindView(R.id.filling_vehicle_no_tv)TextView fillingVehicleNoTv;

    /**
     * Set only by the spinner listener; the demo branch of addNewEntry reads its name for the
     * stored entry.
     */
    Asset selectedAsset;
    Calendar calendar;
    /**
     * showDatePicker fills year, month and date from the clock; showTimePicker fills hour, minutes
     * and seconds the same way, and the seconds end up in time.
     */
    int year, month, date, hour,minutes,seconds;
    /**
     * Holds hour:minute:second from the last time pick, with the seconds taken from the clock when
     * the picker opened.
     */
    String time;
    RetrofitInstance retrofitInstance;;
    RetrofitRequest retrofitRequest;
    RetrofitInterface retrofitInterface;

    ArrayAdapter<String> vehicleNoAdapter;
    GetSugesstionListEntity getSugesstionListEntity;
    /**
     * All four lists start empty. getSuggestionList replaces each field with the server's list,
     * and the toggle listener builds adapters over whatever lists the fields hold at that moment.
     */
    ArrayList<String> dispensedToVehicleList = new ArrayList<>(),dispensedByPersonList = new ArrayList<>(),refilledByPersonList = new ArrayList<>(),refilledByVehilceList = new ArrayList<>();
    ArrayAdapter<String> suggestedPersonNameAdapter ;

    /**
     * 0 means no asset and blocks submit; in demo mode it is always 1.
     */
    int assetId = 0;
    String timeStamp = "";
    /**
     * Starts true because the refill tab is the default; the suggestion adapters set after loading
     * follow it.
     */
    Boolean isRefilled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manual_dispense_history);
        ButterKnife.bind(this);
        Common.activity = this;

        // Keeps the keyboard closed when the screen opens, even if a text field gets the first
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if(Common.isDemoEnvironment){
            assetId = 1;
        }else{
            // Needs the customer to have at least one asset; get(0) throws on an empty list.
            assetId = Common.customer.getAssetArrayList().get(0).getAssetId();
        }
        if(!Common.isDemoEnvironment) {
            // Demo mode skips the network, so its suggestion lists stay empty.
            getSuggestionList(assetId);
        }
        // Suggestions appear after one typed character instead of the default two.
        dispensedbyTv.setThreshold(1);
        vehiclenoTv.setThreshold(1);

        // Touching the form background closes the keyboard; returning true consumes the touch.
        form.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
        });

        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showTimePicker();
            }
        });

        dateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Hide the soft keyboard
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                showDatePicker();
            }
        });
        
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every text must be non-empty and an asset set; otherwise submit stays visible
                // and a toast asks for all details.
                if(!dateTV.getText().toString().equals("") && !timeTv.getText().toString().equals("") && assetId != 0 &&
                        !dispensedbyTv.getText().toString().equals("") && !quantityTv.getText().toString().equals("") && isRefilled != null){
                    addNewEntry();

                }else{
                    submit.setVisibility(View.VISIBLE);
                    Toast.makeText(AddManualDispenseHistoryActivity.this, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
                }

            }
        });

        spinnerAsset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner adapter below is built from the same asset list in the same order,
                // so position is a valid index into it.
                selectedAsset =  Common.customer.getAssetArrayList().get(position);
                // Clears every entry field so values typed for one asset are not submitted for
                // another.
                quantityTv.setText("");
                dispensedbyTv.setText("");
                vehiclenoTv.setText("");
                timeStamp = "";
                dateTV.setText("");
                timeTv.setText("");
                if(!Common.isDemoEnvironment) {
                    // Reloads suggestions for the new asset; the adapters are rebuilt when the
                    // response arrives.
                    assetId = Common.customer.getAssetArrayList().get(position).getAssetId();
                    getSuggestionList(assetId);
                }else{
                    assetId = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Spinner labels are the asset names in list order, matching the positions used in
        // onItemSelected.
        ArrayList<String> assestNameList = new ArrayList<>();
        for(Asset asset : Common.customer.getAssetArrayList()){

            assestNameList.add(asset.getName());

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.layout_assest_spinner, assestNameList);
        spinnerAsset.setAdapter(adapter);

        dispenseRefillBtnGroup.setOnClickedButtonListener(new RadioRealButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(RadioRealButton button, int position) {
                // Position 0 is the refill tab and any other position is dispense. Each branch
                // clears the form, relabels the two fields and points both autocomplete fields at
                // that mode's lists.
                if(position == 0){
                    isRefilled = true;

                    quantityTv.setText("");
                    dispensedbyTv.setText("");
                    vehiclenoTv.setText("");
                    timeStamp = "";
                    time = "";
                    dateTV.setText("");
                    timeTv.setText("");

                    dispensedby_lbl.setText("Refilled by Person :");
                    fillingVehicleNoTv.setText("Refilled by Vehicle :");
                    // The lists stay empty in demo mode and until the suggestion request succeeds.
                    suggestedPersonNameAdapter = new ArrayAdapter<String>
                            (AddManualDispenseHistoryActivity.this,android.R.layout.simple_dropdown_item_1line,refilledByPersonList);
                    dispensedbyTv.setAdapter(suggestedPersonNameAdapter);
                    vehicleNoAdapter = new ArrayAdapter<String>
                            (AddManualDispenseHistoryActivity.this,android.R.layout.simple_dropdown_item_1line,refilledByVehilceList);
                    vehiclenoTv.setAdapter(vehicleNoAdapter);
                }else{
                    isRefilled = false;
                    dispensedby_lbl.setText("Dispensed by Person :");
                    fillingVehicleNoTv.setText("Dispensed to Vehicle :");
                    quantityTv.setText("");
                    dispensedbyTv.setText("");
                    vehiclenoTv.setText("");
                    timeStamp = "";
                    dateTV.setText("");
                    timeTv.setText("");

                    suggestedPersonNameAdapter = new ArrayAdapter<String>
                            (AddManualDispenseHistoryActivity.this,android.R.layout.simple_dropdown_item_1line,dispensedByPersonList);
                    dispensedbyTv.setAdapter(suggestedPersonNameAdapter);
                    vehicleNoAdapter = new ArrayAdapter<String>
                            (AddManualDispenseHistoryActivity.this,android.R.layout.simple_dropdown_item_1line,dispensedToVehicleList);
                    vehiclenoTv.setAdapter(vehicleNoAdapter);
                }
            }
        });

    }

    /**
     * Opens a date dialog on today's date. The picked date goes into dateTV as year-month-day,
     * with the month made one-based and no zero padding, so month index 2 and day 7 give a text
     * ending in -3-7.
     */
    public void showDatePicker(){
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        date= calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                calendar = Calendar.getInstance();
                dateTV.setText(year+"-"+(month + 1) +"-"+dayOfMonth);

            }
        },date,month,year);

        datePickerDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Moves the dialog to today's year, month and day taken from calendar.
        datePickerDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    /**
     * Opens a time dialog at the current hour and minute; false selects the 12-hour view, but the
     * callback still gets a 0–23 hour.
     */
    public void showTimePicker(){
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minutes = c.get(Calendar.MINUTE);
        seconds = c.get(Calendar.SECOND);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Unpadded, so 9 hours 5 minutes shows as 9:5; addNewEntry puts this same text
                // into timeStamp.
                timeTv.setText( hourOfDay+":"+ minute);
                time = hourOfDay+":"+ minute+":"+seconds;

            }
        },hour,minutes,false);

        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }


    /**
     * Also bound to the img_back view, so the on-screen back image acts like the system back key.
     */
    @Override
    @OnClick(R.id.img_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the entry from the form and checks it again. It then either appends the entry to the
     * demo list or posts it to the server. On success the activity finishes; otherwise the
     * progress bar is hidden and submit is shown again so the user can retry.
     */
    public void addNewEntry(){

        // Date text and time text joined by one space, so a picked time of 9:5 gives a stamp
        // ending in " 9:5".
        timeStamp = dateTV.getText().toString()+" "+timeTv.getText().toString();

        String vehileno = vehiclenoTv.getText().toString();
        String quantity = quantityTv.getText().toString();
        String dispensedbyPerson = dispensedbyTv.getText().toString();
        if((vehileno == null || quantity == null || dispensedbyPerson == null || timeStamp == null) ||
                (vehileno.equals("") || quantity.equals("")  || dispensedbyPerson.equals("") || timeStamp.equals(""))){
            submit.setVisibility(View.VISIBLE);
            Toast.makeText(AddManualDispenseHistoryActivity.this, getResources().getString(R.string.fill_all_details), Toast.LENGTH_LONG).show();
        }else{
            // Submit is hidden while the entry is being stored, so this button cannot send it
            // twice.
            progBar1.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        if(Common.isDemoEnvironment){
            //Demo Environment
            if(Common.dummyModeData.getDispensingHistoryEntity().size() >= 10){
                Toast.makeText(AddManualDispenseHistoryActivity.this, "Can't add more than 10 entries in demo mode.", Toast.LENGTH_SHORT).show();
                progBar1.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
            }else{
                Common.dummyModeData.getDispensingHistoryEntity().add(new DispensingHistoryEntity(selectedAsset.getName(), quantity, dateTV.getText().toString(), timeTv.getText().toString(), dispensedbyPerson, timeStamp, vehileno, isRefilled));
                Toast.makeText(AddManualDispenseHistoryActivity.this, "New Entry Added.", Toast.LENGTH_SHORT).show();
                finish();
            }

        }else{
            retrofitInstance = retrofitInstance.getInstance();
            retrofitRequest = new RetrofitRequest(getApplicationContext(), 3);
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
            // Sends the form values with the user id, the refill/dispense flag and the current
            // assetId.
            Call<BaseSuccessResponse> call = retrofitInterface.addNewDispenseEntry(vehileno,Common.customer.getUserId(),quantity,timeStamp,
                    dispensedbyPerson,isRefilled,assetId);
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    // Only status 200 counts as success; any other code shows the generic error
                    // and brings submit back.
                    if(response.code() == 200){
                            Toast.makeText(AddManualDispenseHistoryActivity.this, "New Entry Added.", Toast.LENGTH_SHORT).show();
                            finish();

                    }else{
                        Toast.makeText(AddManualDispenseHistoryActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                        progBar1.setVisibility(View.GONE);
                        submit.setVisibility(View.VISIBLE);
                    }

                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                String message = t.getMessage();
                    progBar1.setVisibility(View.GONE);
                    submit.setVisibility(View.VISIBLE);
                    // Only this exact message gets a toast; other failures are silent.
                    if("no internet connection available".equalsIgnoreCase(message)){
                        Toast.makeText(AddManualDispenseHistoryActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        }
    }

    /**
     * Loads the person and vehicle suggestions for one asset and wires the lists of the chosen tab
     * (refill by default). Called again each time the asset changes.
     */
    private void getSuggestionList(int assetId){

        try {
            retrofitInstance = retrofitInstance.getInstance();
            retrofitRequest = new RetrofitRequest(getApplicationContext(), 3);
            retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
            Call<GetSugesstionListBaseEntity> call = retrofitInterface.getSuggestionList(assetId,Common.customer.getUserId());
            retrofitRequest.retrofitRequest(call, new IRetrofitCallback() {

                @Override
                public Request onResponse(Call call, Response response) {
                    if(response.code() == 200){
                        // Each list field is replaced rather than filled, so adapters built
                        // earlier keep the old lists until the new adapters below are set.
                        GetSugesstionListBaseEntity getSugesstionListBaseEntity = (GetSugesstionListBaseEntity) response.body();
                        getSugesstionListEntity = getSugesstionListBaseEntity.getGetSugesstionListEntity();

                        dispensedByPersonList = getSugesstionListEntity.getDispensedByPersonList();
                        dispensedToVehicleList = getSugesstionListEntity.getDispensedToList();
                        refilledByPersonList = getSugesstionListEntity.getRefilledByPersonList();
                        refilledByVehilceList = getSugesstionListEntity.getRefilledByVehicleList();

                        // isRefilled picks the lists for the tab now shown, so a response arriving
                        // after a toggle still matches it.
                        suggestedPersonNameAdapter = new ArrayAdapter<String>
                                (AddManualDispenseHistoryActivity.this,android.R.layout.simple_dropdown_item_1line,isRefilled ? refilledByPersonList : dispensedByPersonList);
                        dispensedbyTv.setAdapter(suggestedPersonNameAdapter);
                        vehicleNoAdapter = new ArrayAdapter<String>
                                (AddManualDispenseHistoryActivity.this,android.R.layout.simple_dropdown_item_1line,isRefilled ? refilledByVehilceList : dispensedToVehicleList);
                        vehiclenoTv.setAdapter(vehicleNoAdapter);

                    }else{
                        // On a non-200 code the previous lists and adapters stay in place.
                        Toast.makeText(AddManualDispenseHistoryActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();

                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    String message = t.getMessage();
                    // Only the no-connection message gets a toast; on other failures the previous
                    // suggestions stay without notice.
                    if("no internet connection available".equalsIgnoreCase(message)){
                        Toast.makeText(AddManualDispenseHistoryActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            // A missing resource while setting up the request is only logged, and the form keeps
            // its current suggestions.
            e.printStackTrace();

        }
    }
    }
