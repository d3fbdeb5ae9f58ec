/*
 * Main screen after login: five fragments share one container, and a bottom navigation bar chooses
 * which one is visible. All are added once in onCreate, four of them hidden, and switching only
 * hides the fragment held in active and shows the chosen one, so each keeps its state. Fragments
 * call back through the public interface fields; iFromFragmentTransaction, set here, lets them
 * jump to the order history or dashboard tab with a sub-tab chosen. Back returns to the order tab
 * first and needs a second press there to leave.
 */
package com.garromex.reposcustomer;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garromex.reposcustomer.fragments.FragmentDashBoard;
import com.garromex.reposcustomer.fragments.FragmentHome;
import com.garromex.reposcustomer.fragments.FragmentOrderHistory;
import com.garromex.reposcustomer.fragments.FragmentSetting;
import com.garromex.reposcustomer.fragments.FragmentSfd;
import com.garromex.reposcustomer.utils.IBackPressed;
import com.garromex.reposcustomer.utils.IFragmentOrderAppeared;
import com.garromex.reposcustomer.utils.IFromFragmentTransaction;
import com.garromex.reposcustomer.utils.ISetViewPagerFromFragmentOrder;
import com.garromex.reposcustomer.utils.ISetViewPagerFromFragmentSfd;

import java.util.List;

public class NewHomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    BottomNavigationView bottomNavigationView;
    FragmentManager fragmentManager;
    Fragment fragmentOrder, fragmentSfd, fragmentSetting, fragmentDashBoard, fragmentOrderHistory, active;
    public IBackPressed userBackPressedInterface;
    public IFromFragmentTransaction iFromFragmentTransaction;
    public IFragmentOrderAppeared iFragmentOrderAppeared;
    public ISetViewPagerFromFragmentOrder ISetViewPagerFromFragmentOrder;
    public ISetViewPagerFromFragmentSfd iSetViewPagerFromFragmentSfd;
    /**
     * Counts back presses on the order tab since the last tab selection: at 0 a press shows the
     * exit hint, at 1 the next press closes the screen.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_activity);
        ButterKnife.bind(this);
        Common.activity = this;
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // After recreation the FragmentManager has already restored the old fragments; removing
        // them keeps them from piling up under the new instances added below.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }

        fragmentOrder = new FragmentHome();
        fragmentSfd = new FragmentSfd();
        fragmentDashBoard = new FragmentDashBoard();
        fragmentOrderHistory = new FragmentOrderHistory();
        fragmentSetting = new FragmentSetting();
        active = fragmentOrder;
        fragmentManager = getSupportFragmentManager();
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // These four are added hidden so only the order fragment, added last without hide, is
        // visible at start.
        fragmentManager.beginTransaction().add(R.id.fragment, fragmentSetting, "fragment_setting").hide(fragmentSetting).commit();
        fragmentManager.beginTransaction().add(R.id.fragment, fragmentOrderHistory, "fragment_order_history").hide(fragmentOrderHistory).commit();
        fragmentManager.beginTransaction().add(R.id.fragment, fragmentDashBoard, "fragment_dashboard").hide(fragmentDashBoard).commit();
        fragmentManager.beginTransaction().add(R.id.fragment, fragmentSfd, "fragment_sfd").hide(fragmentSfd).commit();
        fragmentManager.beginTransaction().add(R.id.fragment, fragmentOrder, "fragment_order").commit();
        // This also goes through onNavigationItemSelected, which here hides and shows the same
        // fragment and resets count.
        bottomNavigationView.setSelectedItemId(R.id.bottom_nav_order);
        iFromFragmentTransaction = new IFromFragmentTransaction() {
            @Override
            public void isFromHomeFragment(boolean isFromHomeFragment) {
                if (isFromHomeFragment) {
                    fragmentManager.beginTransaction().hide(active).show(fragmentOrderHistory).commit();
                    active = fragmentOrderHistory;
                    // ISetViewPagerFromFragmentOrder must be set before this runs, since it is
                    // called with no null check; the same holds for iSetViewPagerFromFragmentSfd
                    // below.
                    ISetViewPagerFromFragmentOrder.isGoToMyOrdersClicked(true);
                    // Keeps the bar's highlight in step; the listener shows the fragment that is
                    // already shown and sets active again.
                    bottomNavigationView.setSelectedItemId(R.id.bottom_nav_history);
                }
            }

            @Override
            public void isFromSfdFragment(boolean isFromSfdFragment) {
                if (isFromSfdFragment) {
                    fragmentManager.beginTransaction().hide(active).show(fragmentDashBoard).commit();
                    active = fragmentDashBoard;
                    iSetViewPagerFromFragmentSfd.setDispenseHistoryTabSelect(true);
                    bottomNavigationView.setSelectedItemId(R.id.bottom_dashboard);
                }
            }
        };
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Any tab choice resets the exit counter, so the first back press after a switch never
        // closes the app.
        count = 0;
        switch (menuItem.getItemId()) {
            case R.id.bottom_nav_order:
                fragmentManager.beginTransaction().hide(active).show(fragmentOrder).commit();
                active = fragmentOrder;
                return true;
            case R.id.bottom_nav_assets:
                fragmentManager.beginTransaction().hide(active).show(fragmentSfd).commit();
                active = fragmentSfd;
                return true;

            case R.id.bottom_dashboard:
                fragmentManager.beginTransaction().hide(active).show(fragmentDashBoard).commit();
                active = fragmentDashBoard;
                return true;

            case R.id.bottom_nav_history:
                fragmentManager.beginTransaction().hide(active).show(fragmentOrderHistory).commit();
                active = fragmentOrderHistory;
                return true;

            case R.id.bottom_nav_settings:
                fragmentManager.beginTransaction().hide(active).show(fragmentSetting).commit();
                active = fragmentSetting;
                return true;
            default:
                // Returning false leaves the bar's selection unchanged for ids not handled here.
                return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            // A fresh View is created when nothing has focus, so the call below has a view to take
            // a window token from.
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Example: on the history tab, back shows the order tab; on the order tab, the first back
        // shows the hint and sets count to 1, and the second calls the default handler, which
        // finishes the activity.
        if (active != fragmentOrder) {
            fragmentManager.beginTransaction().hide(active).show(fragmentOrder).commit();
            // Tells the order fragment it is visible again; the field may never have been set,
            // hence the null check.
            if (iFragmentOrderAppeared != null) {
                iFragmentOrderAppeared.isFramentOrderAppreared(true);
            }
            active = fragmentOrder;
            bottomNavigationView.setSelectedItemId(R.id.bottom_nav_order);
        } else if (count == 0) {
            count = 1;
            Toast.makeText(this, "Press again for exit", Toast.LENGTH_LONG).show();
        } else {
            super.onBackPressed();
        }
    }
}
