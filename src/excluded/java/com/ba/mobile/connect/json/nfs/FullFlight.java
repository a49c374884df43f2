/*
 * Serializable flight record that wraps a BasicFlight or a BasicOpenFlight with terminals, cities,
 * airport names, aircraft, duration, stops and carrier details. Only basicFlight can be replaced
 * through a setter; the other fields have getters or no accessor at all. Boxed fields such as
 * flownStatus, numberOfStops and departureDayOfWeekNumber stay null until assigned, so check them
 * before unboxing.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;
import java.math.BigInteger;

public class FullFlight implements Serializable {

    /**
     * The plain and open flight forms sit side by side. Nothing here forces exactly one of them to
     * be set, so either may be null.
     */
    protected BasicFlight basicFlight;

    protected BasicOpenFlight basicOpenFlight;

    protected String departureTerminal;

    protected String arrivalTerminal;

    protected String departureCity;

    protected String arrivalCity;

    protected String departureAirportName;

    protected String arrivalAirportName;

    protected String aircraftType;

    protected String aircraftTypeDescription;

    protected String duration;

    protected BigInteger dayChangeQuantity;

    /**
     * FlightOrderLine.hasMixedCarriers compares this value across segments with equals.
     */
    protected String operatingCarrier;


    protected Boolean flownStatus;

    protected BigInteger numberOfSeats;

    protected BigInteger numberOfStops;

    protected Boolean baPrimeFlightOption;

    protected String operatingCarrierCode;

    protected String marketingCarrier;

    protected Integer departureDayOfWeekNumber;

    protected String codeShareAirline;

    public FullFlight() {

    }

    public BasicFlight getBasicFlight() {

        return basicFlight;
    }

    public void setBasicFlight(BasicFlight basicFlight) {

        this.basicFlight = basicFlight;
    }


    public String getDepartureTerminal() {

        return departureTerminal;
    }

    public String getArrivalTerminal() {

        return arrivalTerminal;
    }

    public String getDepartureCity(){

        return departureCity;
    }

    public String getArrivalCity(){

        return arrivalCity;
    }

    public String getDepartureAirportName() {

        return departureAirportName;
    }

    public String getArrivalAirportName() {

        return arrivalAirportName;
    }

    public String getAircraftType() {

        return aircraftType;
    }

    public String getAircraftTypeDescription() {

        return aircraftTypeDescription;
    }

    public BigInteger getNumberOfStops() {

        return numberOfStops;
    }

    public String getOperatingCarrier() {

        return operatingCarrier;
    }

    public String getOperatingCarrierCode() {

        return operatingCarrierCode;
    }

    public String getMarketingCarrier() {

        return marketingCarrier;
    }
}
