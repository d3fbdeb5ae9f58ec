package com.garromex.reposcustomer.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.NewHomeActivity;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.utils.ISetViewPagerFromFragmentOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs, Past at index 0 and Upcoming at index 1. The selected tab shows a semibold font and a
 * tab-specific indicator colour.
 */
public class FragmentOrderHistory extends Fragment {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    Fragment fragment_upcoming= new FragmentUpcomingOrderHistory();
    Fragment fragment_past= new FragmentPastOrderHistory();



    /**
     * Static, so a request for the Upcoming tab outlives this instance and is applied again on the
     * next setup or resume.
     */
    public static String selectedTab = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_order_history, container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super .onViewCreated(view, savedInstanceState);

        // Restores the shared Common state before any code reads Common.activeOrder.
        Common.getDataFromBundleToCommonClass(savedInstanceState);

        ButterKnife.bind(this, view);


        ((NewHomeActivity)getActivity()).ISetViewPagerFromFragmentOrder = new ISetViewPagerFromFragmentOrder() {
            @Override
            public void isGoToMyOrdersClicked(boolean selected) {
                if(selected){
                    selectedTab = "Upcoming";
                    // Index 1 is Upcoming, from the order in setupViewPager.
                    tabLayout.getTabAt(1).select();

                }
            }
        };


        setUpViewPagerLayout();
    }


    public void setUpViewPagerLayout()
    {
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);


        // Custom text views replace the default tab labels so the font can be changed.
        // getCustomView below depends on them being set.
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tablayout_textview, null);
            tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Light.ttf"));
            tabLayout.getTabAt(i).setCustomView(tv);
        }

        // Tab 0 starts selected, so it gets the bold font to begin with.
        TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView();
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Semibold.ttf"));

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00A14B"));

        if(selectedTab.equals("Upcoming")){
            viewPager.setCurrentItem(1);
            tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), R.color.colorPurple, null));

            TextView tv2 = (TextView) tabLayout.getTabAt(1).getCustomView();
            tv2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Semibold.ttf"));

            TextView tv1 = (TextView) tabLayout.getTabAt(0).getCustomView();
            tv1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Light.ttf"));

        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0)
                {
                    tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00A14B"));
                }else
                {
                    tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), R.color.colorPurple, null));
                }
                TextView tv = (TextView) tab.getCustomView();
                tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Semibold.ttf"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();
                tv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Light.ttf"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // An active order whose status is "1" or "2" opens on the Upcoming tab.
        if(Common.activeOrder != null){
            if(Common.activeOrder.getStatus().equals("1") || Common.activeOrder.getStatus().equals("2")){
                viewPager.setCurrentItem(1);


            }

        }

    }



    /**
     * The order of addFragment calls sets the tab indexes: Past is 0 and Upcoming is 1.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(fragment_past, "Past");
        adapter.addFragment(fragment_upcoming, "Upcoming");
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        Common.saveCommonClassDataInBundle(outState);
    }

    /**
     * Holds the pages in two parallel lists, fragment and title, that share one index.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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
    public void onResume() {
        super.onResume();

        if(selectedTab.equals("Upcoming")){
            viewPager.setCurrentItem(1);
            tabLayout.setSelectedTabIndicatorColor(ResourcesCompat.getColor(getResources(), R.color.colorPurple, null));

            TextView tv2 = (TextView) tabLayout.getTabAt(1).getCustomView();
            tv2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Semibold.ttf"));

            TextView tv1 = (TextView) tabLayout.getTabAt(0).getCustomView();
            tv1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "SourceSansPro-Light.ttf"));

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden)
        {
            // Hides or shows the upcoming page along with this fragment, through the pager's
            // child manager that holds it.
            getChildFragmentManager().beginTransaction().hide(fragment_upcoming).commit();

        } else
        {
            getChildFragmentManager().beginTransaction().show(fragment_upcoming).commit();
        }
    }
}
