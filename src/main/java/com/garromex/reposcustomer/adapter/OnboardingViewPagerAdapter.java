/*
 * Supplies five onboarding pages to a ViewPager. Each page is a new Onboarding1Fragment with
 * vp_pos set to its page index, 0 through 4.
 */
package com.garromex.reposcustomer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garromex.reposcustomer.fragments.Onboarding1Fragment;

public class OnboardingViewPagerAdapter extends FragmentPagerAdapter {

    public OnboardingViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new Onboarding1Fragment();
        // Each case sets vp_pos equal to i. An index outside 0 to 4 leaves the field at whatever
        // the fragment initialises it to. getCount limits the pager to these five indices.
        switch (i) {
            case 0:
                ((Onboarding1Fragment) fragment).vp_pos = 0;
                break;
            case 1:
                ((Onboarding1Fragment) fragment).vp_pos = 1;
                break;
            case 2:
                ((Onboarding1Fragment) fragment).vp_pos = 2;
                break;
            case 3:
                ((Onboarding1Fragment) fragment).vp_pos = 3;
                break;
            case 4:
                ((Onboarding1Fragment) fragment).vp_pos = 4;
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed page count, matching the five cases handled in getItem.
        return 5;
    }
}
