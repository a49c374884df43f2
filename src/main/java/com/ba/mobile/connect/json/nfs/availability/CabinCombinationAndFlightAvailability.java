/*
 * Pairs one cabin combination with its flight, fare and availability details.
 */
package com.ba.mobile.connect.json.nfs.availability;

public class CabinCombinationAndFlightAvailability {
    public CabinCombination cabinCombination;
    public FlightsFaresAndAvailabilityDetails flightsFaresAndAvailabilityDetails;
}
