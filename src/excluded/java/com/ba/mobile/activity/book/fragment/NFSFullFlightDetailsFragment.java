/*
 * Lists the full details of a flight choice: the outbound segments from the order line in the
 * arguments, the inbound segments when the search is a return journey, and then the passengers of
 * the requested type. setupViews fills the segment lists and the passengers before calling the
 * base setupViews, which in turn runs buildRows. buildRows adds journey headers, one row per
 * segment, a footer row for non-adult types and one summary row per passenger, where only the
 * first passenger of each type gets a label. It turns the host's progress indicator off once the
 * rows are built.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.FlightOrderLine;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.PassengerTypeEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;
import unnamed.BookingManager;
import unnamed.FlightDetailsFooterItem;
import unnamed.FlightSegmentItem;
import unnamed.JourneyHeaderItem;
import unnamed.PaymentCardManager;
import unnamed.Passenger;
import unnamed.PassengerSummaryItem;

public class NFSFullFlightDetailsFragment extends NFSListBaseFragment {

    /**
     * Empty by default so buildRows still works when setupViews fails or there is no inbound
     * journey.
     */
    protected List<FullFlightSegment> outboundSegments = new ArrayList<FullFlightSegment>();
    protected List<Passenger> passengers = new ArrayList<Passenger>();
    protected List<FullFlightSegment> inboundSegments = new ArrayList<FullFlightSegment>();

    private PassengerTypeEnum passengerType;

    /**
     * outboundLine comes from the arguments; inboundLine stays null for a one-way search.
     */
    private FlightOrderLine outboundLine, inboundLine;

    public static NFSFullFlightDetailsFragment newInstance(PassengerTypeEnum passengerType, FlightOrderLine flightOrderLine) {
        NFSFullFlightDetailsFragment fragment = new NFSFullFlightDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key, passengerType);
        bundle.putSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);
        bundle.putSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, flightOrderLine);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void buildRows() {
        // rowItems was already cleared by the base setupViews; clearing it again here also covers
        // any direct call.
        listView.setBackgroundColor(getResources().getColor(R.color.blue_wash));

        rowItems.clear();
        // Create a section row for the first leg of travel, then all the legs

        // Create a section row for the outbound journey only if inbound also exists
        if (inboundSegments.size() > 0) {
            // On a one-way trip no outbound heading is shown, only the segments.
            rowItems.add(new JourneyHeaderItem(getActivity(), getString(R.string.fs_outbound_journey)));
        }

        for (int i = 0; i < outboundSegments.size(); i++) {
            FullFlightSegment itin = outboundSegments.get(i);
            // Each segment gets its index and the total count, so three outbound segments become
            // indices 0, 1 and 2 with a count of 3; the modal type marks the direction.
            rowItems.add(new FlightSegmentItem(getActivity(), itin, host, i, outboundSegments.size(), outboundLine, ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_OUTBOUND));
        }

        if (inboundSegments.size() > 0) {
            rowItems.add(new JourneyHeaderItem(getActivity(), getString(R.string.fs_inbound_journey)));
            for (int i = 0; i < inboundSegments.size(); i++) {
                FullFlightSegment itin = inboundSegments.get(i);
                rowItems.add(new FlightSegmentItem(getActivity(), itin, host, i, inboundSegments.size(), inboundLine, ModalTypeEnum.FULL_FLIGHT_DETAILS_AVAILABILITY_SUMMARY_BAR_INBOUND));
            }
        }

        // The footer appears for every type except ADULT, and ADULT also gets an empty passenger
        // list, so the adult view shows only the flights.
        if (!passengerType.equals(PassengerTypeEnum.ADULT)) {
            rowItems.add(new FlightDetailsFooterItem(getActivity()));
        }

        // These flags record which passenger types have already been given a label.
        boolean adults = false;
        boolean yas = false;
        boolean children = false;
        boolean infants = false;

        // Worked example: passengers CHILD, CHILD, INFANT get the child plural, then null, then
        // the infant plural, because only the first passenger of each type is labelled.
        String youString = "";

        // Then build a row for each passenger
        for (int j = 0; j < passengers.size(); j++) {
            Passenger pax = passengers.get(j);

            switch (pax.getPassengerType()) {
                case ADULT: {
                    if (!adults) {
                        youString = PassengerTypeEnum.ADULT.getDisplayNameForPlural();
                        adults = true;
                    }
                    break;
                }
                case YOUNG_ADULT: {
                    if (!yas) {
                        youString = PassengerTypeEnum.YOUNG_ADULT.getDisplayNameForPlural();
                        yas = true;
                    }
                    break;
                }
                case CHILD: {
                    if (!children) {
                        youString = PassengerTypeEnum.CHILD.getDisplayNameForPlural();
                        children = true;
                    }
                    break;
                }
                case INFANT: {
                    if (!infants) {
                        youString = PassengerTypeEnum.INFANT.getDisplayNameForPlural();
                        infants = true;
                    }
                    break;
                }
            }
            rowItems.add(new PassengerSummaryItem(getActivity(), pax, host, youString));
            // Reset so that later passengers of a type already seen are passed null instead of the
            // previous label; a type outside the four cases also gets null.
            youString = null;
        }

        // Progress is switched off only after every row has been added.
        host.showProgress(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.nfs_list_fragment, container, false);
        return rootView;
    }

    @Override
    protected void setupViews() {
        try {
            // Any exception in this block is logged and super.setupViews is skipped, so no adapter
            // is bound and no rows are built.
            passengerType = (PassengerTypeEnum) getArguments().getSerializable(IntentExtraEnum.FS_PASSENGER_TYPE.key);
            outboundLine = (FlightOrderLine) getArguments().getSerializable(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key);

            outboundSegments = outboundLine.getSegments();

            // Inbound segments are loaded only for a return search whose availability details are
            // present.
            if (PaymentCardManager.getInstance().getSearchParameters().isReturnJourney()) {
                AvailabilityDetails details = BookingManager.getInstance(true).getAvailabilityDetails();

                if (details != null) {
                    inboundLine = details.getFlightOrderLine();
                    inboundSegments = inboundLine.getSegments();
                }
            }

            // Must be set before super.setupViews, because buildRows reads passengers.
            passengers = getPassengersForType();

            super.setupViews();
        } catch (Exception ex) {
            AnalyticsTracker.logException(ex, true);
        }
    }

    @Override
    protected void loadData() {
        AnalyticsTracker.trackEvent(ContextDataKey.NFS_MODAL_FULL_FLIGHT_DETAILS_SHOWN);
    }

    /**
     * Maps the type onto the three flags passed to getPassengers: ADULT gives an empty list,
     * YOUNG_ADULT (true,false,false), CHILD (false,true,false), INFANT (false,false,true), and any
     * other type such as ALL gives (true,true,true).
     */
    public List<Passenger> getPassengersForType() {
        List<Passenger> passengers;
        switch (passengerType) {
            case ADULT: {
                passengers = new ArrayList<Passenger>();
                break;
            }
            case YOUNG_ADULT: {
                passengers = PaymentCardManager.getInstance().getPassengers(true, false, false);
                break;
            }
            case CHILD: {
                passengers = PaymentCardManager.getInstance().getPassengers(false, true, false);
                break;
            }
            case INFANT: {
                passengers = PaymentCardManager.getInstance().getPassengers(false, false, true);
                break;
            }
            default: {
                passengers = PaymentCardManager.getInstance().getPassengers(true, true, true);
            }

        }

        return passengers;

    }
}
