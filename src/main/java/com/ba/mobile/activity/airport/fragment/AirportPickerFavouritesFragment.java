/*
 * Lists the favourite airports that the host picker activity supplies, with an empty-state view
 * when there are none, and returns a tapped row's airport as the host's result before closing it.
 * The favourites are read once, when the view is built.
 */
package com.ba.mobile.activity.airport.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.airport.AirportPickerActivity;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.model.Airport;
import com.ba.mobile.views.AirportListAdapter;

import unnamed.AppScreen;
import unnamed.AppSection;

/**
 * The favourites page of AirportPickerActivity: the host's favourite airports; a tap hands the
 * airport back to the host's caller. The host rebuilds its pages when the favourites change.
 */
public class AirportPickerFavouritesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_picker_favourites_frag, container, false);
        ListView listView = view.findViewById(R.id.favList);
        listView.setEmptyView(view.findViewById(R.id.favEmpty));
        // The cast needs AirportPickerActivity as the host; under any other activity this throws
        // ClassCastException.
        listView.setAdapter(new AirportListAdapter(requireContext(), ((AirportPickerActivity) requireActivity()).getFavouriteAirports()));
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // The airport is read from the row's tag rather than the adapter position, so the
            // adapter must tag every row with its Airport.
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(IntentExtraEnum.AIRPORT.key, (Airport) row.getTag()));
            requireActivity().finish();
        });
        return view;
    }

    /**
     * Both overrides fix this page's section and screen identity as constants, independent of its
     * contents.
     */
    @Override
    public AppSection getScreenSection() {
        return AppSection.LOOK;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.AIRPORT_FAVOURITES;
    }
}
