/*
 * Holds the outbound flight recommendations, each of which nests its inbound options.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.util.List;

public class FlightListRecommendation {
    public List<OutboundFlightRecommendation> outboundFlightRecommendation;
}
