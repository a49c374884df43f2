/*
 * Where a leg departs: airport, city and passenger terminal; the local time string and the gate
 * list are held but have no getters here.
 */
package com.ba.mobile.connect.json.sub;

import java.util.List;

public class CurrentOrigin {
    private Airport airport;
    private City city;
    private String localDateTime;
    private String passengerTerminal;
    private List<Gate> gate;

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
