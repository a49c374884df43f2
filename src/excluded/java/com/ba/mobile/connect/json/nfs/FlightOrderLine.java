/*
 * Represents one journey option: an id, an estimated flying time and its ordered flight segments.
 * It also holds a cabin the caller selects and a public exact-match flag. The segment list is
 * created lazily, so callers always get a non-null list.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.enums.CabinTypeEnum;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class FlightOrderLine implements Serializable {

    protected BigInteger id;
    protected String estimatedFlyingTime;
    protected List<FullFlightSegment> segment;
    private CabinTypeEnum cabinSelection;

    public boolean exactMatch;


    public FlightOrderLine()
    {

    }

    public BigInteger getId() {

        return id;
    }

    public String getEstimatedFlyingTime() {

        return estimatedFlyingTime;
    }

    public List<FullFlightSegment> getSegment() {
        if (segment == null) {
            segment = new ArrayList<FullFlightSegment>();
        }
        return segment;
    }

    /**
     * Compares every segment's operating carrier with the first segment's. For carriers A, A, B it
     * returns true at the third segment. An empty list returns false, because the loop never
     * reaches the read of index 0.
     */
    public boolean hasMixedCarriers() {

        boolean mixed = false;

        for (FullFlightSegment segment : getSegment()) {
            if (!segment.getFullFlight().getOperatingCarrier().equals(getSegment().get(0).getFullFlight().getOperatingCarrier())) {
                mixed = true;

                break;
            }
        }

        return mixed;
    }

    public void setCabinSelection(CabinTypeEnum selection) {

        cabinSelection = selection;
    }

    public CabinTypeEnum getCabinSelection() {

        return cabinSelection;
    }

    public boolean isExactMatch() {
        return exactMatch;
    }
}
