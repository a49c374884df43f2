/*
 * Shows a tabbed location picker: a ViewPager of LocationPickerFragment pages, one per location
 * type, with text views as tab titles managed by TabPagerAdapter. The intent's TITLE extra sets
 * the toolbar title, falling back to a default string when null or empty. The ALL_LOCATION_TYPES
 * extra decides whether the region and country tabs appear. When tabs are shown, the starting tab
 * follows the destination type stored in RewardFlightPlanStorage.
 */
package com.ba.mobile.activity.book.rewards;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.activity.book.rewards.fragment.LocationPickerFragment;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds3;
import unnamed.LocationPickerActivityBase;
import unnamed.MiscRes;
import unnamed.RewardFlightPlanStorage;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.TabPagerAdapter;
import unnamed.ViewIds;

public class LocationPickerActivity extends LocationPickerActivityBase {
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public MyTextView regionsTab;
    public MyTextView countriesTab;
    public MyTextView citiesTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.location_picker_act);

        String title = getIntent().getStringExtra(IntentExtraEnum.TITLE.key);
        setToolbarTitle(StringUtils2.isNullOrEmpty(title) ? getResources().getString(StringResourceIds.ttl_choose_destination) : title);

        setUpViewPager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the MiscRes.empty menu resource. Returning true lets the menu be displayed.
        inflater.inflate(MiscRes.empty, menu);
        return true;
    }

    private void setUpViewPager() {
        this.viewPager = findViewById(ViewIds.viewPager);
        this.regionsTab = findViewById(ViewIds.regionsTab);
        this.countriesTab = findViewById(ViewIds.countriesTab);
        this.citiesTab = findViewById(ViewIds.citiesTab);
        // The extra defaults to false when absent, so the three-tab layout is the default.
        boolean showAll = getIntent().getBooleanExtra(IntentExtraEnum.ALL_LOCATION_TYPES.key, false);
        List<MyTextView> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // This branch adds three tab titles but only two fragments; the city fragment is appended
        // after the branch in both cases. That gives pages 0 region, 1 country and 2 city when
        // tabs show. When showAll is true, there is a single city page and an empty title list.
        if (!showAll) {
            fragments.add(LocationPickerFragment.newInstance(RewardFlightsLocationType.REGION));
            fragments.add(LocationPickerFragment.newInstance(RewardFlightsLocationType.COUNTRY));
            tabTitles.add(regionsTab);
            tabTitles.add(countriesTab);
            tabTitles.add(citiesTab);
        } else {
            findViewById(ViewIds.tabsLL).setVisibility(View.GONE);
        }

        fragments.add(LocationPickerFragment.newInstance(RewardFlightsLocationType.CITY));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, tabTitles, viewPager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is also registered as the page-change listener, so it is told when the
        // visible page changes.
        viewPager.addOnPageChangeListener(pagerAdapter);

        if (!showAll) {
            // The index follows the fragment order above: COUNTRY maps to 1, CITY to 2, and
            // REGION, null or any other type to 0. Both the pager and the adapter's selectPage
            // receive the same index so their state agrees.
            if (RewardFlightsLocationType.COUNTRY.equals(RewardFlightPlanStorage.getToLocationType())) {
                viewPager.setCurrentItem(1);
                pagerAdapter.selectPage(1);
            } else if (RewardFlightsLocationType.CITY.equals(RewardFlightPlanStorage.getToLocationType())) {
                viewPager.setCurrentItem(2);
                pagerAdapter.selectPage(2);
            } else {
                viewPager.setCurrentItem(0);
                pagerAdapter.selectPage(0);
            }
        }
    }
}
