/*
 * Groups a journey option count with outbound and inbound flight order line groups. Plain and
 * complex itineraries are kept in separate groups, and any group may be null.
 */
package com.ba.mobile.connect.json.nfs;

import java.math.BigInteger;

public class FlightDetails {

    protected BigInteger journeyOptionSize;

    protected FlightOrderLineGroup outboundFlightsGroup;
    protected FlightOrderLineGroup inboundFlightsGroup;
    protected FlightOrderLineGroup outboundFlightsGroupComplexItinerary;
    protected FlightOrderLineGroup inboundFlightsGroupComplexItinerary;

    public FlightDetails()
    {

    }
}
