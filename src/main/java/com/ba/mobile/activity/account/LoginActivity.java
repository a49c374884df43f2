/*
 * Hosts a login screen with two pages in a ViewPager, username login at index 0 and single booking
 * login at index 1. The boolean BOOKING_REFERENCE_LOGIN intent extra chooses which page opens
 * first. The activity is also the UiDecoupler for the pager's pages, and returns itself both as
 * the Activity and as the ActivityCallbacks.
 */
package com.ba.mobile.activity.account;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.account.fragment.LoginFragment;
import com.ba.mobile.activity.login.SingleBookingLoginFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.ui.MyTextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.ErrorReporter;
import unnamed.LoginPagerAdapter;
import unnamed.NoOpRefreshListener;

/**
 * LoginActivity Class.
 */
public class LoginActivity extends MyActivity implements NoOpRefreshListener.UiDecoupler {

    private ViewPager viewPager;
    private MyTextView loginTab;
    private MyTextView singleTab;
    private LoginPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.login_act);

            setNavigationItem(NavigationItemEnum.LOGIN);
            setNavigationEnabled(false);
            setScreenTitle(R.string.ttl_login);

            Bundle extras = getIntent().getExtras();
            boolean isBookingReferenceLogin;
            if (extras != null) {
                // A missing key, or no extras at all, gives false, so the screen opens on the
                // username login page.
                isBookingReferenceLogin = extras.getBoolean(IntentExtraEnum.BOOKING_REFERENCE_LOGIN.key, false);
            } else {
                isBookingReferenceLogin = false;
            }

            // Runs after setContentView, because setupViewPager looks up the pager and tab views
            // in the inflated layout.
            setupViewPager(isBookingReferenceLogin);

        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }

    private void setupViewPager(boolean isBookingReferenceLogin) {
        try {
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            loginTab = (MyTextView) findViewById(R.id.loginTab);
            singleTab = (MyTextView) findViewById(R.id.singleTab);

            // The fragment tags and the tab views are passed as parallel lists, so index 0 pairs
            // LoginFragment with loginTab and index 1 pairs SingleBookingLoginFragment with
            // singleTab; setCurrentItem(1) below depends on this order.
            List<String> fragmentTags = new ArrayList<String>();
            fragmentTags.add(LoginFragment.class.getName());
            fragmentTags.add(SingleBookingLoginFragment.class.getName());

            List<MyTextView> tabs = new ArrayList<>();
            tabs.add(loginTab);
            tabs.add(singleTab);

            // The adapter gets the pager itself as well as the tabs, so it can link tab views to
            // pages.
            pagerAdapter = new LoginPagerAdapter(this.getSupportFragmentManager(), this, fragmentTags, tabs, viewPager);
            viewPager.setAdapter(pagerAdapter);
            // The adapter is also the page change listener, so it hears about swipes as well as
            // about pages it shows.
            viewPager.setOnPageChangeListener(pagerAdapter);

            if (isBookingReferenceLogin) {
                // Only a booking reference login moves the pager; otherwise it stays on its
                // default first page, the username login.
                viewPager.setCurrentItem(1);
            }


        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }


    // The single booking page hands this screen on, as its decoupler, to the booking look-up.
    @NonNull
    @Override
    public Activity activity() {
        return this;
    }

    @NonNull
    @Override
    public ActivityCallbacks refreshListener() {
        // Returns this activity as the ActivityCallbacks that the pages use.
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

}
