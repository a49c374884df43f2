/*
 * Holds an airport code and a city code as protected strings.
 */
package com.ba.mobile.connect.json.nfs;

public class AirportOrCity {

    protected String airportCode;

    protected String cityCode;
}
