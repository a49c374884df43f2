/*
 * An airport code and name.
 */
package com.ba.mobile.connect.json.sub;

public class Airport {
    private String airportCode;
    private String airportName;


    public String getAirportCode() {
        return airportCode;
    }

    public String getCodeAndName() {
        // Joins code and name with a comma and a space; a null part appears as the text null.
        return airportCode+", "+airportName;
    }

    public String getAirportName() {
        return airportName;
    }
}
