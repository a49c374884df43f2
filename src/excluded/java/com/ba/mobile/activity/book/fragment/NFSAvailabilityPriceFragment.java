/*
 * Builds the fare list for an availability page. It adds a price title row, then a warning message
 * if one applies, then one AvailabilityPriceView per outbound entry, then a footer and one view
 * per inbound entry when inbound results exist. rowItems, listView and adapter are inherited
 * fields that are reassigned or cleared on each build. The layout animation plays only on the
 * first build. The direction is read from the host activity's intent, not from the arguments set
 * in newInstance.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSAvailabilityActivity;
import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.NonScrollListView;
import com.ba.mobile.ui.view.AvailabilityPriceView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvailabilitySearch;
import unnamed.FooterRow;
import unnamed.FormatUtils;
import unnamed.MessageRow;
import unnamed.PriceTitleRow;
import unnamed.SectionAdapter;

public class NFSAvailabilityPriceFragment extends NFSListBaseFragment {

	private static final String TAG = NFSAvailabilityPriceFragment.class.getSimpleName();

	List<AvailabilityDetails> outboundFlights, inboundFlights;
	boolean layoutAnimated;
	boolean inbound;

	public static NFSAvailabilityPriceFragment newInstance(boolean isInbound) {
		NFSAvailabilityPriceFragment frag = new NFSAvailabilityPriceFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, isInbound);
		frag.setArguments(bundle);
		return frag;
	}

	/**
	 * Starts both lists empty, so they are non-null before the first build.
	 */
	public NFSAvailabilityPriceFragment() {
		outboundFlights = new ArrayList<AvailabilityDetails>();
		inboundFlights = new ArrayList<AvailabilityDetails>();
	}

	@Override
	protected void buildRows() {
		inbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
		outboundFlights = AvailabilitySearch.getSearch(inbound).getOutboundFlights();
		inboundFlights = AvailabilitySearch.getSearch(inbound).getInboundFlights();
		// rowItems is cleared in place rather than replaced, so the inherited list must already
		// exist before the first build.
		rowItems.clear();
		listView = (NonScrollListView) getView().findViewById(R.id.innerFragmentList);
		// A new adapter is created on each build, over the same rowItems list.
		adapter = new SectionAdapter(getActivity(), listView, rowItems);
		if (listView != null) {
			listView.setAdapter(adapter);
			if (!layoutAnimated) {
				listView.setLayoutAnimation(FormatUtils.createLayoutAnimation(getActivity(), NFSAvailabilityActivity.animationDuration));
				layoutAnimated = true;
			} else {
				listView.setLayoutAnimation(null);
			}
		}

		adapter.add(new PriceTitleRow(getActivity()));

		// The message row is added once: when this direction's search has a warning, or else when
		// the outbound search is partially available and also has a warning.
		if (AvailabilitySearch.getSearch(inbound).hasWarning()) {
			adapter.add(new MessageRow(getActivity(), true));
		} else if (AvailabilitySearch.getSearch(false).isPartiallyAvailable() && AvailabilitySearch.getSearch(false).hasWarning()) {
			adapter.add(new MessageRow(getActivity(), true));
		}

		for (AvailabilityDetails flightDetails : outboundFlights) {
			// Each price view gets the whole details object and the direction flag, not just the
			// journey.
			adapter.add(new AvailabilityPriceView(getActivity(), flightDetails, inbound, host));
		}

		if (inboundFlights.size() > 0) {
			// The footer goes only above a non-empty inbound section; the third argument says
			// whether outbound rows come before it.
			adapter.add(new FooterRow(getActivity(), true, outboundFlights.size() > 0, inbound));
			for (AvailabilityDetails flightDetails : inboundFlights) {
				adapter.add(new AvailabilityPriceView(getActivity(), flightDetails, inbound, host));
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nfs_availability_inner_frag, container, false);
	}

	@Override
	public boolean refreshList(boolean isCombinationsChange) {
		// Clears the animation before rebuilding. After the first build, buildRows also leaves it
		// null because layoutAnimated is already true.
		if (listView != null) {
			listView.setLayoutAnimation(null);
		}
		buildRows();
		return true;
	}

}
