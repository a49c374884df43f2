package com.ba.mobile.connect.json.nfs.availability;

import unnamed.CabinClass2;

/**
 * fare and tax are doubles, while seatsAvailable is kept as text.
 */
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
        if (inbound) inboundCabin = cabin; else outboundCabin = cabin;
    }

    public double getFare() {
        return fare;
    }

    public CabinClass2 getCabin(boolean inbound) {
        return inbound ? inboundCabin : outboundCabin;
    }

    public boolean isHandBaggageOnly() {
        return hboFare;
    }

    public String getBrandName() {
        return productName;
    }
}
