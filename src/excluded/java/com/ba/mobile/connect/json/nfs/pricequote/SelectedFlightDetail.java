/*
 * Turns the chosen availability details for one direction into the segment list sent for pricing.
 * The constructor passes the itinerary's segments, its cabin and its HBO flag to addSegments. That
 * method appends one SelectedFlightSegment per flight segment, in input order. The direction flag
 * is stored last.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.BaggageAllowance;
import com.ba.mobile.connect.json.nfs.BasicFlight;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.connect.json.nfs.availability.SegmentDetails;
import com.ba.mobile.enums.CabinTypeEnum;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.SessionConfig;

/**
 * Pojo object to contain all the flight information needed by NFS to request prices
 */
public class SelectedFlightDetail {
    /**
     * list of flight segments within this itinerary
     */
    List<SelectedFlightSegment> selectedFlightSegment = new ArrayList<>();

    /**
     * Holds the text from Boolean.toString, "true" or "false". If the constructor gets a null
     * Boolean, it throws after the segments have already been added.
     */
    String outbound;

    public SelectedFlightDetail(AvailabilityDetails details, Boolean outbound, boolean includeBaggage) {
        addSegments(details.getFlightDetails().getFlightSegments(), details.getFlightDetails().getCabinType(), details.isHBO(), includeBaggage);
        this.outbound = outbound.toString();
    }

    /**
     * Every segment is given the same selected cabin. Each segment's selling class is looked up by
     * that cabin, so a segment with no entry for it returns null there, and getSellingClass then
     * throws.
     */
    private void addSegments(List<FullFlightSegment> segments, CabinTypeEnum selectedCabin, boolean HBO, boolean includeBagAllowance) {
        for (FullFlightSegment segment : segments) {
            BasicFlight basicFlight = segment.getFullFlight().getBasicFlight();
            String cabinCode = selectedCabin.getCabinCode();
            String brandCode = segment.getFlightQuote().getSegmentDetailsByCabin().get(selectedCabin).getSellingClass();

            BaggageAllowance allowance = null;
            BaggageAllowance infantAllowance = null;

            // When baggage is excluded, both allowances stay null, and the segment constructor
            // leaves its baggage fields unset.
            if (includeBagAllowance) {
                allowance = segment.getBaggageAllowance();
            }

            if (includeBagAllowance) {
                infantAllowance = segment.getInfantTicketedBaggageAllowance();
            }

            String fareBasisCode = segment.getFlightQuote().getFareBasisCode();

            // The segment is built with the quote-level fare basis code. The feature-flagged block
            // below may overwrite it.
            SelectedFlightSegment selectedFlightSegment1 = new SelectedFlightSegment(basicFlight, cabinCode, brandCode, HBO, allowance, infantAllowance, fareBasisCode);
            selectedFlightSegment1.setAircraftType(segment.getFullFlight().getAircraftType());

            // The operating carrier is copied only when it is non-empty, so an empty value leaves
            // the field null.
            if (!DisplayUtils.isEmpty(segment.getFullFlight().getOperatingCarrier())) {
                selectedFlightSegment1.setOperatingCarrier(segment.getFullFlight().getOperatingCarrier());
            }

            // Without baggage, the segment's own fare basis code and fare break point are sent
            if (SessionConfig.getInstance(false).isSegmentFareBasisEnabled() && !includeBagAllowance) {
                // This is the same per-cabin entry that supplied the selling class above.
                SegmentDetails segmentDetails = segment.getFlightQuote().getSegmentDetailsByCabin().get(selectedCabin);
                selectedFlightSegment1.setFareBasisCode(segmentDetails.getFareBasisCode());
                selectedFlightSegment1.setFareBreakPoint(segmentDetails.isFareBreakPoint());
            }

            selectedFlightSegment.add(selectedFlightSegment1);
        }
    }
}
