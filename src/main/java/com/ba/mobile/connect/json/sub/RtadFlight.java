/*
 * A flight tracked in real time, made of ordered legs, an operating flight number and a search
 * type. Lookups pick legs by position or by origin or destination airport code. The displayed
 * flight number is the operating one unless a marketing flight with the fixed airline code
 * replaces it. storeFlightDetails, removeFlightDetails and isSavedToDevice key a tracked flight by
 * the leg-0 flight number, the first leg's scheduled local departure and the departure-type flag
 * for the mode; store and remove then refresh the trip list, and any exception is logged instead
 * of thrown.
 */
package com.ba.mobile.connect.json.sub;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.FlightUtils;
import unnamed.RetrievalController;
import unnamed.TrackedFlights;
import unnamed.TripListHolder;

public class RtadFlight {

    private String originDate;

    private List<FlightLeg> flightLeg = new ArrayList<>();
    private String searchType;
    private FlightNumber operatingFlightNumber;

    /**
     * Null when the leg list is null or empty; otherwise returns the element at size minus one, so
     * a single-leg flight returns that one leg.
     */
    public FlightLeg getLastFlightLeg() {
        FlightLeg lastLeg = null;
        if (getFlightLegs() != null && !getFlightLegs().isEmpty()) {
            if (getFlightLegs().size() > 0) {
                lastLeg = getFlightLegs().get(getFlightLegs().size() - 1);// End
            } else {
                lastLeg = getFlightLegs().get(0);
            }
        }
        return lastLeg;
    }

    /**
     * Returns the first leg in list order whose destination airport code equals the argument, or
     * null; a null argument matches nothing.
     */
    public FlightLeg findLegByDestination(String destination) {
        for (FlightLeg leg : getFlightLegs()) {
            if (leg.getCurrentDestination().getAirport().getAirportCode().equals(destination)) {
                return leg;
            }
        }
        return null;
    }


    public FlightLeg getFirstLeg() {
        return getLeg(0);
    }

    public String getFlightNumber() {
        return getFlightNumberForLeg(0);
    }

    /**
     * Starts from the formatted operating number. If the operating airline is not the fixed code
     * and the leg lists marketing flights, each marketing flight with that code overwrites the
     * result, so the last match wins. Example: an operating flight of another airline, sold under
     * one marketing flight with the fixed code, returns that marketing number formatted.
     */
    public String getFlightNumberForLeg(int legNo) {
        String baFlightNo = FlightUtils.formatFlightNumber(operatingFlightNumber.getAirlineCode(), operatingFlightNumber.getNumber());
        if (!operatingFlightNumber.getAirlineCode().equals("BA") && getLeg(legNo).getMarketingFlight() != null) {
            for (FlightNumber marketingFlight : getLeg(legNo).getMarketingFlight()) {
                if (marketingFlight.getAirlineCode().equals("BA")) {
                    baFlightNo = FlightUtils.formatFlightNumber(marketingFlight.getAirlineCode(), marketingFlight.getNumber());
                }
            }
        }
        return baFlightNo;
    }

    /**
     * Null for a null or empty list; an index outside a non-empty list throws
     * IndexOutOfBoundsException.
     */
    public FlightLeg getLeg(int index) {
        FlightLeg leg = null;
        if (getFlightLegs() != null && !getFlightLegs().isEmpty()) {
            leg = getFlightLegs().get(index);
        }
        return leg;
    }

    @Nullable
    public FlightLeg findLegByOrigin(String origin) {
        for (FlightLeg leg : getFlightLegs()) {
            if (leg.getCurrentOrigin().getAirport().getAirportCode().equals(origin)) {
                return leg;
            }
        }
        return null;
    }

    public List<FlightLeg> getFlightLegs() {
        return flightLeg;
    }

    public String getSearchType() {
        return searchType;
    }

    /**
     * Any exception on the way, such as a missing first leg or a missing status, is logged and
     * reported as false.
     */
    public boolean isFirstLegValid() {
        try {
            return FlightUtils.isStatusValid(getFirstLeg().getLegStatus().getDepartureStatus());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    public boolean isSavedToDevice(String mode) {
        try {
            return TrackedFlights.isFlightTracked(TripListHolder.getInstance().getTrips(), getFlightNumber(),
                    getFlightLegs().get(0).getLegTimings().getScheduledDepartureDateTime().getLocal(),
                    RetrievalController.getInstance().isDepartureType(mode));
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void storeFlightDetails(String mode) {

        try {
            // A flight is added only when the first leg has a scheduled departure, because that
            // time is part of the key used to look the flight up and remove it.
            if (getFlightLegs().get(0).getLegTimings().getScheduledDepartureDateTime() != null) {

                TrackedFlights.addFlight(getFlightNumber(),
                        getFlightLegs().get(0).getLegTimings().getScheduledDepartureDateTime().getLocal(),
                        getLastFlightLeg().getLegTimings().getDisplayArrivalTimeWithScheduled(),
                        RetrievalController.getInstance().isDepartureType(mode),
                        getFirstLeg().getCurrentOrigin().getAirport().getCodeAndName(),
                        getFlightLegs().get(0).getCurrentOrigin().getCity().getCityName(),
                        getLastFlightLeg().getCurrentDestination().getAirport().getCodeAndName(),
                        getLastFlightLeg().getCurrentDestination().getCity().getCityName());
            }
            // Runs even when nothing was added, but is skipped if an earlier call throws.
            TripListHolder.getInstance().refreshTrips();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void removeFlightDetails(String mode) {

        try {
            // Passes the same three key values that storeFlightDetails stored: the flight number,
            // the scheduled local departure and the mode flag.
            if (getFirstLeg().getLegTimings().getScheduledDepartureDateTime() != null) {

                TrackedFlights.removeFlight(getFlightNumber(),
                        getFirstLeg().getLegTimings().getScheduledDepartureDateTime().getLocal(),
                        RetrievalController.getInstance().isDepartureType(mode));
            }
        TripListHolder.getInstance().refreshTrips();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
