/*
 * Lets the customer pick cash, cheque or internet banking, either to pay for an order or, when
 * opened with Uniqid From_Home_Activity, to save a default mode. onCreate binds the views, rewires
 * the clicks for the save form if needed, then preselects the mode stored under payment_mode in
 * the repos preferences. In order mode the three layout taps set paymentMode and show that mode's
 * detail fields. The payment button then checks those fields and, after a confirm dialog, passes
 * the mode, quantity, order id and details to CompleteOrderActivity. In save mode the taps set
 * paymentModeSelected only, and the button stores it and closes the screen.
 */
package com.garromex.reposcustomer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.AlertDialogBox;
import com.garromex.reposcustomer.utils.IAlertDialogBox;

public class PaymentOptionActivity extends AppCompatActivity {

    public Activity activity;
    String customerId, paymentType = "";
    int orderId;
    /**
     * Cheque and internet banking details are copied from the input fields only when the payment
     * button is pressed, so confirmToProceed sends what the fields held at that moment.
     */
    String chequeNumber = "", ifscCode = "", quantity, transactionID = "", chequeAmount = "";
    String totalAmount, deliveryDate, fuelRate, fuelType, date, asset_id;
    @BindView(R.id.txt_cheque)
    TextView txtCheque;
    @BindView(R.id.txt_cash)
    TextView txtCash;
    @BindView(R.id.bank_detail_cv)
    CardView bank_detail_cv;
    @BindView(R.id.txt_internet_banking)
    TextView txtInternetBanking;
    @BindView(R.id.lnr_layout_cash)
    RelativeLayout lnrLayoutCash;
    @BindView(R.id.lnr_layout_cheque)
    RelativeLayout lnrLayoutCheque;
    @BindView(R.id.lnr_layout_internet_banking)
    RelativeLayout lnrLayoutInternetBanking;
    @BindView(R.id.btn_payment)
    Button btnPayment;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.edtxt_internet_banking)
    EditText edtxtTransactionID;
    @BindView(R.id.edtxt_ifsc_code)
    EditText edtxtIFSCCode;
    @BindView(R.id.edtxt_cheque_no)
    EditText edtxtChequeNumber;
    @BindView(R.id.edtxt_cheque_amount)
    EditText edtxtChequeAmount;
    Typeface typeface;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.disclaimer)
    TextView disclaimer;
    private Asset selectedAsset;
    RetrofitInstance retrofitInstance;
    RetrofitInterface retrofitInterface;

    RetrofitRequest retrofitRequest;

    @BindView(R.id.lnr_layout_mode_cheque)
    LinearLayout lnrLayoutModeCheque;
    @BindView(R.id.lnr_layout_mode_internet_banking)
    LinearLayout lnrLayoutModeInternetBanking;

    /**
     * Mode picked in the save form: "cash", "cheque" or "internetbanking", the last without an
     * underscore; the save button maps it to the stored "internet_banking".
     */
    private String paymentModeSelected = "";

    /**
     * Mode used by the order flow and compared with "cash", "cheque" and "internet_banking";
     * onCreate fills it from the stored preference, defaulting to "cash".
     */
    String paymentMode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back, on recreation, what onSaveInstanceState stored through
        // Common.saveCommonClassDataInBundle, before any view work.
        Common.getDataFromBundleToCommonClass(savedInstanceState);

        setContentView(R.layout.activity_payment_option);
        // Binding must come before showAsPaymentMode: it fills the view fields and attaches the
        // default click handlers, which the save form then replaces, because a view keeps only one
        // click listener.
        ButterKnife.bind(this);

        activity = this;
        Common.activity = this;

        // The launching intent is expected to carry a Uniqid string; only the value
        // From_Home_Activity turns the screen into the save-payment-mode form.
        if (getIntent().getExtras().getString("Uniqid").equals("From_Home_Activity")) {

            showAsPaymentMode();

        }

        // INVISIBLE rather than GONE keeps the card's space in the layout;
        // internetBankingModeSelection is the only method that shows it.
        bank_detail_cv.setVisibility(View.INVISIBLE);

        typeface = Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf");
        edtxtChequeNumber.setTypeface(typeface);
        edtxtIFSCCode.setTypeface(typeface);
        edtxtTransactionID.setTypeface(typeface);
        edtxtChequeAmount.setTypeface(typeface);

        Common.activity = this;

        Intent intent = getIntent();
        fuelType = intent.getStringExtra("fuel_type");
        fuelRate = intent.getStringExtra("fuel_rate");
        quantity = intent.getStringExtra("quantity");
        totalAmount = intent.getStringExtra("total_amount");
        deliveryDate = intent.getStringExtra("delivery_date");
        // getIntExtra gives 0 when the extra is absent, so asset_id is then the string "0".
        asset_id = String.valueOf(intent.getIntExtra("asset_id", 0));

        // Same default here: without an order_id extra orderId is 0, and that 0 is passed on to
        // CompleteOrderActivity.
        orderId = intent.getIntExtra("order_id", 0);

        // This marks cash in paymentModeSelected, the value the save-preference form writes.
        // paymentMode, read just below from the saved preference, is the separate value the
        // order flow checks; a saved cheque or internet banking mode is selected as a tap would.
        cashModeSelect();
        // getString returns null when nothing was ever saved, such as on first use, and the next
        // check turns that into cash.
        paymentMode = getSharedPreferences("repos", MODE_PRIVATE).getString("payment_mode", null);

        if (paymentMode == null)
            paymentMode = "cash";

        // Only the cash layout is highlighted here; cashModeSelect has already set the other two
        // to white.
        if (paymentMode.equals("cash")) {
            lnrLayoutModeCheque.setVisibility(View.GONE);
            lnrLayoutModeInternetBanking.setVisibility(View.GONE);
            paymentMode = "cash";
            paymentType = "CASH";
            lnrLayoutCash.setBackground(getResources().getDrawable(R.drawable.background));
        } else if (paymentMode.equals("cheque")) {
            // performClick runs whatever listener the layout holds now: chequeModeSelection in
            // order mode, or the save form's listener, which sets paymentModeSelected to cheque.
            lnrLayoutCheque.performClick();
            lnrLayoutModeCheque.setVisibility(View.VISIBLE);
            lnrLayoutModeInternetBanking.setVisibility(View.GONE);
            paymentMode = "cheque";
            paymentType = "CHEQUE";
        } else if (paymentMode.equals("internet_banking")) {
            lnrLayoutModeCheque.setVisibility(View.GONE);
            lnrLayoutModeInternetBanking.setVisibility(View.VISIBLE);
            paymentMode = "internet_banking";
            paymentType = "INTERNET BANKING";
            // In order mode internetBankingModeSelection repeats these visibility calls and also
            // shows bank_detail_cv.
            lnrLayoutInternetBanking.performClick();
        }
    }

    /*
     * This method create a confirmation dialog to place orders...
     */
    public void confirmToProceed() {

        // The dialog does not block; the callback runs after a button press, and on Cancel it does
        // nothing.
        AlertDialogBox.getConfirmDialog(this, "Confirmation", "Are you sure to Place this Order?", "Confirm", "Cancel", true, new IAlertDialogBox() {
            @Override
            public void onButtonClicked(boolean isConfirmed) {

                if (isConfirmed) {

                    Intent intent = new Intent(PaymentOptionActivity.this, CompleteOrderActivity.class);
                    // For cash, only the mode, quantity and order id are sent; this activity stays
                    // open beneath the new screen.
                    intent.putExtra("paymentMode", paymentMode);
                    intent.putExtra("quantity", quantity);
                    intent.putExtra("order_id", orderId);
                    // The chosen mode's details go with the order.
                    if (paymentMode.equals("cheque")) {
                        intent.putExtra("cheque_no", chequeNumber);
                        intent.putExtra("ifsc_code", ifscCode);
                        intent.putExtra("cheque_amount", chequeAmount);
                    } else if (paymentMode.equals("internet_banking")) {
                        intent.putExtra("transaction_id", transactionID);
                    }
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Reached only in order mode; in save mode showAsPaymentMode has replaced this button's
     * listener.
     */
    @OnClick(R.id.btn_payment)
    public void sendOrderRequest() {

        // An empty paymentMode gets a toast; any value other than cheque or internet_banking, cash
        // included, goes straight to the confirmation without checks.
        if (!paymentMode.equals("")) {

            // The cheque fields are read for every mode, but confirmToProceed sends them only for
            // cheque.
            chequeNumber = edtxtChequeNumber.getText().toString();
            ifscCode = edtxtIFSCCode.getText().toString();
            chequeAmount = edtxtChequeAmount.getText().toString();

            if (paymentMode.equals("cheque")) {

                // Each field only has to be non-empty, and the text is not trimmed, so a single
                // space passes. Example: number 123456, empty IFSC and amount 500 give the
                // fill-all-details toast and no dialog.
                if (!chequeNumber.equals("") && !ifscCode.equals("") && !chequeAmount.equals("")) {
                    confirmToProceed();
                } else {
                    Toast.makeText(activity, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();
                }
            } else if (paymentMode.equals("internet_banking")) {

                // Read only in this branch, so in other modes transactionID keeps its last value.
                transactionID = edtxtTransactionID.getText().toString();

                if (transactionID.equals("")) {
                    Toast.makeText(activity, getResources().getText(R.string.fill_all_details), Toast.LENGTH_SHORT).show();

                } else {
                    confirmToProceed();
                }

            } else {

                confirmToProceed();
            }
        } else {
            Toast.makeText(this, "Please select one option", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order-mode tap handlers: each sets paymentMode, shows only its own detail panel, and
     * highlights its layout while the other two turn white.
     */
    @OnClick(R.id.lnr_layout_cash)
    public void cashModeSelection() {

        bank_detail_cv.setVisibility(View.INVISIBLE);

        lnrLayoutModeCheque.setVisibility(View.GONE);
        lnrLayoutModeInternetBanking.setVisibility(View.GONE);

        paymentMode = "cash";
        paymentType = "CASH";

        lnrLayoutCash.setBackground(getResources().getDrawable(R.drawable.background));
        lnrLayoutCheque.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutInternetBanking.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @OnClick(R.id.lnr_layout_cheque)
    public void chequeModeSelection() {

        lnrLayoutModeCheque.setVisibility(View.VISIBLE);
        bank_detail_cv.setVisibility(View.INVISIBLE);
        lnrLayoutModeInternetBanking.setVisibility(View.GONE);

        paymentMode = "cheque";
        paymentType = "CHEQUE";

        lnrLayoutCash.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutCheque.setBackground(getResources().getDrawable(R.drawable.background));
        lnrLayoutInternetBanking.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @OnClick(R.id.lnr_layout_internet_banking)
    public void internetBankingModeSelection() {

        bank_detail_cv.setVisibility(View.VISIBLE);

        lnrLayoutModeCheque.setVisibility(View.GONE);
        lnrLayoutModeInternetBanking.setVisibility(View.VISIBLE);

        paymentMode = "internet_banking";
        paymentType = "INTERNET BANKING";

        lnrLayoutCash.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutCheque.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutInternetBanking.setBackground(getResources().getDrawable(R.drawable.background));

    }

    /**
     * Bound to img_back by the name startActivity in PaymentOptionActivity_ViewBinding, so
     * renaming this method means changing that call too.
     */
    @OnClick(R.id.img_back)
    public void startActivity() {
        startHomeActivity();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed handles the navigation first; the pending request is cancelled after
        // it, and the null check covers the case where no request was made.
        super.onBackPressed();
        //Cancel any pending request...
        if (retrofitRequest != null) {
            retrofitRequest.cancelRequest();
        }
    }

    /*
     * This method goes back to the order screen by finishing this activity....
     */
    private void startHomeActivity() {

        Intent intent = new Intent(this, PlaceOrderActivity.class);

        intent.putExtra("fuel_type", fuelType);
        intent.putExtra("fuel_rate", fuelRate);
        intent.putExtra("quantity", quantity);
        intent.putExtra("total_amount", totalAmount);
        intent.putExtra("delivery_date", deliveryDate);
        // finish() closes this screen, and the screen beneath it in the back stack shows next.
        finish();

    }

    /*
     * This method a text to button for saving payment mode and remove disclaimer
     */
    private void showAsPaymentMode() {

        // In this form the mode taps change only the highlight and paymentModeSelected, and never
        // show the cheque or bank detail panels.
        btnPayment.setText("SAVE PAYMENT MODE");
        disclaimer.setVisibility(View.GONE);

        //Save user payment mode and finish this current activity
        btnPayment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Preferences are read through the activity field, which points at this screen.
                SharedPreferences reposPreferences = activity.getSharedPreferences("repos", Context.MODE_PRIVATE);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the finish() below does not wait for the write.
                SharedPreferences.Editor editor = reposPreferences.edit();

                //If cash payment then save in SharedPreferences
                if (paymentModeSelected.equals("cash")) {
                    editor.putString("payment_mode", "cash");
                    editor.apply();
                }

                //If cheque payment then save in SharedPreferences
                if (paymentModeSelected.equals("cheque")) {
                    editor.putString("payment_mode", "cheque");
                    editor.apply();
                }

                //If internet banking then save in SharedPreferences
                if (paymentModeSelected.equals("internetbanking")) {
                    // The stored value has an underscore because onCreate compares the saved
                    // preference with "internet_banking".
                    editor.putString("payment_mode", "internet_banking");
                    editor.apply();
                }

                finish();
            }
        });

        lnrLayoutCash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cashModeSelect();
            }
        });

        // Unlike chequeModeSelection, this leaves paymentMode and the detail panels untouched.
        lnrLayoutCheque.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                lnrLayoutCash.setBackgroundColor(Color.parseColor("#ffffff"));
                lnrLayoutCheque.setBackground(getResources().getDrawable(R.drawable.background));
                lnrLayoutInternetBanking.setBackgroundColor(Color.parseColor("#ffffff"));
                paymentModeSelected = "cheque";
            }
        });

        lnrLayoutInternetBanking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                lnrLayoutCash.setBackgroundColor(Color.parseColor("#ffffff"));
                lnrLayoutCheque.setBackgroundColor(Color.parseColor("#ffffff"));
                lnrLayoutInternetBanking.setBackground(getResources().getDrawable(R.drawable.background));
                // Kept without an underscore; the save button maps it to internet_banking.
                paymentModeSelected = "internetbanking";
            }
        });
    }

    /*
     * This method set the selected payment mode for cash...
     */
    private void cashModeSelect() {

        lnrLayoutCash.setBackground(getResources().getDrawable(R.drawable.background));
        lnrLayoutCheque.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutInternetBanking.setBackgroundColor(Color.parseColor("#ffffff"));
        paymentModeSelected = "cash";
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the Common.getDataFromBundleToCommonClass call at the start of onCreate.
        super.onSaveInstanceState(outState);
        // Backing up data before destroying this activity
        Common.saveCommonClassDataInBundle(outState);
    }
}
