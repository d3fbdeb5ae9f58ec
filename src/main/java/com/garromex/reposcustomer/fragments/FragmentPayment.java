/*
 * Lets the user pick cash, cheque or internet banking and saves the choice under "payment_mode" in
 * the "repos" preferences. When the view is created, the tile matching the stored value is
 * highlighted. Tapping a tile highlights only that tile and records it in paymentModeSelected. The
 * pay button then saves that choice and pops the back stack. The saved "internet_banking" value
 * differs from the in-memory "internetbanking" token, and savePaymentMode maps one to the other.
 */
package com.garromex.reposcustomer.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garromex.reposcustomer.R;

public class FragmentPayment extends Fragment {

    @BindView(R.id.lnr_layout_cash)
    RelativeLayout lnrLayoutCash;

    @BindView(R.id.lnr_layout_cheque)
    RelativeLayout lnrLayoutCheque;

    @BindView(R.id.lnr_layout_internet_banking)
    RelativeLayout lnrLayoutInternetBanking;

    @BindView(R.id.btn_payment)
    Button btnPayment;

    /**
     * Stays empty until a tile is tapped. Saving while it is empty writes nothing, so the
     * previously stored mode is kept.
     */
    private String paymentModeSelected = "";

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // setBackgroundColor replaces the drawable set just before, so all three tiles start white
        // before the stored mode is applied.
        lnrLayoutCash.setBackground(getResources().getDrawable(R.drawable.background));
        lnrLayoutCash.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutCheque.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutInternetBanking.setBackgroundColor(Color.parseColor("#ffffff"));

        // The highlight is read from the "repos" preferences file that savePaymentMode writes.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("repos", Context.MODE_PRIVATE);
        // This local variable shadows the field, so the restored mode only sets the highlight. The
        // field stays empty until a tile is tapped.
        String paymentModeSelected = sharedPreferences.getString("payment_mode", "");

        if(paymentModeSelected.equals("cash")) {
            lnrLayoutCash.setBackground(getResources().getDrawable(R.drawable.background));
        } else if (paymentModeSelected.equals("cheque")) {
            lnrLayoutCheque.setBackground(getResources().getDrawable(R.drawable.background));
        } else if (paymentModeSelected.equals("internet_banking")) {
            lnrLayoutInternetBanking.setBackground(getResources().getDrawable(R.drawable.background));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared with the view it was made for.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_payment)
    public void savePaymentMode() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("repos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // At most one of these checks can match. The in-memory "internetbanking" is stored as
        // "internet_banking", which is the value onViewCreated looks for.
        if(paymentModeSelected.equals("cash")) {
            editor.putString("payment_mode", "cash");
            editor.apply();
        }
        if(paymentModeSelected.equals("cheque")) {
            editor.putString("payment_mode", "cheque");
            editor.apply();
        }
        if(paymentModeSelected.equals("internetbanking")) {
            editor.putString("payment_mode", "internet_banking");
            editor.apply();
        }
        // The stack is popped even when nothing was saved, so the previous screen returns either
        // way.
        getFragmentManager().popBackStackImmediate();
    }

    @OnClick(R.id.lnr_layout_cash)
    public void cashModeSelection() {
        // Each selection method highlights its own tile and resets the other two to white, so at
        // most one tile is highlighted at a time.
        lnrLayoutCash.setBackground(getResources().getDrawable(R.drawable.background));
        lnrLayoutCheque.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutInternetBanking.setBackgroundColor(Color.parseColor("#ffffff"));
        paymentModeSelected = "cash";
    }

    @OnClick(R.id.lnr_layout_cheque)
    public void chequeModeSelection() {
        lnrLayoutCash.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutCheque.setBackground(getResources().getDrawable(R.drawable.background));
        lnrLayoutInternetBanking.setBackgroundColor(Color.parseColor("#ffffff"));
        paymentModeSelected = "cheque";
    }

    @OnClick(R.id.lnr_layout_internet_banking)
    public void internetBankingModeSelection() {
        lnrLayoutCash.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutCheque.setBackgroundColor(Color.parseColor("#ffffff"));
        lnrLayoutInternetBanking.setBackground(getResources().getDrawable(R.drawable.background));
        paymentModeSelected = "internetbanking";
    }
}
