package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.nfs.FullFlightSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Segments that were actually quoted, plus trip-level flags that read false unless set.
 */
public class QuotedFlightTrip {

    protected List<FullFlightSegment> quotedFlightSegment;
    protected boolean tripEticketable;
    protected boolean itineraryIncludesSecureFlight;

    /**
     * Gets the value of the quotedFlightSegment property.
     */
    public List<FullFlightSegment> getQuotedFlightSegment() {
        // Never null. The created list is stored, so additions persist.
        if (quotedFlightSegment == null) {
            quotedFlightSegment = new ArrayList<>();
        }
        return this.quotedFlightSegment;
    }

    /**
     * Gets the value of the tripEticketable property.
     */
    public boolean isTripEticketable() {
        return tripEticketable;
    }

    /**
     * Gets the value of the itineraryIncludesSecureFlight property.
     */
    public boolean isItineraryIncludesSecureFlight() {
        return itineraryIncludesSecureFlight;
    }

}
