/*
 * Builds a request describing a chosen itinerary: one Segments entry per flight segment, a
 * four-entry passenger count breakdown, the selected cabin, whether the trip is one way and its
 * length in days. Search data comes from the FareQuoteState singleton. That singleton must already
 * hold passenger counts with a departure date and a fare type, plus a return date for return
 * trips. The constructor does all the work through the public helpers below.
 */
package com.ba.mobile.connect.json.nfs.brandattributes;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import com.ba.mobile.common.model.selling.network.BasicFlight;
import com.ba.mobile.common.model.selling.network.FullFlightSegment;

import unnamed.FareQuoteState;
import unnamed.FlightSelection;

/**
 * Request built from a flight selection plus the search criteria held by the FareQuoteState
 * singleton.
 */
public class GetBrandAttributesRequest
{
    private static final String ADULT = "Adult";
    private static final String INFANT = "Infant";
    private static final String YOUNG_ADULT = "YoungAdult";
    private static final String CHILD = "Child";
    private List<Segments> segments;
    private List<PassengerTypeBreakdown> passengerTypeBreakdown;
    private String selectedCabin;
    private boolean isOneWay;
    private int tripDuration;
    private String isInbound;


    public GetBrandAttributesRequest(FlightSelection tripSearch, String isInbound)
    {
        segments = new ArrayList<Segments>();
        // A trip counts as one way exactly when the stored search has no return date; this must be
        // decided before the duration below, which reads that date.
        isOneWay = FareQuoteState.getInstance().getPassengerCounts().getReturnDate() == null;
        selectedCabin = tripSearch.getFlightOrderLine().getCabinSelection().getCabinCode();
        // whole days between the outbound and inbound dates
        if (!isOneWay)
        {
            // Math.abs makes the date order irrelevant and the long division truncates partial
            // days, e.g. dates 10 days 6 hours apart give 10; one-way trips keep the default 0.
            tripDuration = Long.valueOf(
                    Math.abs(FareQuoteState.getInstance().getPassengerCounts().getReturnDate().getCalendar().getTimeInMillis() -
                            FareQuoteState.getInstance().getPassengerCounts().getDepartureDate().getCalendar().getTimeInMillis()) / (1000 * 60 * 60 * 24)).intValue();
        }
        initPassengerTypeBreakdown();
        // Every segment is built with the same cabin code, the one from the selection's cabin
        // choice.
        for(FullFlightSegment segment : tripSearch.getFlightOrderLine().getSegments())
        {
            segments.add(buildSegment(segment, selectedCabin));
        }
        this.isInbound = isInbound;
    }

    /**
     * Replaces the breakdown with four entries in the fixed order adult, young adult, child,
     * infant, including types whose count is zero; being final, subclasses cannot change what the
     * constructor runs.
     */
    public final void initPassengerTypeBreakdown()
    {
        passengerTypeBreakdown = new ArrayList<PassengerTypeBreakdown>();
        passengerTypeBreakdown.add(
                new PassengerTypeBreakdown(ADULT, FareQuoteState.getInstance().getPassengerCounts().getAdultCount()));
        passengerTypeBreakdown.add(
                new PassengerTypeBreakdown(YOUNG_ADULT, FareQuoteState.getInstance().getPassengerCounts().getYouthCount()));
        passengerTypeBreakdown.add(
                new PassengerTypeBreakdown(CHILD, FareQuoteState.getInstance().getPassengerCounts().getChildCount()));
        passengerTypeBreakdown.add(
                new PassengerTypeBreakdown(INFANT, FareQuoteState.getInstance().getPassengerCounts().getInfantCount()));
    }

    public final Segments buildSegment(FullFlightSegment segment, String selectedCabin)
    {
        Segments segmentDialog = new Segments();

        BasicFlight flightSegment = segment.getFlight().getBasicFlight();
        // An empty departure string makes the substring below throw; for example a 20-character
        // value is sent as its first 19.
        String departureDateTime = flightSegment.getDepartureDateTime();
        // the last character of the departure time is dropped
        segmentDialog.setDepartureDateTime(departureDateTime.substring(0, departureDateTime.length() - 1));

        segmentDialog.setDestinationAirportCode(flightSegment.getArrivalAirportCode());
        segmentDialog.setMarketingFlightNumber(flightSegment.getFlightNumber());

        String operationCarrier = segment.getFlight().getOperatingCarrierCode();
        // The operating carrier falls back, in order, to the basic flight's carrier code, then the
        // marketing carrier, then the fixed code below; null and empty strings both count as
        // missing.
        if (StringUtils.isEmpty(operationCarrier))
        {
            if (StringUtils.isNotEmpty(flightSegment.getCarrierCode()))
            {
                operationCarrier = flightSegment.getCarrierCode();
            }
            else if (StringUtils.isNotEmpty(segment.getFlight().getMarketingCarrier()))
            {
                operationCarrier = segment.getFlight().getMarketingCarrier();
            }
            else
            {
                operationCarrier = "BA";
            }
        }

        segmentDialog.setOperatingCarrierCode(operationCarrier);
        segmentDialog.setOriginAirportCode(flightSegment.getDepartureAirportCode());
        segmentDialog.setCabin(selectedCabin);
        // The cabin restriction is the search's fare type ticket type, identical for every
        // segment.
        segmentDialog.setCabinRestriction(FareQuoteState.getInstance().getPassengerCounts().getFareType().getTicketType());
        return segmentDialog;
    }

}
