/*
 * When the screen opens, it asks the server for earlier names and fills two autocomplete fields
 * with them. Submit checks that all three fields are filled, sends the order and closes on an HTTP
 * 200 reply. Both requests read Common.customer and Common.asset, so those must be set before this
 * activity starts. Both requests go through RetrofitRequest with the same second argument, and
 * their callbacks return null.
 */
package com.garromex.reposcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.entity.SfdDispensedNameBaseEntity;
import com.garromex.reposcustomer.entity.SfdDispensedOperatorNameEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import java.util.ArrayList;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Form for a new dispense order on the SFD asset in Common.asset: quantity, who or what it is
 * dispensed to and the operator, with earlier names suggested; it closes once the order is made.
 */
public class OrderDispenseActivity extends AppCompatActivity {
    @BindView(R.id.edtxt_quantity)
    EditText edtxtQuantity;
    @BindView(R.id.actv_dispensed_to)
    AutoCompleteTextView dispensedToTv;
    @BindView(R.id.actv_operator_name)
    AutoCompleteTextView operatorNameTv;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    /**
     * Created in onCreate before getSuggestionList, which is the first method to use it.
     */
    RetrofitInterface retrofitInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dispense);
        ButterKnife.bind(this);
        Common.activity = this;

        retrofitInterface = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class);
        // A threshold of 1 shows matches from the first typed character. Until the suggestion
        // reply arrives, the fields have no adapter and show no suggestions.
        dispensedToTv.setThreshold(1);
        operatorNameTv.setThreshold(1);
        getSuggestionList();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDispenseOrder();
            }
        });
    }

    private void getSuggestionList() {
        // Names are fetched for this customer and asset, so each asset has its own list.
        Call<SfdDispensedNameBaseEntity> call = retrofitInterface.getSfdDispensedNameList(Common.customer.getUserId(), Common.asset.getAssetId());
        new RetrofitRequest(getApplicationContext(), 3).retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                // Only a 200 reply fills the lists. Any other code, or a failure (whose handler is
                // empty), leaves the fields without suggestions, and the form still works.
                if (response.code() == 200) {
                    SfdDispensedOperatorNameEntity names = ((SfdDispensedNameBaseEntity) response.body()).getSfdDispensedOperatorNameEntities();
                    // Vehicle names go to the dispensed-to field and operator names to the
                    // operator field.
                    setSuggestions(dispensedToTv, names.getVehicleName());
                    setSuggestions(operatorNameTv, names.getOperatorName());
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    private void setSuggestions(AutoCompleteTextView textView, ArrayList<String> names) {
        // A null list leaves that field without an adapter instead of building one over null.
        if (names != null) {
            textView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, names));
        }
    }

    public void sendDispenseOrder() {
        // Trimming makes input of only spaces count as empty.
        String quantity = edtxtQuantity.getText().toString().trim();
        String dispensedTo = dispensedToTv.getText().toString().trim();
        String operatorName = operatorNameTv.getText().toString().trim();
        // For example, quantity "5", dispensedTo "  " and operator "Ravi" give a blank dispensedTo
        // after trimming, so the toast shows and no request is sent.
        if (quantity.equals("") || dispensedTo.equals("") || operatorName.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.fill_all_details), Toast.LENGTH_LONG).show();
            return;
        }
        // The quantity goes out as an int, so "12" is sent as 12, together with the trimmed names.
        Call<BaseSuccessResponse> call = retrofitInterface.sendDispenseOrderDetail(Common.customer.getUserId(), Common.asset.getAssetId(),
                Integer.parseInt(quantity), dispensedTo, operatorName);
        new RetrofitRequest(getApplicationContext(), 3).retrofitRequest(call, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                // On 200 the toast uses the activity as context and finish closes the form. Any
                // other code leaves the form filled so that the user can submit again.
                if (response.code() == 200) {
                    Toast.makeText(OrderDispenseActivity.this, getResources().getString(R.string.success_message), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(OrderDispenseActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure shows the same error toast as a non-200 reply.
                Toast.makeText(OrderDispenseActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Closes without sending; anything typed is discarded.
     */
    @OnClick(R.id.img_back)
    public void finishThisActivity() {
        finish();
    }
}
