/*
 * An airline code and a flight number, plus an airline name that has no getter.
 */
package com.ba.mobile.connect.json.sub;

public class FlightNumber {
    private String airlineCode;
    private String airlineName;
    private String number;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getNumber() {
        return number;
    }
}
