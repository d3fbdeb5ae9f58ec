/*
 * Shows dispense and refill reports as two swipeable tabs whose fragments depend on shared state
 * in Common. onCreate restores that state from a saved bundle and builds the pager. It gives each
 * tab a TextView so its typeface can switch between light (unselected) and semibold (selected).
 * The indicator is green for the first tab and purple for the second. onSaveInstanceState writes
 * the Common state back, and the static selectedTab lets a caller open the screen on the second
 * tab.
 */
package com.garromex.reposcustomer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garromex.reposcustomer.fragments.FragmentDispenseRefillTabularReport;
import com.garromex.reposcustomer.fragments.FragmentDispensingHistory;
import com.garromex.reposcustomer.fragments.FragmentSfdDuReports;

import java.util.ArrayList;
import java.util.List;

public class DispenseAndRefillActivity extends AppCompatActivity {

    /**
     * Set by other code before launch; only the value "Automatic" changes anything, moving the
     * pager to index 1 even when the tabs are titled Dispense and Refill.
     */
    public static String selectedTab="";


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispense_and_refill_report);

        // Runs before setupViewPager because that method reads Common.isDemoEnvironment and
        // Common.asset.
        Common.getDataFromBundleToCommonClass(savedInstanceState);
        ButterKnife.bind(this);
        Common.activity = this;

        setupViewPager(viewPager);
        // Creates one tab per adapter page using the adapter's titles, so the custom views below
        // must be attached after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets its own inflated TextView in the light font; tab 0 is made semibold next
        // because it starts selected.
        for(int i=0;i<tabLayout.getTabCount();i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tablayout_textview, null);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf");
            tv.setTypeface(typeface);
            tabLayout.getTabAt(i).setCustomView(tv);
        }
        TextView t=(TextView) tabLayout.getTabAt(0).getCustomView();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "SourceSansPro-Semibold.ttf");
        t.setTypeface(typeface);
        // Green marks position 0, both here and in the listener below.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00A14B"));

        // The listener is registered only after this block, so the switch to tab 1 fires no
        // callback; fonts and color are therefore set by hand.
        if(selectedTab.equals("Automatic")){
            viewPager.setCurrentItem(1);
            tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), R.color.colorPurple, null));
            ((TextView) tabLayout.getTabAt(1).getCustomView()).setTypeface(Typeface.createFromAsset(getAssets(), "SourceSansPro-Semibold.ttf"));
            ((TextView) tabLayout.getTabAt(0).getCustomView()).setTypeface(Typeface.createFromAsset(getAssets(), "SourceSansPro-Light.ttf"));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 gets purple.
                if (tab.getPosition() == 0) {
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00A14B"));
                } else {
                    tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), R.color.colorPurple, null));
                }

                TextView t=(TextView) tab.getCustomView();
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "SourceSansPro-Semibold.ttf");
                t.setTypeface(typeface);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView t=(TextView) tab.getCustomView();
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "SourceSansPro-Light.ttf");
                t.setTypeface(typeface);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // Demo mode always gets Manual and Automatic. Otherwise asset type 4 gets Dispense and
        // Refill, and any other type gets Manual and Automatic. Both branches put
        // FragmentDispenseRefillTabularReport at index 1.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if(!Common.isDemoEnvironment){
            if(Common.asset.getAssetTypeInt() == 4){
                adapter.addFragment(new FragmentSfdDuReports(), "Dispense");
                adapter.addFragment(new FragmentDispenseRefillTabularReport(), "Refill");
            }else{
                adapter.addFragment(new FragmentDispensingHistory(), "Manual");
                adapter.addFragment(new FragmentDispenseRefillTabularReport(), "Automatic");
            }
        }else{
            adapter.addFragment(new FragmentDispensingHistory(), "Manual");
            adapter.addFragment(new FragmentDispenseRefillTabularReport(), "Automatic");
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists filled only by addFragment, so index i of
     * one matches index i of the other; pages must be added before the adapter is set on the
     * pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager rather than creating a new one.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Paired with the restore call in onCreate so Common's state survives activity recreation.
        Common.saveCommonClassDataInBundle(savedInstanceState);
    }

    @OnClick(R.id.img_back)
    public void goToBack() {
        // Closes only this screen.
        finish();
    }
}
