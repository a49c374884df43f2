/*
 * Holds a currency plus the same journey option count and four outbound and inbound groups as
 * FlightDetails. Its groups are the availability package's FlightOrderLineGroup, not this
 * package's class of the same name.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.json.nfs.availability.FlightOrderLineGroup;

import java.math.BigInteger;

public class FlexPricerReply {

    protected String currency;
    protected BigInteger journeyOptionSize;

    protected FlightOrderLineGroup outboundFlightsGroup;
    protected FlightOrderLineGroup inboundFlightsGroup;
    protected FlightOrderLineGroup outboundFlightsGroupComplexItinerary;
    protected FlightOrderLineGroup inboundFlightsGroupComplexItinerary;

    public FlexPricerReply() {

    }
}
