/*
 * Holds an airport's code, name, city code, city name and country from optional children of a
 * FullAirport1 element; each is null when absent. FlightSegment reads the four text fields through
 * these getters to build its own null-safe accessors.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An airport-related data container for various needs including serialization.
 */
@Root(name="FullAirport1", strict=false)
public class FullAirport1 {

    @Element(name = "AirportCode", required = false)
    protected String airportCode;
    @Element(name = "AirportName", required = false)
    protected String airportName;
    @Element(name = "CityCode", required = false)
    protected String cityCode;
    @Element(name = "CityName", required = false)
    protected String cityName;
    /**
     * Parsed as a nested FullCountry, but no getter exposes it.
     */
    @Element(name = "Country", required = false)
    protected FullCountry country;

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
