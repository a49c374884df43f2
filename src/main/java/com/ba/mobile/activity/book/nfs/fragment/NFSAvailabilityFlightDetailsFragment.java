/*
 * Shows the flight segments of one order line as a list, one row per segment. newInstance puts the
 * order line and modal type into the arguments. initData reads them back, takes the segment list
 * from the order line and then runs the base initData. populateItems rebuilds the rows from that
 * list on a blue-wash background.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ColorIds;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.NfsFlightSegmentRow;

public class NFSAvailabilityFlightDetailsFragment extends NFSFlightDetailsBaseFragment {

    public FlightOrderLine flightOrderLine;
    public ModalTypeEnum modalType;
    public List<FullFlightSegment> segments = new ArrayList<>();

    /**
     * The order line and modal type go into the argument bundle as Serializable values, so a
     * recreated fragment still has them; initData reads them back under the same keys.
     */
    public static NFSAvailabilityFlightDetailsFragment newInstance(FlightOrderLine flightOrderLine, ModalTypeEnum modalType) {
        NFSAvailabilityFlightDetailsFragment fragment = new NFSAvailabilityFlightDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        args.putSerializable(IntentExtraEnum.FS_MODAL_TYPE.key, modalType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void populateItems() {
        listView.setBackgroundColor(getResources().getColor(ColorIds.blue_wash));

        // Clearing first stops rows from doubling if populateItems runs again. Each row gets its
        // index and the segment count; a two-segment trip gives rows 0 of 2 and 1 of 2.
        items.clear();
        for (int i = 0; i < segments.size(); i++) {
            FullFlightSegment segment = segments.get(i);
            items.add(new NfsFlightSegmentRow(getActivity(), segment, listener, i, segments.size(), flightOrderLine, modalType));
        }

        // Loading is switched off only after every row has been added.
        listener.setLoading(false);
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.LOOK;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.RESULTS_FLIGHTSUMMARY_FLIGHT_DETAILS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds3.nfs_list_fragment, container, false);
    }

    @Override
    public void initData() {

        // Any failure here, such as missing arguments or a null order line, is logged and
        // swallowed. In that case super.initData is skipped and segments keeps its earlier value,
        // which starts as an empty list.
        try {
            flightOrderLine = (FlightOrderLine) getArguments().getSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key);
            modalType = (ModalTypeEnum) getArguments().getSerializable(IntentExtraEnum.FS_MODAL_TYPE.key);
            segments = flightOrderLine.getSegments();

            super.initData();

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

}
