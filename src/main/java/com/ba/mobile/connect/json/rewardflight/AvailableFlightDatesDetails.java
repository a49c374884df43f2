/*
 * Holds the preferred journeys of a reward-flight date lookup in a list that starts empty rather
 * than null.
 */
package com.ba.mobile.connect.json.rewardflight;

import java.util.ArrayList;
import java.util.List;

public class AvailableFlightDatesDetails {

    private List<PreferredJourney> preferredJourney = new ArrayList<>();

    public List<PreferredJourney> getPreferredJourney() {
        return preferredJourney;
    }
}
