/*
 * Connects PaymentOptionActivity's annotated fields and click methods to the views in its layout.
 * The constructor finds each view by id in the source view and casts it to the field's type. The
 * source is the window's decor view by default, and each result is stored in the activity. Five
 * clickable views also get a listener that forwards to the matching activity method. The binding
 * keeps its own references to those five views so that unbind can remove their listeners after
 * clearing the activity's fields. A missing view or one of another type makes the lookup throw,
 * and the quoted description appears in the message.
 */
package com.garromex.reposcustomer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentOptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PaymentOptionActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View btnPaymentView;

  private View lnrLayoutCashView;

  private View lnrLayoutChequeView;

  private View lnrLayoutInternetBankingView;

  private View imgBackView;

  @UiThread
  public PaymentOptionActivity_ViewBinding(PaymentOptionActivity target) {
    // The one-argument form searches the activity's whole window, through its decor view, for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOptionActivity_ViewBinding(final PaymentOptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view has the id; the string names the
    // field and method for that message.
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'sendOrderRequest'");
    // castView checks the found view against Button and throws if the layout uses another type.
    target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
    btnPaymentView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main thread, so a quick double tap calls sendOrderRequest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendOrderRequest();
      }
    });
    // Views without click handlers are found and cast in a single findRequiredViewAsType call.
    target.txtCheque = Utils.findRequiredViewAsType(source, R.id.txt_cheque, "field 'txtCheque'", TextView.class);
    target.txtCash = Utils.findRequiredViewAsType(source, R.id.txt_cash, "field 'txtCash'", TextView.class);
    target.bank_detail_cv = Utils.findRequiredViewAsType(source, R.id.bank_detail_cv, "field 'bank_detail_cv'", CardView.class);
    target.txtInternetBanking = Utils.findRequiredViewAsType(source, R.id.txt_internet_banking, "field 'txtInternetBanking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lnr_layout_cash, "field 'lnrLayoutCash' and method 'cashModeSelection'");
    target.lnrLayoutCash = Utils.castView(view, R.id.lnr_layout_cash, "field 'lnrLayoutCash'", RelativeLayout.class);
    lnrLayoutCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashModeSelection();
      }
    });
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lnr_layout_internet_banking, "field 'lnrLayoutInternetBanking' and method 'internetBankingModeSelection'");
    target.lnrLayoutInternetBanking = Utils.castView(view, R.id.lnr_layout_internet_banking, "field 'lnrLayoutInternetBanking'", RelativeLayout.class);
    lnrLayoutInternetBankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internetBankingModeSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnr_layout_cheque, "field 'lnrLayoutCheque' and method 'chequeModeSelection'");
    target.lnrLayoutCheque = Utils.castView(view, R.id.lnr_layout_cheque, "field 'lnrLayoutCheque'", RelativeLayout.class);
    lnrLayoutChequeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chequeModeSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'startActivity'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The field edtxtTransactionID is bound to the id edtxt_internet_banking, so the field name
    // and the id differ.
    target.edtxtTransactionID = Utils.findRequiredViewAsType(source, R.id.edtxt_internet_banking, "field 'edtxtTransactionID'", EditText.class);
    target.edtxtIFSCCode = Utils.findRequiredViewAsType(source, R.id.edtxt_ifsc_code, "field 'edtxtIFSCCode'", EditText.class);
    target.edtxtChequeNumber = Utils.findRequiredViewAsType(source, R.id.edtxt_cheque_no, "field 'edtxtChequeNumber'", EditText.class);
    target.edtxtChequeAmount = Utils.findRequiredViewAsType(source, R.id.edtxt_cheque_amount, "field 'edtxtChequeAmount'", EditText.class);
    target.lnrLayoutModeCheque = Utils.findRequiredViewAsType(source, R.id.lnr_layout_mode_cheque, "field 'lnrLayoutModeCheque'", LinearLayout.class);
    target.lnrLayoutModeInternetBanking = Utils.findRequiredViewAsType(source, R.id.lnr_layout_mode_internet_banking, "field 'lnrLayoutModeInternetBanking'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOptionActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnPayment = null;
    target.txtCheque = null;
    target.txtCash = null;
    target.bank_detail_cv = null;
    target.txtInternetBanking = null;
    target.lnrLayoutCash = null;
    target.disclaimer = null;
    target.toolbar = null;
    target.lnrLayoutInternetBanking = null;
    target.lnrLayoutCheque = null;
    target.imgBack = null;
    target.scrollView = null;
    target.edtxtTransactionID = null;
    target.edtxtIFSCCode = null;
    target.edtxtChequeNumber = null;
    target.edtxtChequeAmount = null;
    target.lnrLayoutModeCheque = null;
    target.lnrLayoutModeInternetBanking = null;

    // setOnClickListener(null) removes whatever listener each view holds at this point, including
    // the ones showAsPaymentMode set on the payment button and the three mode layouts.
    btnPaymentView.setOnClickListener(null);
    btnPaymentView = null;
    lnrLayoutCashView.setOnClickListener(null);
    lnrLayoutCashView = null;
    lnrLayoutChequeView.setOnClickListener(null);
    lnrLayoutChequeView = null;
    lnrLayoutInternetBankingView.setOnClickListener(null);
    lnrLayoutInternetBankingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
