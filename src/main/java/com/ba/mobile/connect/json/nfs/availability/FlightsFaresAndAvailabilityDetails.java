/*
 * Bundles flight details, flight price recommendations and whether fares include tax.
 */
package com.ba.mobile.connect.json.nfs.availability;

public class FlightsFaresAndAvailabilityDetails {
    public boolean fareInclusiveOfTax;
    public FlightDetails flightDetails;
    public FlightListRecommendation flightPrices;
}
