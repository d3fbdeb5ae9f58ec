/*
 * Shows the price breakdown for a fuel order and lets the user go on to payment or ask for an
 * invoice. onCreate reads the order details from the launching Intent and calls getAllCalculation.
 * That method either requests the calculation through Retrofit or, in demo mode, computes figures
 * locally from Common.dummyModeData, then fills the text views and hides the progress overlay. The
 * accept button routes the calculationEntity flags through showAlert, which may show a dialog,
 * close the screen or open PaymentOptionActivity with the displayed figures. Static state in
 * Common (customer, demo flag, data) is saved and restored through the instance-state Bundle.
 */
package com.garromex.reposcustomer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.entity.CalculationBaseEntity;
import com.garromex.reposcustomer.entity.CalculationEntity;
import com.garromex.reposcustomer.entity.Customer;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.AlertDialogBox;
import com.garromex.reposcustomer.utils.IAlertDialogBox;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class PlaceOrder2 extends AppCompatActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.total_payable_amount_tv)
    TextView totalPayableAmountTv;
    @BindView(R.id.convenience_charge_tv)
    TextView ConvCharge;
    @BindView(R.id.edtxt_diesel_rate)
    TextView edtxtDieselRate;
    @BindView(R.id.edtxtDensity)
    TextView edtxtDensity;
    @BindView(R.id.msgInfo)
    TextView msgInfo;
    @BindView(R.id.progressBarLayout)
    RelativeLayout progressBarLayout;
    @BindView(R.id.progressBarOrder)
    ProgressBar progressBarOrder;
    @BindView(R.id.invoice)
    Button invoiceButton;
    @BindView(R.id.invoiceProgBar)
    ProgressBar invoiceProgBar;

    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.gst_on_conv_tv)
    TextView gstOnConvTV;

    Customer customer;
    RetrofitInterface retrofitInterface;
    RetrofitInstance retrofitInstance;
    RetrofitRequest retrofitRequest;

    public SharedPreferences sharedPreferences;
    int vehicleId;
    Activity activity;
    /**
     * Set by getAllCalculation on both paths and read by the accept listener, showAlert and
     * sendInvoiceRequest, so those paths expect the calculation to have loaded first.
     */
    private CalculationEntity calculationEntity;
    String quantity, deliveryDate, fuelType;
    int asset_id;
    /**
     * Sent unchanged as the unit of the invoice request.
     */
    String unit = "Liters";
    /**
     * fuel_rate and newDensity are assigned only on the demo path, from the dummy calculation.
     */
    String fuel_rate, newDensity, density;
    /**
     * Taken from the server response and passed to the payment screen; on the demo path it keeps
     * the int default 0.
     */
    int orderId;
    double demoTotalAmount;

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Restores Common's shared fields from the saved Bundle before anything below reads
        // Common.customer or Common.isDemoEnvironment.
        Common.getDataFromBundleToCommonClass(savedInstance);
        setContentView(R.layout.activity_place_order2);
        // Fills the @BindView fields and wires the @OnClick methods through
        // PlaceOrder2_ViewBinding; it must follow setContentView so the views exist.
        ButterKnife.bind(this);
        // The overlay stays visible until a calculation result fills the views.
        progressBarLayout.setVisibility(View.VISIBLE);
        progressBarOrder.setVisibility(View.VISIBLE);
        activity = this;
        Common.activity = this;

        Intent intent = getIntent();
        quantity = intent.getStringExtra("quantity");
        // Missing int extras default to 0.
        asset_id = intent.getIntExtra("asset_id", 0);
        deliveryDate = intent.getStringExtra("delivery_date");
        fuelType = intent.getStringExtra("fuel_type");
        vehicleId = intent.getIntExtra("vehicle_id", 0);
        sharedPreferences = getSharedPreferences("customer", Context.MODE_PRIVATE);
        // On the demo path the views are filled before this returns; on the network path the
        // result arrives later in the callback.
        getAllCalculation();
        // These look up the same ids that ButterKnife has already bound, so they return the same
        // views.
        msgInfo = findViewById(R.id.msgInfo);
        btnAccept = findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // Both flags come from the loaded calculation; showAlert decides between dialog,
                // payment screen or no action.
                showAlert(calculationEntity.isAlertAvailable(), calculationEntity.isOrderToProceed());
            }
        });
    }

    /**
     * This function is used to fetch calculation for amount, GST, convenience charge, density etc.
     */
    private void getAllCalculation() {
        if (Common.isDemoEnvironment) {
            // Stored so that showAlert and the accept button can read its alert and proceed flags,
            // as they do on the network path.
            calculationEntity = Common.dummyModeData.getCalculationEntity();
            handleCalculationResonse(Common.dummyModeData.getCalculationEntity());
            return;
        }

        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        // Integer.parseInt requires the quantity extra to be a whole-number string; a decimal or
        // null value throws before any request is made.
        Call<CalculationBaseEntity> calculationEntityCall = retrofitInterface.getCalculation(Integer.parseInt(quantity), Common.customer.getUserId(), asset_id, fuelType, deliveryDate, vehicleId);//quantity, customer_id, asset_id, fuel_type, delivery_date, vehicle_id
        // Kept in the field so onDestroy can cancel it; a later invoice request replaces this
        // reference.
        retrofitRequest = new RetrofitRequest(getApplicationContext(), 3);
        retrofitRequest.retrofitRequest(calculationEntityCall, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                int statusCode = response.code();
                // Only 200 and 500 are handled; any other status leaves the views and the overlay
                // as they are.
                switch (statusCode) {
                    case 200:
                        CalculationBaseEntity calculationBaseEntity = (CalculationBaseEntity) response.body();
                        calculationEntity = calculationBaseEntity.getCalculationEntity();
                        orderId = calculationEntity.getOrderId();
                        // Formats to two decimals with the default locale, e.g. 54300.5 becomes
                        // "INR 54300.50"; orderToProceed later forwards this exact text.
                        totalPayableAmountTv.setText(String.valueOf("INR " + String.format("%.2f", calculationEntity.getTotalAmtWithConvAndGst())));
                        ConvCharge.setText(calculationEntity.getConvenienceCharges());
                        // The message arrives as HTML, so its tags are rendered rather than shown
                        // literally.
                        msgInfo.setText(Html.fromHtml(calculationEntity.getMsgHtml()));
                        edtxtDensity.setText(String.valueOf(calculationEntity.getDensity()));
                        edtxtDieselRate.setText(String.valueOf(calculationEntity.getFuel_rate()));
                        amountTv.setText("INR " + String.format("%.2f", calculationEntity.getBaseAmount()));
                        gstOnConvTV.setText("INR " + String.format("%.2f", calculationEntity.getGstOnConv()));
                        progressBarLayout.setVisibility(View.GONE);
                        progressBarOrder.setVisibility(View.GONE);
                        // When the order cannot proceed, the alert is shown at once with false, so
                        // closing it calls finish.
                        if (!calculationEntity.isOrderToProceed()) {
                            showAlert(calculationEntity.isAlertAvailable(), false);
                        }
                        break;
                    case 500:
                        Toast.makeText(PlaceOrder2.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        break;
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failure with exactly this message, ignoring case, gets no toast here.
                if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                    return;
                }
                Toast.makeText(PlaceOrder2.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This function is used to handle calculation response of dummy mode.
     */
    private void handleCalculationResonse(CalculationEntity demoCalculationEntity) {
        double demoConvCharge = 0.0;
        double demoGst = 0.0;
        // Double.parseDouble accepts decimals, unlike the network path, but throws on a null or
        // non-numeric quantity.
        double demoQuantity = Double.parseDouble(getIntent().getStringExtra("quantity"));
        newDensity = demoCalculationEntity.getDensity();
        fuel_rate = demoCalculationEntity.getFuel_rate();
        // Example: a rate of "90" and a quantity of 600 give a base of 54000.0.
        demoTotalAmount = Double.valueOf(fuel_rate) * demoQuantity;
        double demoAmount = demoTotalAmount;
        // Convenience charge per liter: full below 500, half up to 1000, free above
        if (demoQuantity < 500) {
            demoConvCharge = demoQuantity;
        } else if (demoQuantity >= 500 && demoQuantity < 1000) {
            demoConvCharge = demoQuantity * 0.5;
        } else {
            demoConvCharge = 0;
        }
        // The factor is 0.0, so the GST shown here is always 0.00.
        demoGst = 0.0 * demoConvCharge;
        demoTotalAmount = demoTotalAmount + demoConvCharge + demoGst;

        amountTv.setText("INR " + String.format("%.2f", demoAmount));
        gstOnConvTV.setText("INR " + String.format("%.2f", demoGst));
        ConvCharge.setText("INR " + String.format("%.2f", demoConvCharge));
        totalPayableAmountTv.setText("INR " + String.format("%.2f", demoTotalAmount));
        // Unlike the server path, these show unit suffixes, so in demo mode orderToProceed
        // forwards a rate text such as "90/L".
        edtxtDieselRate.setText(fuel_rate + "/L");
        edtxtDensity.setText(newDensity + "kg/L");
        progressBarLayout.setVisibility(View.GONE);
        progressBarOrder.setVisibility(View.GONE);
    }

    /**
     * @Description :**This function is used for requesting invoice for current order.***/

    @OnClick(R.id.invoice)
    public void sendInvoiceRequest() {
        if (Common.isDemoEnvironment) {
            handleSendInvoiceResponse();
            return;
        }

        // The spinner replaces the button so it cannot be tapped again; every outcome except the
        // no-internet failure swaps them back.
        invoiceProgBar.setVisibility(View.VISIBLE);
        invoiceButton.setVisibility(View.INVISIBLE);
        String userId = String.valueOf(Common.customer.getUserId());
        retrofitInstance = RetrofitInstance.getInstance();
        retrofitInterface = retrofitInstance.getRetrofitInstance(true).create(RetrofitInterface.class);
        // The total sent is the displayed text including its "INR " prefix, not a number.
        Call<BaseSuccessResponse> generateInvoiceCall = retrofitInterface.generateInvoice(userId, calculationEntity.getFuel_rate(), deliveryDate, asset_id, quantity, unit, totalPayableAmountTv.getText().toString());
        retrofitRequest = new RetrofitRequest(getApplicationContext(), 3);
        retrofitRequest.retrofitRequest(generateInvoiceCall, new IRetrofitCallback() {
            @Override
            public Request onResponse(Call call, Response response) {
                int statusCode = response.code();
                // Retrofit gives a null body for non-2xx responses, and it is read only in the 200
                // and 201 branches.
                BaseSuccessResponse baseSuccessResponse = (BaseSuccessResponse) response.body();
                switch (statusCode) {
                    case 200:
                        AlertDialogBox.getConfirmDialog(activity, "Success", baseSuccessResponse.getMessage(), "Ok", null, true, new IAlertDialogBox() {
                            @Override
                            public void onButtonClicked(boolean isPositiveBtnPressed) {
                            }
                        });
                        invoiceProgBar.setVisibility(View.INVISIBLE);
                        invoiceButton.setVisibility(View.VISIBLE);
                        break;
                    // A 201 is handled exactly like a 200.
                    case 201:
                        AlertDialogBox.getConfirmDialog(activity, "Success", baseSuccessResponse.getMessage(), "Ok", null, true, new IAlertDialogBox() {
                            @Override
                            public void onButtonClicked(boolean isPositiveBtnPressed) {
                            }
                        });
                        invoiceProgBar.setVisibility(View.INVISIBLE);
                        invoiceButton.setVisibility(View.VISIBLE);
                        break;
                    case 500:
                        Toast.makeText(PlaceOrder2.this, getString(R.string.invoiceFailed), Toast.LENGTH_LONG).show();
                        invoiceButton.setVisibility(View.VISIBLE);
                        invoiceProgBar.setVisibility(View.INVISIBLE);
                        break;
                    // Any status other than 200, 201 or 500 is reported the same way as a 500.
                    default:
                        Toast.makeText(PlaceOrder2.this, getString(R.string.invoiceFailed), Toast.LENGTH_LONG).show();
                        invoiceButton.setVisibility(View.VISIBLE);
                        invoiceProgBar.setVisibility(View.INVISIBLE);
                        break;
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                    return;
                }
                invoiceButton.setVisibility(View.VISIBLE);
                invoiceProgBar.setVisibility(View.INVISIBLE);
                t.printStackTrace();
                Toast.makeText(PlaceOrder2.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This function is used to tell the user that invoices are not available in dummy mode when the invoice button is clicked.
     */
    private void handleSendInvoiceResponse() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        builder.setMessage("This features is not available in demo mode");
        // The empty handler still lets the positive button close the dialog.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so Common's fields survive the activity being
        // recreated.
        Common.saveCommonClassDataInBundle(outState);
    }

    /**
     * This no-argument overload is the back arrow's click target and simply goes back.
     */
    @OnClick(R.id.img_back)
    public void startActivity() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request in flight when the screen is destroyed, so its callback does not
        // touch the views afterwards; in the background it goes on and its figures are shown.
        if (retrofitRequest != null) {
            retrofitRequest.cancelRequest();
        }
    }

    /**
     * This function is used to show alert dialog.
     */
    private void showAlert(boolean isAlertAvailable, boolean isOrderToProceed) {
        if (isAlertAvailable) {
            // The alert text is converted from HTML to plain text, since the dialog takes a
            // String.
            AlertDialogBox.getConfirmDialog(activity, calculationEntity.getAlertHeading(), Html.fromHtml(calculationEntity.getAlertMsgHtml()).toString(), "ok", null, true, new IAlertDialogBox() {
                @Override
                public void onButtonClicked(boolean isPositiveBtnPressed) {
                    // The proceed flag is re-read from calculationEntity at click time, while the
                    // finish check below uses the value passed in.
                    if (isPositiveBtnPressed && calculationEntity.isOrderToProceed()) {
                        orderToProceed();
                    }
                    // If the order cannot proceed, the screen closes after the dialog, whichever
                    // button was pressed.
                    if (!isOrderToProceed) {
                        finish();
                    }
                }
            });
        } else if (isOrderToProceed) {
            orderToProceed();
        }
    }

    /**
     * This function is used to proceed with order.
     */
    private void orderToProceed() {
        // Values are read from the views, so the extras carry formatted text such as "INR
        // 54300.00" rather than numbers.
        String total_amount = totalPayableAmountTv.getText().toString();
        String fuel_rate = edtxtDieselRate.getText().toString();

        Intent intent = new Intent(PlaceOrder2.this, PaymentOptionActivity.class);
        intent.putExtra("fuel_type", fuelType);
        intent.putExtra("fuel_rate", fuel_rate);
        intent.putExtra("quantity", quantity);
        intent.putExtra("total_amount", total_amount);
        intent.putExtra("delivery_date", deliveryDate);
        intent.putExtra("Uniqid", "From_Order_Activity");
        intent.putExtra("fuel_density", density);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }
}
