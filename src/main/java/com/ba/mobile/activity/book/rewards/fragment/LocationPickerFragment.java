/*
 * Shows a sticky-header list of reward flight locations of one type (region, country or city),
 * with a text filter for every type except region. newInstance stores the type in the arguments.
 * onCreateView reads the type back together with the locations from the host activity's intent,
 * then setUp builds the list and the search box. The adapter exists only when locations were
 * passed, so the filter listener checks for it on each keystroke. The analytics screen depends on
 * the intent's "from" flag first, and then on the type.
 */
package com.ba.mobile.activity.book.rewards.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyEditText;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.InjectableFragment;
import unnamed.AppScreen;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.LayoutIds;
import unnamed.AppSection;
import unnamed.LocationPickerAdapter;
import unnamed.RewardSearchState;

/**
 * Hosts a location picker which is used to select a location.
 */
public class LocationPickerFragment extends InjectableFragment {

  public StickyListHeadersListView locationsList;
  public LocationPickerAdapter adapter;
  public RewardFlightsLocationType locationType;
  /**
   * Taken from the host activity's intent extras. It only decides whether an adapter is built; the
   * entries actually shown come from RewardSearchState.
   */
  public RewardFlightsLocations locations;
  public View rootView;

  private void setUp() {
    setupList();
    setupSearch();
  }

  /**
   * The type goes into the arguments bundle, which the framework restores when it re-creates the
   * fragment, and onCreateView reads it back from there.
   */
  public static LocationPickerFragment newInstance(RewardFlightsLocationType locationType) {
    LocationPickerFragment fragment = new LocationPickerFragment();
    Bundle args = new Bundle();
    args.putSerializable(IntentExtraEnum.LOCATION_TYPE.key, locationType);
    fragment.setArguments(args);

    return fragment;
  }

  public final void setupSearch() {
    // Regions get no text filter; their whole search layout is hidden instead.
    if (!locationType.equals(RewardFlightsLocationType.REGION)) {
      final TextView filter = (MyEditText) rootView.findViewById(ViewIds.filterText);
      // The hint embeds the type's display name, so country and city pickers show different
      // prompts.
      filter.setHint(getString(StringIds.rff_search_for_a, locationType.getName()));
      filter.addTextChangedListener(new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The adapter is null when no locations arrived, so typing then does nothing.
          if (adapter != null) {
            adapter.getFilter().filter(s.toString());
          }
        }
      });
    } else {
      rootView.findViewById(ViewIds.searchLayout).setVisibility(View.GONE);
    }

  }

  @Override
  public AppSection getScreenSection() {
    return AppSection.LOOK;
  }

  @Override
  public AppScreen getScreenState() {
    Bundle bundle = getActivity().getIntent().getExtras();
    // The "from" flag overrides the type: any location type reports the from-airport screen when
    // the intent carries true.
    if (bundle != null && getActivity().getIntent().getExtras()
        .getBoolean(IntentExtraEnum.REWARD_FLIGHT_IS_FROM.key)) {
      return AppScreen.REWARDSFLIGHTS_FROM_AIRPORT;
    }
    switch (locationType) {
      case REGION:
        return AppScreen.REWARDSFLIGHTS_TO_AIRPORT_BY_REGION;
      case COUNTRY:
        return AppScreen.REWARDSFLIGHTS_TO_AIRPORT_BY_COUNTRIES;
      case CITY:
        return AppScreen.REWARDSFLIGHTS_TO_AIRPORT_BY_CITIES;
      // Types without a case here yield a null screen.
      default:
        return null;
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    rootView = inflater.inflate(LayoutIds.location_picker_frag, container, false);
    locationsList = (StickyListHeadersListView) rootView.findViewById(ViewIds.locationsList);
    // Both locations and locationType must be read before setUp, because setupList and setupSearch
    // depend on them.
    locations = (RewardFlightsLocations) getActivity().getIntent().getExtras()
        .get(IntentExtraEnum.LOCATIONS.key);
    locationType = (RewardFlightsLocationType) this.getArguments()
        .get(IntentExtraEnum.LOCATION_TYPE.key);
    setUp();

    return rootView;
  }

  public final void setupList() {
    // Fast scrolling is turned on for countries and cities only; the region list is left without
    // it.
    if (!locationType.equals(RewardFlightsLocationType.REGION)) {
      locationsList.setFastScrollEnabled(true);
    }

    // A null or empty location set leaves the list without an adapter.
    if (locations != null && !locations.getLocation().isEmpty()) {
      // This local list shadows the field. It takes countries or cities from RewardSearchState by
      // type, and regions for any other type.
      List<RewardFlightsLocation> locations =
          locationType.equals(RewardFlightsLocationType.COUNTRY)
              ? RewardSearchState.getInstance().getCountries()
              : locationType.equals(RewardFlightsLocationType.CITY)
                  ? RewardSearchState.getInstance().getCities()
                  : RewardSearchState.getInstance().getRegions();
      adapter = new LocationPickerAdapter(getActivity(), locations, locationType);
      locationsList.setAdapter(adapter);
    }


  }
}
