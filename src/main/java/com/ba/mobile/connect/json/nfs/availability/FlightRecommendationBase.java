/*
 * Recommendation fields plus a BigInteger reference to a flight order line.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.math.BigInteger;

public class FlightRecommendationBase extends RecommendationBase {
    public BigInteger flightOrderLineReference;
}
