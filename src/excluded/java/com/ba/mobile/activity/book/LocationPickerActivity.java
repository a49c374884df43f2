/*
 * Lets the user pick a location from paged lists of regions, countries and cities. setUpViewPager
 * builds three parallel lists of pages, analytics keys and tab views, and hands them to
 * LocationPagerAdapter, which also listens for page changes. When the ALL_LOCATION_TYPES extra is
 * true, only the city page is built and the tab strip is hidden. Otherwise the first page shown
 * follows the location type stored in RewardSearchSession.
 */
package com.ba.mobile.activity.book;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.LocationPickerFragment;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextDataKey;
import unnamed.LocationPagerAdapter;
import unnamed.RewardSearchSession;

public class LocationPickerActivity extends MyActivity {
    ViewPager viewPager;
    LocationPagerAdapter pagerAdapter;
    MyTextView regionsTab;
    MyTextView countriesTab;
    MyTextView citiesTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_picker_act);
        setDrawerEnabled(false);
        setActionBarTitle(R.string.ttl_choose_destination);
        setUpViewPager();
    }

    private void setUpViewPager() {
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        regionsTab = (MyTextView) findViewById(R.id.regionsTab);
        countriesTab = (MyTextView) findViewById(R.id.countriesTab);
        citiesTab = (MyTextView) findViewById(R.id.citiesTab);
        // When the extra is absent this defaults to false, which gives the full three-page layout.
        boolean fullTypes = getIntent().getBooleanExtra(IntentExtraEnum.ALL_LOCATION_TYPES.key, false);
        List<MyTextView> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        List<ContextDataKey> events = new ArrayList<>();
        // The fragments and events lists are filled in the same order, region then country, with
        // city appended after this branch. Index 0 is region, 1 is country and 2 is city, matching
        // the three tabs.
        if (!fullTypes) {
            fragments.add(LocationPickerFragment.newInstance(RewardFlightsLocationType.REGION));
            fragments.add(LocationPickerFragment.newInstance(RewardFlightsLocationType.COUNTRY));
            events.add(ContextDataKey.LOCATION_PICKER_REGION);
            events.add(ContextDataKey.LOCATION_PICKER_COUNTRY);
            tabs.add(regionsTab);
            tabs.add(countriesTab);
            tabs.add(citiesTab);
        } else {
            // In city-only mode the tab views stay out of the list, so the adapter receives an
            // empty tab list.
            findViewById(R.id.tabsLL).setVisibility(View.GONE);
        }
        // The city page always goes last: it is index 2 with all types and index 0 when it is the
        // only page.
        fragments.add(LocationPickerFragment.newInstance(RewardFlightsLocationType.CITY));
        events.add(ContextDataKey.LOCATION_PICKER_CITY);
        pagerAdapter = new LocationPagerAdapter(getSupportFragmentManager(), this, tabs, viewPager, fragments, events);
        viewPager.setAdapter(pagerAdapter);
        // The adapter serves both as the page source and as the listener for swipes between pages.
        viewPager.setOnPageChangeListener(pagerAdapter);
        // A starting page is chosen only when three pages exist, because indexes 1 and 2 do not
        // exist in city-only mode.
        if (!fullTypes) {
            // The constant is the receiver of equals, so a null session type falls through to the
            // region page at index 0 without throwing.
            if (RewardFlightsLocationType.COUNTRY.equals(RewardSearchSession.getLocationType())) {
                viewPager.setCurrentItem(1);
                pagerAdapter.setCurrentPage(1);
            } else if (RewardFlightsLocationType.CITY.equals(RewardSearchSession.getLocationType())) {
                viewPager.setCurrentItem(2);
                pagerAdapter.setCurrentPage(2);
            } else {
                viewPager.setCurrentItem(0);
                pagerAdapter.setCurrentPage(0);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu resource and returns true so the options menu is shown.
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }
}
