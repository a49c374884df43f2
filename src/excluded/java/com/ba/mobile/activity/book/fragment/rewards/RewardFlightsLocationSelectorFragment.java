/*
 * Lists reward-flight locations for one level of a region, country and city drill-down.
 * newInstance stores the level and the parent location in the arguments. bindViews reads them,
 * fills the search summary labels from LocationSearchHelper, then sorts the parent's child
 * locations and filters them against the departure and arrival label text before showing them.
 * onItemClick maps a tapped position back into that same filtered list. A region opens the country
 * selector and a country opens the city selector, each with the tapped location, while a city is
 * passed to the activity as the chosen location.
 */
package com.ba.mobile.activity.book.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.BaseBookingFragment;
import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.RewardFlightSelectorEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.HashMap;
import java.util.List;

import unnamed.RewardSearchSession;
import unnamed.ResourceHelper;
import unnamed.LocationSearchHelper;
import unnamed.LocationListAdapter;

public class RewardFlightsLocationSelectorFragment extends BaseBookingFragment implements AdapterView.OnItemClickListener {

    private ListView locationList;
    private RewardFlightSelectorEnum selectorType;
    private RewardFlightsLocation selectedLocation;
    private List<RewardFlightsLocation> locations;

    private MyTextView departureLabel;
    private MyTextView arrivalLabel;
    private MyTextView flightDetailsLabel;
    private MyTextView passengerNumberLabel;
    private MyTextView typeLabel;
    private HashMap<String, String> searchDetails;
    /**
     * Both labels are read through ResourceHelper when the fragment is constructed, not when the
     * view is created.
     */
    private String anytimeLabel = ResourceHelper.getString(R.string.anytime);
    private String oneWayLabel = ResourceHelper.getString(R.string.one_way);

    public static RewardFlightsLocationSelectorFragment newInstance(RewardFlightSelectorEnum type, RewardFlightsLocation location) {
        RewardFlightsLocationSelectorFragment frag = new RewardFlightsLocationSelectorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.REWARD_FLIGHT_TYPE.key, type);
        bundle.putSerializable(IntentExtraEnum.REWARD_FLIGHT_DATA.key, location);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.reward_flight_location_selector_frag, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {

        locationList = (ListView) view.findViewById(R.id.rffList);
        locationList.setOnItemClickListener(this);

        departureLabel = (MyTextView) view.findViewById(R.id.departureLabel);
        arrivalLabel = (MyTextView) view.findViewById(R.id.arrivalLabel);

        flightDetailsLabel = (MyTextView) view.findViewById(R.id.flightDetailsLabel);

        passengerNumberLabel = (MyTextView) view.findViewById(R.id.passengerNumberLabel);

        // This must run before filtering, because the filter and the city selection below read the
        // label text it sets.
        populateSearchDetails();
        typeLabel = (MyTextView) view.findViewById(R.id.typeLable);
        // Requires the arguments set by newInstance; the type must be non-null, since its value()
        // is read on the next line.
        selectorType = (RewardFlightSelectorEnum) getArguments().getSerializable(IntentExtraEnum.REWARD_FLIGHT_TYPE.key);
        selectedLocation = (RewardFlightsLocation) getArguments().getSerializable(IntentExtraEnum.REWARD_FLIGHT_DATA.key);
        typeLabel.setText(selectorType.value());

        // A null parent location leaves locations null, so no adapter is set and the list stays
        // empty.
        if (selectedLocation != null)
            locations = selectedLocation.getLocations();

        if (locations != null && locations.size() > 0) {

            // locations is replaced by the filtered list that is displayed, and onItemClick reads it
            // by the clicked position.
            locations = LocationSearchHelper.getInstance().sortLocations(locations);

            List<RewardFlightsLocation> locationList2 = LocationSearchHelper.getInstance().filterLocations(selectorType, locations,
                    departureLabel.getText().toString(), arrivalLabel.getText().toString());
            // If filtering returns null, locations keeps the sorted list but no adapter is set.
            if (locationList2 != null) {
                locations = locationList2;
                // Only the city level marks locations as selected, computed from the departure and
                // arrival text; other levels pass null.
                if (selectorType == RewardFlightSelectorEnum.CITY) {
                    LocationListAdapter adapter = new LocationListAdapter(getActivity(),
                            selectorType,
                            locationList2,
                            LocationSearchHelper.getInstance().findSelectedLocations(locationList2, departureLabel.getText().toString(),
                                    arrivalLabel.getText().toString()));
                    locationList.setAdapter(adapter);
                } else {
                    LocationListAdapter adapter = new LocationListAdapter(getActivity(), selectorType, locationList2, null);
                    locationList.setAdapter(adapter);
                }
            }

        }


    }

    private void populateSearchDetails() {

        searchDetails = LocationSearchHelper.getInstance().getSearchDetails();

        if (searchDetails != null) {

            // The search details map is read under the keys "DepartMonth", "ArrivalMonth" and
            // "DisplayDetails".
            departureLabel.setText(searchDetails.get("DepartMonth"));
            String arrivalText = searchDetails.get("ArrivalMonth");

            // When the arrival text contains the one-way label, the arrival label is emptied and
            // hidden, so a one-way search shows no arrival line.
            if (arrivalText.contains(oneWayLabel)) {
                arrivalLabel.setText("");
                arrivalLabel.setVisibility(View.GONE);
            } else
                arrivalLabel.setText(arrivalText);

            flightDetailsLabel.setText(searchDetails.get("DisplayDetails"));

            passengerNumberLabel.setText(getPassengerSummary(RewardSearchSession.getAdultCount(),
                    RewardSearchSession.getYoungAdultCount(),
                    RewardSearchSession.getChildCount(),
                    RewardSearchSession.getInfantCount()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Levels are compared by their value() strings, ignoring case, rather than by enum
        // identity.
        if (selectorType.value().equalsIgnoreCase(RewardFlightSelectorEnum.REGION.value())) {
            // The position indexes the filtered list, which is the same list the adapter displays.
            if (locations != null)
                ((RewardFlightsLocationSelectorActivity) getActivity()).showSelector(RewardFlightSelectorEnum.COUNTRY,
                        locations.get(position));
        } else if (selectorType.value().equalsIgnoreCase(RewardFlightSelectorEnum.COUNTRY.value())) {
            if (locations != null)
                ((RewardFlightsLocationSelectorActivity) getActivity()).showSelector(RewardFlightSelectorEnum.CITY,
                        locations.get(position));
        } else if (selectorType.value().equalsIgnoreCase(RewardFlightSelectorEnum.CITY.value())) {
            ((RewardFlightsLocationSelectorActivity) getActivity()).onLocationSelected(locations.get(position));
        }

    }
}
