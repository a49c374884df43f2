/*
 * Gathers per-segment eligibility flags together with the booked segment, the check-in opening
 * time and whether through check-in is possible.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FlightApplicabilityDetails", strict = false)
@SuppressWarnings("ALL")
public class FlightApplicabilityDetails {

    /**
     * The primitive booleans here read false when absent, while the boxed Boolean fields stay
     * null, so only the boxed ones distinguish a missing value from false.
     */
    @Element(name = "RouteEligible", required = false)
    public boolean routeEligible;
    /**
     * Kept as a String rather than a boolean, so its text is not checked when read.
     */
    @Element(name = "FlightTimeEligible", required = false)
    public String flightTimeEligible;
    @Element(name = "SegmentStatusEligible", required = false)
    public boolean segmentStatusEligible;
    @Element(name = "BoardingPassPrintRouteEligible", required = false)
    public Boolean boardingPassPrintRouteEligible;
    @Element(name = "BookingFlightSegment", required = false)
    public BookingFlightSegmentKey1 bookingFlightSegment;
    @Element(name = "CheckinOpeningTime", required = false)
    public String checkinOpeningTime;
    @Element(name = "ThroughCheckinPossible", required = false)
    public Boolean throughCheckinPossible;
    @Element(name = "OperatingCarrierEligible", required = false)
    public Boolean operatingCarrierEligible;

}
