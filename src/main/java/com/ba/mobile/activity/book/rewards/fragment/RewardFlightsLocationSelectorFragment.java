/*
 * Lists the places within one reward flights location — cities or countries, chosen by the
 * selector type — for the user to pick. Labels above the list summarize dates, flight details and
 * passengers. newInstance packs the type and the parent location into the arguments. onCreateView
 * takes the host activity as the listener and builds the list through initViews. It then reports
 * the parent location's display name to the listener, and does so again on every onResume. When
 * filtering leaves no entries, a dialog appears whose button finishes the activity.
 */
package com.ba.mobile.activity.book.rewards.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.RewardFlightSelectorEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.StringUtils2;
import unnamed.StringResources;
import unnamed.RewardFlightsLocationAdapter;
import unnamed.AppScreen;
import unnamed.RewardFlightUtils;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.RewardFlightPlanStorage;
import unnamed.LayoutIds;
import unnamed.AppSection;
import unnamed.LocationSelectorListener;
import unnamed.MessageDialogHelper;
import unnamed.RewardSearchState;

/**
 * Hosts a reward flight location selector whereby users can pick a location of a specific type (city or country).
 */
@SuppressWarnings("rawtypes")
public class RewardFlightsLocationSelectorFragment extends Hilt_RewardFlightsLocationSelectorFragment {

  /**
   * The parent location from the arguments; its child locations fill the list.
   */
  public RewardFlightsLocation location;
  public List<RewardFlightsLocation> locations;
  public MyTextView typeLabel;
  public MyTextView departureLabel;
  public MyTextView arrivalLabel;
  public MyTextView flightDetailsLabel;
  public MyTextView passengerNumberLabel;
  /**
   * The host activity, cast in onCreateView; a host that does not implement
   * LocationSelectorListener makes that cast throw.
   */
  public LocationSelectorListener listener;
  public ListView listView;
  public RewardFlightSelectorEnum selectorType;

  /**
   * Creates a fragment with the given selector type and location as arguments.
   *
   * @return a {@link RewardFlightsLocationSelectorFragment}.
   */
  public static RewardFlightsLocationSelectorFragment newInstance(
      RewardFlightSelectorEnum type, RewardFlightsLocation data) {

    RewardFlightsLocationSelectorFragment fragment = new RewardFlightsLocationSelectorFragment();
    Bundle args = new Bundle();
    args.putSerializable(IntentExtraEnum.REWARD_FLIGHT_TYPE.key, type);
    args.putSerializable(IntentExtraEnum.REWARD_FLIGHT_DATA.key, data);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Initialize views.
   *
   * @param view the fragments view.
   */
  public final void initViews(View view) {

    listView = view.findViewById(ViewIds.rffList);
    departureLabel = view.findViewById(ViewIds.departureLabel);
    arrivalLabel = view.findViewById(ViewIds.arrivalLabel);
    flightDetailsLabel = view.findViewById(ViewIds.flightDetailsLabel);
    passengerNumberLabel = view.findViewById(ViewIds.passengerNumberLabel);
    // refreshLabels uses the four labels looked up just above, so it must come after them; it does
    // not touch typeLabel.
    refreshLabels();
    typeLabel = view.findViewById(ViewIds.typeLable);
    // Both arguments are read here, so newInstance is the way to build this fragment; without
    // arguments, getArguments() would be null.
    selectorType = (RewardFlightSelectorEnum) getArguments().getSerializable(IntentExtraEnum.REWARD_FLIGHT_TYPE.key);

    location =
        (RewardFlightsLocation) getArguments().getSerializable(IntentExtraEnum.REWARD_FLIGHT_DATA.key);
    typeLabel.setText(selectorType.value());
    locations = location.getLocations();
    // Sorting happens before filtering, so the adapter receives only the matching entries, already
    // in name order.
    locations = RewardFlightUtils.sortLocationsByName(locations);
    List<RewardFlightsLocation> filteredLocations = RewardFlightUtils.filterLocations(selectorType, locations);

    // A null or empty filtered list shows the dialog instead of an adapter.
    if (filteredLocations != null && filteredLocations.size() > 0) {

      // The activity is passed twice: once as a context and once cast to
      // RewardFlightsLocationSelectorActivity, so the host must be that class.
      RewardFlightsLocationAdapter adapter =
          new RewardFlightsLocationAdapter(
              getActivity(),
              selectorType,
              filteredLocations,
              RewardSearchState.getInstance().getJourneyAvailabilityMap(),
              (RewardFlightsLocationSelectorActivity) getActivity()
          );
      listView.setAdapter(adapter);
    } else {
      // The dialog has an empty title, and its click listener finishes the host activity, leaving
      // the selector.
      MessageDialogHelper.showCancelableDialogWithListener(
          getActivity(),
          "",
          getString(StringIds.rff_no_availability_outbound_inbound),
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getActivity().finish();
            }
          },
          false
      );
    }
  }

  /**
   * Notifies the listener of the selected location's name.
   */
  public final void notifyLocationSelected() {

    // Nothing is reported when no location was supplied.
    if (location != null) {
      listener.onNameSelected(location.getDisplayName());
    }
  }

  public final void refreshLabels() {
    departureLabel.setText(StringUtils2.formatLabel(RewardFlightPlanStorage.getOutboundDateString()));
    String inboundDate = RewardFlightPlanStorage.getInboundDateString();

    // One-way trips are detected by the inbound date string containing the one-way text; in that
    // case the arrival label is cleared and hidden.
    if (inboundDate.contains(getString(StringResources.one_way_trip))) {
      arrivalLabel.setText("");
      arrivalLabel.setVisibility(View.GONE);
    } else {
      arrivalLabel.setText(StringUtils2.formatLabel(inboundDate));
    }

    // The flight details title comes from RewardFlightUtils rather than from the arguments.
    flightDetailsLabel.setText(RewardFlightUtils.getFindFlightsTitle());

    passengerNumberLabel.setText(buildPassengerSummary(
        RewardFlightPlanStorage.getAdults(),
        RewardFlightPlanStorage.getYoungAdults(),
        RewardFlightPlanStorage.getChildren(),
        RewardFlightPlanStorage.getInfants()
    ));
  }

  @Override
  public AppSection getScreenSection() {
    return AppSection.LOOK;
  }

  @Override
  public AppScreen getScreenState() {
    // Selector types other than country and city report a null screen.
    switch (selectorType) {
      case COUNTRY:
        return AppScreen.REWARDSFLIGHTS_RESULTS_SELECT_COUNTRY;
      case CITY:
        return AppScreen.REWARDSFLIGHTS_RESULTS_SELECT_CITY;
      default:
        return null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(LayoutIds.reward_flight_location_selector_frag, container, false);
    // The listener is set before initViews and the first notify, which calls onNameSelected on it.
    listener = (LocationSelectorListener) getActivity();
    initViews(view);
    notifyLocationSelected();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The name is reported again on resume, so the host receives it each time this fragment
    // returns to the foreground.
    notifyLocationSelected();
  }
}
