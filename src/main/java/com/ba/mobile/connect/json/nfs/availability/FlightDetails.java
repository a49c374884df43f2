/*
 * Outbound and inbound order-line groups, each with a complex-itinerary variant, plus a BigInteger
 * journey option count.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.math.BigInteger;

public class FlightDetails {
    public FlightOrderLineGroup inboundFlightsGroup;
    public FlightOrderLineGroup inboundFlightsGroupComplexItinerary;
    public BigInteger journeyOptionSize;
    public FlightOrderLineGroup outboundFlightsGroup;
    public FlightOrderLineGroup outboundFlightsGroupComplexItinerary;
}
