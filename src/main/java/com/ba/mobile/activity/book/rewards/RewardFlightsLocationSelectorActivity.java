/*
 * Guides the user from region to country to city when choosing a reward-flight destination,
 * swapping RewardFlightsLocationSelectorFragment instances into one container. preselectLocation
 * opens the flow one level below the stored destination's region or country. Fragment callbacks
 * then drill into cities or update the toolbar title. On a final choice, the location is stored in
 * RewardSearchState and RewardFlightsAvailabilityActivity opens. selectedLocations records the
 * location each shown selector type was opened with and decides when a replacement goes on the
 * back stack.
 */
package com.ba.mobile.activity.book.rewards;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsLocationSelectorFragment;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.enums.RewardFlightSelectorEnum;

import java.util.HashMap;

import unnamed.ErrorLogger;
import unnamed.InjectableActivity;
import unnamed.LayoutIds3;
import unnamed.LocationSelectorListener;
import unnamed.RewardFlightPlanStorage;
import unnamed.RewardSearchState;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class RewardFlightsLocationSelectorActivity extends InjectableActivity implements LocationSelectorListener {

    /**
     * The map is keyed by selector type, so a repeat put for the same type overwrites the earlier
     * entry. Within this class only COUNTRY and CITY are put, so it holds at most two entries.
     */
    public HashMap<RewardFlightSelectorEnum, RewardFlightsLocation> selectedLocations = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(LayoutIds3.reward_flight_location_selector_act);
            setToolbarTitle(getResources().getString(StringResourceIds.ttl_reward_flight_find_selector));

            preselectLocation();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void preselectLocation() {
        try {
            // Cleared first so the back-stack rule in replaceFragment starts from an empty map
            // each time this runs.
            selectedLocations.clear();
            RewardFlightsLocation toLocation = RewardFlightPlanStorage.getToLocation();
            // With no stored destination, or a stored type other than region or country, no
            // fragment is added here and the inflated layout stays as is.
            if (toLocation != null) {
                if (toLocation.getType().getName().equalsIgnoreCase(RewardFlightsLocationType.REGION.getName())) {
                    showSelector(RewardFlightSelectorEnum.REGION, RewardSearchState.getInstance().findLocationByType(toLocation.getCode(), RewardFlightsLocationType.REGION));
                } else if (toLocation.getType().getName().equalsIgnoreCase(RewardFlightsLocationType.COUNTRY.getName())) {
                    showSelector(RewardFlightSelectorEnum.COUNTRY, RewardSearchState.getInstance().findLocationByType(toLocation.getCode(), RewardFlightsLocationType.COUNTRY));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void showSelector(RewardFlightSelectorEnum selectorEnum, RewardFlightsLocation selectedLocation) {
        // Returns silently on null, for example when findLocationByType finds no match, leaving
        // the current fragment and title unchanged.
        if (selectorEnum == null || selectedLocation == null) return;

        // Each case shows the next level down: REGION opens a COUNTRY selector, COUNTRY opens a
        // CITY selector, and CITY opens another CITY selector for the chosen location. The
        // fragment tag is the incoming selectorEnum's value, not the type of the selector being
        // shown.
        switch(selectorEnum) {
            case REGION:
                replaceFragment(createSelectorFragment(RewardFlightSelectorEnum.COUNTRY, selectedLocation), selectorEnum);
                break;
            case COUNTRY:
                replaceFragment(createSelectorFragment(RewardFlightSelectorEnum.CITY, selectedLocation), selectorEnum);
                break;
            case CITY:
                replaceFragment(createSelectorFragment(RewardFlightSelectorEnum.CITY, selectedLocation), selectorEnum);
                break;
        }

        setToolbarTitle(selectedLocation.getDisplayName());
    }

    @Override
    public void onLocationSelected(RewardFlightsLocation selectedLocation) {
        // A location picked in any selector is treated as drilling into cities, so the next
        // fragment is always a CITY selector.
        showSelector(RewardFlightSelectorEnum.CITY, selectedLocation);
    }

    @Override
    public void onNameSelected(String name) {
        setToolbarTitle(name);
    }

    @Override
    public void onLocationChosen(RewardFlightsLocation selectedLocation) {
        RewardSearchState.getInstance().setSelectedLocation(selectedLocation);
        startActivity(new Intent(RewardFlightsLocationSelectorActivity.this, RewardFlightsAvailabilityActivity.class));
    }

    public final void replaceFragment(Fragment fragment, RewardFlightSelectorEnum selectorEnum) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.fragment_container, fragment, selectorEnum.value());

        // createSelectorFragment ran as an argument before this check, so the map already holds
        // the new entry. Example: preselecting a region puts COUNTRY (size 1), so no back-stack
        // entry is added. Choosing a country then puts CITY (size 2), so that step is added and
        // back returns to the country list.
        if (selectedLocations.size() > 1) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public final RewardFlightsLocationSelectorFragment createSelectorFragment(RewardFlightSelectorEnum selectorType,
                                                                              RewardFlightsLocation showLocation) {
        // A null location is not recorded in the map but is still passed on to findLocation.
        if (showLocation != null) {
            selectedLocations.put(selectorType, showLocation);
        }
        return RewardFlightsLocationSelectorFragment.newInstance(
                selectorType,
                RewardSearchState.getInstance().findLocation(showLocation)
        );
    }
}
