/*
 * Represents one segment of a journey option, tying a FullFlight to its quote, availability,
 * baggage allowances, baggage display data and cabin. The quote and baggage fields have setters,
 * so they can be replaced after construction; fullFlight is read-only here. The primitive flags
 * read false until assigned, while outbound is a Boolean that can stay null.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class FullFlightSegment implements Serializable {

    protected FullFlight fullFlight;
    protected FlightQuote flightQuote;
    /**
     * This is the availability package's FlightAvailability, not this package's class of the same
     * name.
     */
    protected com.ba.mobile.connect.json.nfs.availability.FlightAvailability flightAvailability;
    /**
     * Three allowances are kept apart: the standard one, the infant ticketed one and an additional
     * one. Each has its own getter and setter and may be null.
     */
    protected BaggageAllowance baggageAllowance;
    protected BaggageAllowance infantTicketedBaggageAllowance;
    protected BaggageAllowance additionalBaggageAllowance;
    protected BaggageAttributes baggageAttributes;
    protected BaggageDisplayInformation baggageDisplayInformation;
    protected Cabin cabin;
    /**
     * Boxed, so null means no direction was set, unlike the primitive flags below, which read
     * false.
     */
    protected Boolean outbound;
    protected boolean airportChangeRequired;
    protected boolean nextDayDeparture;
    protected boolean requestedCabinAvailable;

    public FullFlightSegment() {

    }

    public FullFlight getFullFlight() {

        return fullFlight;
    }

    public boolean isAirportChangeRequired() {
        return airportChangeRequired;
    }

    public boolean isNextDayDeparture() {
        return nextDayDeparture;
    }

    public FlightQuote getFlightQuote() {

        return flightQuote;
    }

    public void setFlightQuote(FlightQuote flightQuote) {

        this.flightQuote = flightQuote;
    }

    public BaggageAllowance getAdditionalBaggageAllowance() {

        return additionalBaggageAllowance;
    }

    public void setAdditionalBaggageAllowance(BaggageAllowance additionalBaggageAllowance) {

        this.additionalBaggageAllowance = additionalBaggageAllowance;
    }

    public BaggageAllowance getBaggageAllowance() {

        return baggageAllowance;
    }

    public void setBaggageAllowance(BaggageAllowance baggageAllowance) {

        this.baggageAllowance = baggageAllowance;
    }

    public BaggageAttributes getBaggageAttributes() {

        return baggageAttributes;
    }

    public void setBaggageAttributes(BaggageAttributes baggageAttributes) {

        this.baggageAttributes = baggageAttributes;
    }

    public BaggageDisplayInformation getBaggageDisplayInformation() {

        return baggageDisplayInformation;
    }

    public void setBaggageDisplayInformation(BaggageDisplayInformation baggageDisplayInformation) {

        this.baggageDisplayInformation = baggageDisplayInformation;
    }

    public BaggageAllowance getInfantTicketedBaggageAllowance() {

        return infantTicketedBaggageAllowance;
    }

    public void setInfantTicketedBaggageAllowance(BaggageAllowance infantTicketedBaggageAllowance) {

        this.infantTicketedBaggageAllowance = infantTicketedBaggageAllowance;
    }
}
