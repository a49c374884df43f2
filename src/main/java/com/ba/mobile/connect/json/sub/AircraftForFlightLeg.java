/*
 * Wraps the aircraft of a flight leg; the inner type exposes only the aircraft type string.
 */
package com.ba.mobile.connect.json.sub;

public class AircraftForFlightLeg {
    private Aircraft aircraft;

    public Aircraft getAircraft() {
        return aircraft;
    }

    public class Aircraft {
        private String aircraftType;

        public String getAircraftType() {
            return aircraftType;
        }
    }
}
