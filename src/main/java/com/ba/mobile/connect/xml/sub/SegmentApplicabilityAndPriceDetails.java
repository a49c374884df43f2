/*
 * Maps a SegmentApplicabilityAndPriceDetails XML element, with unknown children ignored, to a
 * currency, flight details, offer price, upgrade cabin name and two flags. Only the flight details
 * are exposed through a getter.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SegmentApplicabilityAndPriceDetails", strict = false)
public class SegmentApplicabilityAndPriceDetails {
    @Element(name = "ApplicableCurrency", required = false)
    protected ApplicableCurrency currency;

    @Element(name = "FlightDetails", required = false)
    protected FlightDetails flightDetails;

    /**
     * A boxed Float, so an absent OfferPrice stays null instead of becoming zero.
     */
    @Element(name = "OfferPrice", required = false)
    protected Float offerPrice;

    @Element(name = "UpgradeCabinName", required = false)
    protected String upgradeCabinName;

    /**
     * Optional primitive booleans are left false when the element is absent, so an absent flag
     * cannot be told apart from an explicit false.
     */
    @Element(name = "StandardUpgradeAvailable", required = false)
    protected boolean standardUpgradeAvailable;

    @Element(name = "POUEligible", required = false)
    protected boolean pouEligible;

    public FlightDetails getFlightDetails() {
        return flightDetails;
    }
}
