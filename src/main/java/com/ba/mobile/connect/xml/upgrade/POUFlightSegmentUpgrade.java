/*
 * Describes one flight segment in an upgrade quote: the segment, the original and upgrade cabin
 * names, baggage allowances for adults and infants, and the fare rules. Every parsed field may be
 * null when its element is absent.
 */
package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.FlightSegment;

@Root(name="POUFlightSegmentUpgrade", strict=false)
public class POUFlightSegmentUpgrade {

    @Element(name = "FlightSegment", required = false)
    public FlightSegment flightSegment;

    /**
     * The cabin names have no getters and are read through the public fields.
     */
    @Element(name="OriginalCabinName", required=false)
    public String originalCabinName;

    @Element(name="UpgradeCabinName", required=false)
    public String upgradeCabinName;

    @Element(name = "BaggageAllowance", required = false)
    public BaggageAllowance baggageAllowance;

    @Element(name = "InfantBaggageAllowance", required = false)
    public BaggageAllowance infantBaggageAllowance;

    @Element(name = "FareRules", required = false)
    public FareRules fareRules;

    /**
     * This field has no Simple XML annotation, so parsing never sets it. It stays false until
     * setOutbound is called after parsing.
     */
    public boolean isOutbound;

    public BaggageAllowance getBaggageAllowance() {
        return baggageAllowance;
    }

    public FareRules getFareRules() {
        return fareRules;
    }

    public BaggageAllowance getInfantBaggageAllowance() {
        return infantBaggageAllowance;
    }

    public FlightSegment getFlightSegment() {
        return flightSegment;
    }

    public boolean isOutbound() {
        return isOutbound;
    }

    public void setOutbound(boolean outbound) {
        this.isOutbound = outbound;
    }

}
