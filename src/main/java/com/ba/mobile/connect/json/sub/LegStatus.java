/*
 * Holds a leg's public arrival and departure status strings and converts them to RtadStatus on
 * every read.
 */
package com.ba.mobile.connect.json.sub;

public class LegStatus {
    private String publicArrivalStatus;
    private String publicDepartureStatus;

    public RtadStatus getArrivalStatus() {

        // Null when the string is null or empty, or when it names no RtadStatus constant.
        return RtadStatus.fromValue(publicArrivalStatus);
    }

    public RtadStatus getDepartureStatus() {
        return RtadStatus.fromValue(publicDepartureStatus);
    }

    public void setPublicArrivalStatus(String publicArrivalStatus) {
        this.publicArrivalStatus = publicArrivalStatus;
    }

    public void setPublicDepartureStatus(String publicDepartureStatus) {
        this.publicDepartureStatus = publicDepartureStatus;
    }
}
