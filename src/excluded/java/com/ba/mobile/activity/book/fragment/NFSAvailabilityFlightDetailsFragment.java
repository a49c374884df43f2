/*
 * Lists each segment of one flight order line as a row on a blue-washed list. newInstance stores
 * the order line and a modal type in the arguments. setupViews reads them back and takes the
 * segments before running the base setup. buildRows turns each segment into a FlightSegmentItem
 * and hides the host's loading indicator.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlightSegmentItem;
import unnamed.AnalyticsTracker;

public class NFSAvailabilityFlightDetailsFragment extends NFSListBaseFragment {
	private FlightOrderLine flightOrderLine;
	private ModalTypeEnum modalType;

	/**
	 * Starts empty, so buildRows adds no rows if setupViews fails before the segments are read.
	 */
	protected List<FullFlightSegment> segments = new ArrayList<FullFlightSegment>();

	public static NFSAvailabilityFlightDetailsFragment newInstance(FlightOrderLine fol, ModalTypeEnum mte) {
		NFSAvailabilityFlightDetailsFragment f = new NFSAvailabilityFlightDetailsFragment();
		Bundle b = new Bundle();
		b.putSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, fol);
		b.putSerializable(IntentExtraEnum.FS_MODAL_TYPE.key, mte);
		f.setArguments(b);
		return f;
	}

	@Override
	protected void buildRows() {
		listView.setBackgroundColor(getResources().getColor(R.color.blue_wash));
		rowItems.clear();

		// Each row gets its position and the total, e.g. three segments give rows 0, 1 and 2, each
		// with a count of 3.
		for (int i = 0; i < segments.size(); i++) {
			FullFlightSegment s = segments.get(i);
			rowItems.add(new FlightSegmentItem(getActivity(), s, host, i, segments.size(), flightOrderLine, modalType));
		}

		host.showLoading(false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

		View vPage = inflater.inflate(R.layout.nfs_list_fragment, container, false);
		return vPage;
	}

	@Override
	protected void setupViews() {
		// Any exception while reading the arguments or during base setup is logged through the
		// analytics tracker, and the rest of the setup is skipped.
		try {
			flightOrderLine = (FlightOrderLine) getArguments().getSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key);
			modalType = (ModalTypeEnum) getArguments().getSerializable(IntentExtraEnum.FS_MODAL_TYPE.key);
			segments = flightOrderLine.getSegments();

			super.setupViews();
		} catch (Exception e) {
			AnalyticsTracker.logException(e, true);
		}

	}

}
