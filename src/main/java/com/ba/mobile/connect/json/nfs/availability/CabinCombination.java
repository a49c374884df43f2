/*
 * Holds one priced cabin choice: the cabin for each direction, fare, tax, a hand-baggage-only
 * flag, seat availability and an optional product name. Either constructor fills it. Callers read
 * it back through getCabin, getFare, the flag getters and getBrandName, or test it with matches.
 */
package com.ba.mobile.connect.json.nfs.availability;

import unnamed.CabinClass2;

public class CabinCombination {

    protected double fare;
    protected boolean hasProductName;
    protected boolean hboFare;
    protected CabinClass2 inboundCabin;
    protected CabinClass2 outboundCabin;
    protected String productName;
    protected double tax;
    private String seatsAvailable;

    public CabinCombination() {
    }

    /** One leg's chosen cabin with its fare, as the newer availability prices it. */
    public CabinCombination(double fare, CabinClass2 cabin, boolean inbound) {
        this.fare = fare;
        // Only the chosen direction's cabin is set, so getCabin for the other direction returns
        // null, and tax stays 0.
        if (inbound) inboundCabin = cabin; else outboundCabin = cabin;
    }

    /** One cabin pair's single-adult price, as the calendar-and-availability answer gives it. */
    public CabinCombination(CabinClass2 outboundCabin, CabinClass2 inboundCabin, double tax, double fare, boolean hboFare,
                            String seatsAvailable, boolean hasProductName, String productName) {
        this.outboundCabin = outboundCabin;
        this.inboundCabin = inboundCabin;
        this.tax = tax;
        this.fare = fare;
        this.hboFare = hboFare;
        this.seatsAvailable = seatsAvailable;
        this.hasProductName = hasProductName;
        this.productName = productName;
    }

    /** The same outbound cabin and hand-baggage-only flag. */
    public boolean matches(CabinClass2 cabin, boolean hbo) {
        // Uses identity comparison on the outbound cabin only; combinations that differ only in
        // their inbound cabin both match.
        return outboundCabin == cabin && hboFare == hbo;
    }

    public boolean isHBO() {
        return hboFare;
    }

    public boolean isProductNamed() {
        return hasProductName;
    }

    public double getFare() {
        return fare;
    }

    public CabinClass2 getCabin(boolean inbound) {
        return inbound ? inboundCabin : outboundCabin;
    }

    public boolean isHandBaggageOnly() {
        // Returns the same flag as isHBO.
        return hboFare;
    }

    public String getBrandName() {
        return productName;
    }
}
