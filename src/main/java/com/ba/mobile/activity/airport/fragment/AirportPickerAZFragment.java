/*
 * Shows the airports held by the hosting AirportPickerActivity as an alphabetical list, and
 * reports the page name, page type and subsection used for tracking. The view is built first, then
 * the list is filled once the activity exists.
 */
package com.ba.mobile.activity.airport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.airport.AirportPickerActivity;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.PageName;
import unnamed.PageType;

/**
 * Fragment for selecting an airport from an alphabetical list of airports
 */
public class AirportPickerAZFragment extends AirportPickerFragment {

    /**
     * onActivityCreated runs after onCreateView, so listView is already assigned when setAirports
     * runs. The host must be an AirportPickerActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Populate the airports
        setAirports(((AirportPickerActivity)getActivity()).getAirports(), true, true, false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle args) {
        View view;
        view = inflater.inflate(R.layout.airport_picker_az_frag, container, false);
        // Assigns the inherited listView field, which must be set before onActivityCreated fills
        // it.
        listView = (ListView) view.findViewById(R.id.azList);
        return view;
    }

    @Override
    public PageName getPickerType() {
        // The extra defaults to false when absent, so only an explicit true reports the cheapest
        // fare departure page; anything else reports AIRPORT_AZ.
        if (getActivity().getIntent().getBooleanExtra(IntentExtraEnum.LPPY_AVAILABLE_AIRPORTS.key, false)) {
            return PageName.CHEAPESTFARE_CHOOSE_DEPARTURE_CITY;
        }
        return PageName.AIRPORT_AZ;
    }

    @Override
    public PageType getPageType() {
        return PageType.LOOK;
    }

    @Override
    public String getSubsection() {
        // Returns null when the fragment has no arguments or they carry no subsection string.
        if(getArguments() != null && getArguments().getString(IntentExtraEnum.SUBSECTION.key) != null) {
            return getArguments().getString(IntentExtraEnum.SUBSECTION.key);
        }
        return null;
    }
}
