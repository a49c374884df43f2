package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.json.nfs.availability.SegmentDetails;
import com.ba.mobile.enums.CabinTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FlightQuote implements Serializable {

    protected CabinRestrictionClass quotedCabinClass;
    protected String adultFareBasisCode;

    /**
     * Holds one SegmentDetails per cabin. Putting a cabin that is already present replaces its
     * earlier details.
     */
    private Map<CabinTypeEnum, SegmentDetails> segmentDetailsMap = new HashMap<>();

    public FlightQuote() {
    }

    public String getAdultFareBasisCode() {

        return adultFareBasisCode;
    }

    public void setAdultFareBasisCode(String adultFareBasisCode) {

        this.adultFareBasisCode = adultFareBasisCode;
    }

    /**
     * Adds to the segment details map a pair of key value, the key is a cabin and the value its details
     *
     * @param cabinTypeEnum
     * @param segmentDetails
     */
    public void putSegmentDetails(CabinTypeEnum cabinTypeEnum, SegmentDetails segmentDetails) {

        segmentDetailsMap.put(cabinTypeEnum, segmentDetails);
    }

    /**
     * Returns the live map, so caller changes alter this quote.
     */
    public Map<CabinTypeEnum, SegmentDetails> getSegmentDetailsMap() {

        return segmentDetailsMap;
    }
}
