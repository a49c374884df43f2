/*
 * Shared recommendation fields; seatsAvailable is a string defaulting to null and hbofare a
 * nullable Boolean.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.util.List;

import unnamed.SegmentDetail;

public class RecommendationBase {
    public Boolean hbofare;
    private List<SegmentDetail> segmentDetails;
    public String seatsAvailable = null;
    public Price singleAdultPrice;
}
