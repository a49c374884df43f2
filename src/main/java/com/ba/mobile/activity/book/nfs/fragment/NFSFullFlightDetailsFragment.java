/*
 * Builds a read-only list of a quoted trip's flight segments followed by the chosen passengers.
 * initData gathers its inputs: the passenger type from the fragment's arguments, order lines from
 * the availability sessions, passengers from the hosting activity's intent and segments from the
 * fare quote held in FareQuoteState. Inbound data is loaded only when the passenger counts carry a
 * return date, and super.initData runs only after every field is set. populateItems then rebuilds
 * the items list from those fields and clears the listener's loading state.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse;
import com.ba.mobile.selling.passengerdetails.domain.PassengerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AvailabilitySession;
import unnamed.ColorIds;
import unnamed.ErrorLogger;
import unnamed.FareQuoteState;
import unnamed.JourneyHeaderItem;
import unnamed.LayoutIds3;
import unnamed.NfsFlightSegmentRow;
import unnamed.PassengerDetailsRow;
import unnamed.PassengerSeparatorItem;
import unnamed.StringResources;

public class NFSFullFlightDetailsFragment extends NFSFullFlightDetailsBaseFragment {
	/**
	 * The outbound line is read from the outbound availability session. The inbound line is read
	 * only for a return trip and stays null otherwise.
	 */
	public FlightOrderLine outboundOrderLine, inboundOrderLine;
	/**
	 * Both lists start empty, so populateItems works on a one-way trip. An empty inboundSegments
	 * suppresses both journey headers and the inbound block.
	 */
	public List<FullFlightSegment> outboundSegments = new ArrayList<>(),
			inboundSegments = new ArrayList<>();
	public List<PassengerData> passengers = new ArrayList<>();
	public PassengerTypeLegacy passengerType;

	/**
	 * Stores the type and the order line in the fragment's arguments under their intent-extra
	 * keys.
	 */
	public static NFSFullFlightDetailsFragment newInstance(PassengerTypeLegacy type, FlightOrderLine flightOrderLine) {
		NFSFullFlightDetailsFragment ffdf = new NFSFullFlightDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key, type);
		bundle.putSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
		ffdf.setArguments(bundle);
		return ffdf;
	}

	@Override
	public AppSection getScreenSection() {
		return AppSection.LOOK;
	}

	@Override
	public AppScreen getScreenState() {
		return AppScreen.FLIGHT_DETAILS;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds3.nfs_list_fragment, container, false);
	}

	@Override
	public void initData() {
		try {
			// If the fragment was made without arguments this throws. The catch below then logs
			// it, and every later step, super.initData included, is skipped.
			passengerType = (PassengerTypeLegacy) getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);
			outboundOrderLine = AvailabilitySession.getSession(false).getSearchResult()
					.getFlightOrderLine();
			// The passenger list puts its passengers on the activity's intent, as an array; openers
			// that hand none keep the empty list.
			Parcelable[] selected = getActivity().getIntent().getParcelableArrayExtra(IntentExtraEnum.FS_SELECTED_PASSENGERS.key);
			// Arrays.asList gives a fixed-size view of the array, and the raw cast is unchecked.
			// Each element must really be a PassengerData, or populateItems fails with a
			// ClassCastException when it reads that element.
			if (selected != null) passengers = (List) Arrays.asList(selected);
			GetPriceQuoteResponse quote = FareQuoteState.getInstance().getQuoteResponse();
			// Flagged segments of the quoted trip form the outbound journey and non-flagged ones
			// the inbound.
			outboundSegments = quote.getQuotedFlightTrip().getFlaggedSegments();
			if(FareQuoteState.getInstance().getPassengerCounts().getReturnDate() != null) {
				inboundOrderLine = AvailabilitySession.getSession(true).getSearchResult()
						.getFlightOrderLine();
				inboundSegments = quote.getQuotedFlightTrip().getNonFlaggedSegments();
			}
			super.initData();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void populateItems() {
		listView.setBackgroundColor(getResources().getColor(ColorIds.blue_wash));
		items.clear();
		if(inboundSegments.size() > 0) {
			items.add(new JourneyHeaderItem(getActivity(), getString(StringResources.fs_outbound_journey)));
		}
		for (int f = 0; f < outboundSegments.size(); f++) {
			FullFlightSegment fs = outboundSegments.get(f);
            // Each row gets its index and the leg's segment count; for example, the second of
            // three outbound segments gets 1 and 3.
            items.add(new NfsFlightSegmentRow(getActivity(),
                    fs, listener, f, outboundSegments.size(), outboundOrderLine,
					ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_OUTBOUND));
		}
		if(inboundSegments.size() > 0) {
			items.add(new JourneyHeaderItem(getActivity(), getString(StringResources.fs_inbound_journey)));
			for (int f = 0; f < inboundSegments.size(); f++) {
				FullFlightSegment fs = inboundSegments.get(f);
				items.add(new NfsFlightSegmentRow(getActivity(),
						fs, listener,f, inboundSegments.size(), inboundOrderLine,
						ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_INBOUND));
			}
		}
		// passengerType must be non-null here. Any non-adult type adds a separator row above the
		// passengers.
		if (!passengerType.equals(PassengerTypeLegacy.ADULT)) {
			items.add(new PassengerSeparatorItem(getActivity()));
		}

		// Only the first passenger of each type gets the plural type heading
		boolean a = false, ya = false, c = false, i = false;
		String type = "";
		// Only the first passenger of each type gets a heading, so passengers ADULT, ADULT, CHILD
		// get the adult plural heading, no heading, then the child plural heading. A type met
		// again later, as in ADULT, CHILD, ADULT, gets no heading the second time. A first
		// passenger of none of the four types keeps the empty starting heading.
		for (int p = 0; p < passengers.size(); p++) {
			PassengerData pd = passengers.get(p);
			switch (pd.getPaxType()) {
				case ADULT:
					if(!a) {
						type = PassengerTypeLegacy.ADULT.getDisplayNameForPlural();
						a = true;
					}
					break;
				case YOUNG_ADULT:
					if(!ya) {
						type = PassengerTypeLegacy.YOUNG_ADULT.getDisplayNameForPlural();
						ya = true;
					}
					break;
				case CHILD:
					if(!c) {
						type = PassengerTypeLegacy.CHILD.getDisplayNameForPlural();
						c = true;
					}
					break;
				case INFANT:
					if(!i) {
						type = PassengerTypeLegacy.INFANT.getDisplayNameForPlural();
						i = true;
					}
					break;
			}
			items.add(new PassengerDetailsRow(getActivity(), pd, listener, type));
			// Clearing the heading after each row means a repeated type passes no heading.
			type = null;
		}
		listener.setLoading(false);
	}
}
