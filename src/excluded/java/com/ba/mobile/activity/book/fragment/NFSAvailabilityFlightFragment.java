/*
 * Builds the flight list for one availability page: a title row, then a warning message if one
 * applies, then one flight view per outbound journey, then a footer and one view per inbound
 * journey when inbound results exist. The results come from the AvailabilitySearch picked by the
 * inbound flag, which is read from the host activity's intent. Rows go through a SectionAdapter
 * into the inner NonScrollListView, and the list's height is then sized to the row counts.
 * refreshList rebuilds every row from scratch.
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
import com.ba.mobile.ui.view.AvailabilityFlightView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvailabilitySearch;
import unnamed.FooterRow;
import unnamed.FormatUtils;
import unnamed.MessageRow;
import unnamed.SectionAdapter;
import unnamed.TitleRow;

public class NFSAvailabilityFlightFragment extends NFSListBaseFragment {

	private static final String TAG = NFSAvailabilityFlightFragment.class.getSimpleName();

	/**
	 * Both lists are replaced on each build from the current search and are not changed here.
	 */
	List<AvailabilityDetails> outboundFlights, inboundFlights;
	/**
	 * Set after the first build, so later rebuilds clear the list's layout animation instead of
	 * playing it again.
	 */
	boolean layoutAnimated;
	boolean inbound;

	public static NFSAvailabilityFlightFragment newInstance(boolean isInbound) {
		NFSAvailabilityFlightFragment frag = new NFSAvailabilityFlightFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, isInbound);
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	protected void buildRows() {
		// The direction comes from the activity intent and is outbound (false) when the extra is
		// absent.
		inbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
		
		outboundFlights = AvailabilitySearch.getSearch(inbound).getOutboundFlights();
		inboundFlights = AvailabilitySearch.getSearch(inbound).getInboundFlights();
		// A new list on each build, so rows from an earlier build are dropped rather than added
		// twice.
		rowItems = new ArrayList<Object>();

		NonScrollListView listView = (NonScrollListView) getView().findViewById(R.id.innerFragmentList);
		SectionAdapter adapter = new SectionAdapter(getActivity(), listView, rowItems);
		if (listView != null) {
			listView.setAdapter(adapter);
			if (!layoutAnimated) {
				listView.setLayoutAnimation(FormatUtils.createLayoutAnimation(getActivity(), NFSAvailabilityActivity.animationDuration));
				layoutAnimated = true;
			} else {
				listView.setLayoutAnimation(null);
			}
		}

		boolean hasMessage = false;
		boolean hasOutbound = false;
		boolean hasInbound = false;

		adapter.add(new TitleRow(getActivity()));

		// At most one message row is added. It is added if this direction's search has a warning,
		// or else if the outbound search (getSearch(false)) is partially available and also has a
		// warning.
		if (AvailabilitySearch.getSearch(inbound).hasWarning()) {
			hasMessage = true;
			adapter.add(new MessageRow(getActivity(), false));
		} else if (AvailabilitySearch.getSearch(false).isPartiallyAvailable() && AvailabilitySearch.getSearch(false).hasWarning()) {
			hasMessage = true;
			adapter.add(new MessageRow(getActivity(), false));
		}

		for (AvailabilityDetails flightDetails : outboundFlights) {
			// hasOutbound ends up true only if at least one outbound flight exists.
			hasOutbound = true;
			adapter.add(new AvailabilityFlightView(getActivity(), flightDetails.getJourney(), host));
		}

		if (inboundFlights.size() > 0) {
			hasInbound = true;
			// The footer separates the two sections; its third argument tells it whether an
			// outbound section sits above it.
			adapter.add(new FooterRow(getActivity(), false, outboundFlights.size() > 0, inbound));
			for (AvailabilityDetails flightDetails : inboundFlights) {
				adapter.add(new AvailabilityFlightView(getActivity(), flightDetails.getJourney(), host));
			}
		}

		// The count covers flight rows only. For example, 3 outbound and 2 inbound flights pass 5,
		// along with the flags for the message, outbound and inbound sections.
		listView.updateHeight(outboundFlights.size() + inboundFlights.size(), hasMessage, hasOutbound, hasInbound);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nfs_availability_inner_frag, container, false);
	}

	@Override
	public boolean refreshList(boolean isCombinationsChange) {
		buildRows();
		return true;
	}

}
