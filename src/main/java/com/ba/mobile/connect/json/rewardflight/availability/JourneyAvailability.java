/*
 * One origin and destination pairing within a preferred journey, holding the city strings and a
 * list of per-cabin availability that starts empty.
 */
package com.ba.mobile.connect.json.rewardflight.availability;

import java.util.ArrayList;
import java.util.List;

public class JourneyAvailability {

    private String  originCity;
    private String destinationCity;
    private List<CabinAvailability> cabinAvailability = new ArrayList<>();

    public List<CabinAvailability> getCabinAvailability() {
        return cabinAvailability;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getOriginCity() {
        return originCity;
    }
}
