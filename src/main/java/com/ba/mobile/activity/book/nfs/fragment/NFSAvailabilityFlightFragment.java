/*
 * Builds the availability flight list for the leg given by the activity intent's inbound flag.
 * populateList takes that leg's primary and secondary availability from SearchSession and creates
 * a fresh adapter over a new item list. It then adds an info row, an optional pending-results
 * message and one flight row per primary entry. When secondary entries exist, it adds a section
 * header followed by their flight rows. refreshList rebuilds everything the same way.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.NonScrollListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvailabilityFlightItem;
import unnamed.AvailabilityInfoItem;
import unnamed.AvailabilityMessageItem;
import unnamed.AvailabilitySectionItem;
import unnamed.DensityUtils;
import unnamed.FlightListAdapter;
import unnamed.SearchSession;

public class NFSAvailabilityFlightFragment extends NFSListBaseFragment {
    List<AvailabilityDetails> outboundDetails;
    List<AvailabilityDetails> inboundDetails;
    boolean inbound;
    /**
     * Lets the 500 ms entry animation play on the first population only; later rebuilds clear it.
     */
    boolean animationShown;

    public static NFSAvailabilityFlightFragment newInstance(boolean inbound) {
        NFSAvailabilityFlightFragment availabilityFlightFragment = new NFSAvailabilityFlightFragment();
        Bundle data = new Bundle();
        // Stored under the same key the activity intent uses for the leg flag.
        data.putBoolean(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, inbound);
        availabilityFlightFragment.setArguments(data);
        return availabilityFlightFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_availability_flight, container, false);
    }

    @Override
    protected void populateList() {
        this.inbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
        this.outboundDetails = SearchSession.getInstance(this.inbound).getPrimaryAvailability();
        this.inboundDetails = SearchSession.getInstance(this.inbound).getSecondaryAvailability();
        // A new list and adapter are made on each call, so a refresh replaces the rows rather than
        // appending to them.
        this.items = new ArrayList<>();
        NonScrollListView mListView = (NonScrollListView) getView().findViewById(R.id.list_flights);
        FlightListAdapter availabilityFlightAdapter = new FlightListAdapter(getActivity(), mListView, this.items);
        if (mListView != null) {
            mListView.setAdapter(availabilityFlightAdapter);
            if (this.animationShown) {
                mListView.setLayoutAnimation(null);
            } else {
                mListView.setLayoutAnimation(DensityUtils.createLayoutAnimation(getActivity(), 500));
                this.animationShown = true;
            }
        }
        availabilityFlightAdapter.add(new AvailabilityInfoItem(getActivity()));
        // A refreshing outbound search with pending results takes priority and adds the message
        // with true. Otherwise, pending results on this leg add it with false, and with neither
        // there is no message row.
        if (SearchSession.getInstance(false).isRefreshing() && SearchSession.getInstance(false).hasPendingResults()) {
            availabilityFlightAdapter.add(new AvailabilityMessageItem(getActivity(), true));
        } else if (SearchSession.getInstance(this.inbound).hasPendingResults()) {
            availabilityFlightAdapter.add(new AvailabilityMessageItem(getActivity(), false));
        }
        for (AvailabilityDetails availability : this.outboundDetails) {
            availabilityFlightAdapter.add(new AvailabilityFlightItem(getActivity(), availability.getFlightDetails(), this.fragmentCallback));
        }
        // The header, added only when secondary entries exist, is told whether any primary rows
        // come before it and which leg is shown.
        if (this.inboundDetails.size() > 0) {
            AvailabilitySectionItem availabilitySectionItem = new AvailabilitySectionItem(getActivity(), false, this.outboundDetails.size() > 0, this.inbound);
            availabilityFlightAdapter.add(availabilitySectionItem);
            for (AvailabilityDetails availability2 : this.inboundDetails) {
                availabilityFlightAdapter.add(new AvailabilityFlightItem(getActivity(), availability2.getFlightDetails(), this.fragmentCallback));
            }
        }
    }

    @Override
    public boolean refreshList(boolean onlySelectedFlights) {
        populateList();
        return true;
    }
}
