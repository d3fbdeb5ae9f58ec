package com.garromex.reposcustomer;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.garromex.reposcustomer.adapter.OnboardingViewPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The five "how it works" pages. Next turns the page; on the last one it goes on to the login
 * chooser when opened from the splash ("Uniqid" = "From_Splash_Activity"), or closes when opened
 * from settings.
 */
public class OnboardingActivity extends AppCompatActivity {

    @BindView(R.id.onboarding_vp)
    ViewPager onboardingVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        Common.activity = this;
        onboardingVp.setAdapter(new OnboardingViewPagerAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.onboarding_next_btn)
    public void showNextPage() {
        // With five pages, a tap on the last (index 4) gives next = 5, which is not below 5, so
        // the screen leaves.
        int next = onboardingVp.getCurrentItem() + 1;
        // The adapter is set in onCreate, so it is never null here.
        if (next < onboardingVp.getAdapter().getCount()) {
            onboardingVp.setCurrentItem(next);
            return;
        }
        // The constant comes first, so a missing extra (null) compares false and the screen just
        // closes.
        if ("From_Splash_Activity".equals(getIntent().getStringExtra("Uniqid"))) {
            startActivity(new Intent(this, LoginSignupActivity.class));
        }
        // Both paths close this screen. From the splash, the login chooser is then the only
        // screen.
        finish();
    }
}
