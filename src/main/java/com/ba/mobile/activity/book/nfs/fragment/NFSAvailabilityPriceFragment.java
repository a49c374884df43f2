/*
 * Builds the flight price list for one direction of an availability search. loadFlights reads the
 * direction flag from the activity's intent, takes the outbound and inbound detail lists from that
 * direction's SearchSession, and rebuilds the adapter rows in a fixed order. That order is a
 * header, an optional warning, the outbound flights, then a section header followed by the inbound
 * flights when there are any. refresh turns off the list animation and rebuilds the same way, so
 * the entry animation plays only on the first load.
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
import unnamed.AvailabilityHeaderItem;
import unnamed.AvailabilityListAdapter;
import unnamed.AvailabilitySectionHeaderItem;
import unnamed.AvailabilityWarningItem;
import unnamed.DensityUtils;
import unnamed.SearchSession;

public class NFSAvailabilityPriceFragment extends NFSListBaseFragment
{
    boolean inbound;

    /**
     * Becomes true after the first load that finds a list view. Later loads clear the layout
     * animation.
     */
    boolean layoutAnimated;

    List<AvailabilityDetails> outboundDetails = new ArrayList<>();

    List<AvailabilityDetails> inboundDetails = new ArrayList<>();

    /**
     * Create a new instance of a NFSAvailabilityPriceFragment
     *
     * @param isInbound true if we're looking at inbound data
     * @return new instance
     */
    public static NFSAvailabilityPriceFragment newInstance(boolean isInbound)
    {
        // The flag goes into the fragment's arguments. loadFlights, however, reads the same key
        // from the activity's intent, defaulting to false.
        NFSAvailabilityPriceFragment fragment = new NFSAvailabilityPriceFragment();

        Bundle args = new Bundle();
        args.putBoolean(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, isInbound);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void loadFlights()
    {
        inbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
        outboundDetails = SearchSession.getInstance(inbound).getOutboundDetails();
        inboundDetails = SearchSession.getInstance(inbound).getInboundDetails();

        // Emptying the shared item list before re-adding rows keeps repeated loads from
        // duplicating entries.
        itemArray.clear();

        listView = (NonScrollListView) getView().findViewById(R.id.list_view);

        // A new adapter is made on every load over the same itemArray, so the rows added below
        // land in that list.
        baseAdapter = new AvailabilityListAdapter(getActivity(), listView, itemArray);

        if (listView != null) {
            listView.setAdapter(baseAdapter);
            if(!layoutAnimated) {
                // The 500 ms entry animation runs on the first load only. Later loads set null so
                // a refresh redraws without animating.
                listView.setLayoutAnimation(DensityUtils.createLayoutAnimation(getActivity(), 500l));
                layoutAnimated = true;
            }
            else {
                listView.setLayoutAnimation(null);
            }
        }

        // The adapter is filled even when no list view was found, because the null check above
        // guards only the list setup.
        baseAdapter.add(new AvailabilityHeaderItem(getActivity()));

        // At most one warning row is added. It comes either from this direction's session, or else
        // from the outbound session when that has both results and a warning.
        if (SearchSession.getInstance(inbound).hasWarning()) {
            baseAdapter.add(new AvailabilityWarningItem(getActivity(), true));
        }
        else if (SearchSession.getInstance(false).hasResults() && SearchSession.getInstance(false).hasWarning()) {
            baseAdapter.add(new AvailabilityWarningItem(getActivity(), true));
        }
        for (AvailabilityDetails flightDetail : outboundDetails) {
            baseAdapter.add(new AvailabilityFlightItem(getActivity(), flightDetail, inbound, currencyType, priceRowOptions, this.priceRowListener, priceRowState));
        }

        // The inbound section header appears only when there are inbound rows. Its third argument
        // tells it whether any outbound rows came before it.
        if (inboundDetails.size() > 0) {
            baseAdapter.add(new AvailabilitySectionHeaderItem(getActivity(), true, outboundDetails.size() > 0, inbound));
            for (AvailabilityDetails flightDetail : inboundDetails) {
                baseAdapter.add(new AvailabilityFlightItem(getActivity(), flightDetail, inbound, currencyType, priceRowOptions, this.priceRowListener, priceRowState));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_nfs_availability_price, container, false);
    }

    /**
     * The argument is not used, and the method always returns true after rebuilding.
     */
    @Override
    public boolean refresh(final boolean isSmartButtouched)
    {
        if (listView != null) {
            listView.setLayoutAnimation(null);
        }

        loadFlights();
        return true;
    }

}
