/*
 * Wraps a list of RtadFlight entries in a field named flight.
 */
package com.ba.mobile.connect.json;

import com.ba.mobile.connect.json.sub.RtadFlight;

import java.util.List;

public class RtadFlights {

    private List<RtadFlight> flight;

    public List<RtadFlight> getFlight() {
        return flight;
    }
}
