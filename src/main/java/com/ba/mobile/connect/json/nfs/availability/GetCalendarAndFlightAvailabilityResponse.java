/*
 * Top-level availability response: per-cabin flight availability, calendar fares, currency, point
 * of sale, selling engine, and general, outbound and inbound warnings, each a Warning with one
 * message string.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.util.List;

import com.ba.mobile.connect.json.nfs.PointOfSale;

public class GetCalendarAndFlightAvailabilityResponse {
    public List<CabinCombinationAndFlightAvailability> cabinCombinationAndFlightAvailability;
    public String currencyCode;
    public CalendarFaresAndAvailabilityDetails fareExplorerCalendarAvailabilityDetails;
    public List<Warning> generalWarning;
    public List<Warning> inboundWarning;
    public List<Warning> outboundWarning;
    public PointOfSale pointOfSale;
    public SellingEngine sellingEngine;
}
