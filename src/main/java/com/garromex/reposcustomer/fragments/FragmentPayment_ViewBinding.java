/*
 * Connects the three payment tiles and the pay button of FragmentPayment to its fields and click
 * methods: tiles go to their selection methods, and the button goes to savePaymentMode. Each
 * lookup throws if its id is missing or the view has the wrong type. unbind clears the fields,
 * detaches all four listeners, and can run only once.
 */
package com.garromex.reposcustomer.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garromex.reposcustomer.R;

public class FragmentPayment_ViewBinding implements Unbinder {
  private FragmentPayment target;

  /**
   * The four click targets are kept here so that unbind can remove their listeners after the
   * fragment's fields are set to null.
   */
  private View cashLayoutView;

  private View internetBankingLayoutView;

  private View chequeLayoutView;

  private View paymentButtonView;

  @UiThread
  public FragmentPayment_ViewBinding(final FragmentPayment target, View source) {
    this.target = target;

    View view;
    // The untyped view serves both the typed cast into the fragment field and the listener setup.
    // The same pattern repeats for each of the four views.
    view = Utils.findRequiredView(source, R.id.lnr_layout_cash, "field 'lnrLayoutCash' and method 'cashModeSelection'");
    target.lnrLayoutCash = Utils.castView(view, R.id.lnr_layout_cash, "field 'lnrLayoutCash'", RelativeLayout.class);
    cashLayoutView = view;
    // The debouncing listener ignores taps that arrive before the current one has been handled, so
    // a double tap selects only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashModeSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnr_layout_internet_banking, "field 'lnrLayoutInternetBanking' and method 'internetBankingModeSelection'");
    target.lnrLayoutInternetBanking = Utils.castView(view, R.id.lnr_layout_internet_banking, "field 'lnrLayoutInternetBanking'", RelativeLayout.class);
    internetBankingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internetBankingModeSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnr_layout_cheque, "field 'lnrLayoutCheque' and method 'chequeModeSelection'");
    target.lnrLayoutCheque = Utils.castView(view, R.id.lnr_layout_cheque, "field 'lnrLayoutCheque'", RelativeLayout.class);
    chequeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chequeModeSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'savePaymentMode'");
    target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
    paymentButtonView = view;
    // This listener drives savePaymentMode, which also pops the back stack, so debouncing here
    // prevents a second pop from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePaymentMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPayment target = this.target;
    // A second unbind throws, because the first call clears target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnrLayoutCash = null;
    target.lnrLayoutInternetBanking = null;
    target.lnrLayoutCheque = null;
    target.btnPayment = null;

    // Listeners are removed so that none of the four views keeps a reference to the fragment after
    // unbind.
    cashLayoutView.setOnClickListener(null);
    cashLayoutView = null;
    internetBankingLayoutView.setOnClickListener(null);
    internetBankingLayoutView = null;
    chequeLayoutView.setOnClickListener(null);
    chequeLayoutView = null;
    paymentButtonView.setOnClickListener(null);
    paymentButtonView = null;
  }
}
