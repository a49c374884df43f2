/*
 * Where a leg arrives: airport, city and passenger terminal, plus a local time string that has no
 * getter.
 */
package com.ba.mobile.connect.json.sub;

public class CurrentDestination {
    private Airport airport;
    private City city;
    private String localDateTime;
    private String passengerTerminal;

    public Airport getAirport() {
        return airport;
    }

    public City getCity() {
        return city;
    }

    public String getPassengerTerminal() {
        return passengerTerminal;
    }
}
