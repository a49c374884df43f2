/*
 * Carries one flight segment's request values as seven strings, set only through setters and with
 * no getters; GetBrandAttributesRequest.buildSegment fills every field.
 */
package com.ba.mobile.connect.json.nfs.brandattributes;

public class Segments
{
    /**
     * Holds the fare type's ticket type from the search, not a cabin code.
     */
    private String cabinRestriction;
    private String cabin;
    /**
     * Departure time already shortened by one character by buildSegment.
     */
    private String departureDateTime;
    private String marketingFlightNumber;
    /**
     * When filled by buildSegment, never null or empty thanks to its fallback chain.
     */
    private String operatingCarrierCode;
    private String originAirportCode;
    private String destinationAirportCode;

    public void setCabin(String cabin)
    {
        this.cabin = cabin;
    }

    public void setCabinRestriction(String cabinRestriction)
    {
        this.cabinRestriction = cabinRestriction;
    }

    public void setDepartureDateTime(String departureDateTime)
    {
        this.departureDateTime = departureDateTime;
    }

    public void setDestinationAirportCode(String destinationAirportCode)
    {
        this.destinationAirportCode = destinationAirportCode;
    }

    public void setMarketingFlightNumber(String marketingFlightNumber)
    {
        this.marketingFlightNumber = marketingFlightNumber;
    }

    public void setOperatingCarrierCode(String operatingCarrierCode)
    {
        this.operatingCarrierCode = operatingCarrierCode;
    }

    public void setOriginAirportCode(String originAirportCode)
    {
        this.originAirportCode = originAirportCode;
    }
}
