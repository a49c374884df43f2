package com.ba.mobile.connect.json.nfs.pricequote;

/**
 * Holds the departure and arrival airport codes of one pair.
 */
public class OriginDestinationPair {

    protected String arrivalAirportCode;
    protected String departureAirportCode;

}
