/*
 * One leg of a tracked flight: aircraft, origin and destination, status, timings, notices and the
 * marketing flight numbers it is sold under. RtadFlight reads these legs to find a leg by airport,
 * to choose the flight number to show and to build the tracked-flight record.
 */
package com.ba.mobile.connect.json.sub;

import java.util.List;

public class FlightLeg {
    private AircraftForFlightLeg aircraftForFlightLeg;
    private String ownershipDisclosure;
    private CustomerNotification callToAction;
    private CustomerNotification disruptionReason;
    private LegDuration legDuration;
    private boolean exactMatch;
    private LegStatus legStatus;
    private LegTimings legTimings;
    private String updateDateTime;
    private CurrentOrigin currentOrigin;
    private CurrentDestination currentDestination;
    /**
     * May be null; RtadFlight checks for null before scanning the list for another flight number.
     */
    private List<FlightNumber> marketingFlight;

    public AircraftForFlightLeg getAircraftForFlightLeg() {
        return aircraftForFlightLeg;
    }

    public CustomerNotification getCallToAction() {
        return callToAction;
    }

    public CurrentDestination getCurrentDestination() {
        return currentDestination;
    }

    public CurrentOrigin getCurrentOrigin() {
        return currentOrigin;
    }

    public CustomerNotification getDisruptionReason() {
        return disruptionReason;
    }

    public LegStatus getLegStatus() {
        return legStatus;
    }

    public LegTimings getLegTimings() {
        return legTimings;
    }

    public List<FlightNumber> getMarketingFlight() {
        return marketingFlight;
    }

    public String getOwnershipDisclosure() {
        return ownershipDisclosure;
    }
}
