/*
 * Priced pairing of an outbound and an inbound cabin. It holds tax, fare, the hboFare flag,
 * seats-available text and an optional product name, all fixed at construction.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.enums.CabinTypeEnum;

public class CabinCombination
{
    protected CabinTypeEnum outboundCabin;
    protected CabinTypeEnum inboundCabin;
    protected double tax;
    protected double fare;
    protected boolean hboFare;
    protected boolean hasProductName;
    /**
     * Defaults to null; the constructor always overwrites it with the value passed in, null
     * included.
     */
    private String seatsAvailable = null;
    protected String productName;

    public CabinCombination(CabinTypeEnum outboundCabin, CabinTypeEnum inboundCabin, double tax, double fare, boolean hboFare, String seatsAvailable, boolean hasProductName, String productName) {

        this.outboundCabin = outboundCabin;
        this.inboundCabin = inboundCabin;
        this.tax = tax;
        this.fare = fare;
        this.hboFare = hboFare;
        this.seatsAvailable = seatsAvailable;
        this.hasProductName = hasProductName;
        this.productName = productName;
    }

    public CabinTypeEnum getOutboundCabin() {

        return outboundCabin;
    }

    public CabinTypeEnum getInboundCabin() {

        return inboundCabin;
    }

    /**
     * Picks the cabin by direction: true yields inboundCabin and false yields outboundCabin.
     */
    public CabinTypeEnum getCabinForDirection(boolean inboundDeparture)
    {
        return inboundDeparture
                ? inboundCabin
                : outboundCabin;
    }

    public double getFare() {

        return fare;
    }

    public boolean isHboFare() {

        return hboFare;
    }

    public boolean hasProductName() {

        return hasProductName;
    }

    public String getSeatsAvailable() {

        return seatsAvailable;
    }

    public String getProductName() {

        return productName;
    }

    /**
     * Matches on outboundCabin only and requires hbo to equal hboFare. With outboundCabin A and
     * hboFare false, (A, false) gives true and (A, true) gives false. A null cabin gives false
     * without calling equals.
     */
    public boolean matchesCabin(CabinTypeEnum cabin, boolean hbo)
    {
        return
                cabin != null
                        && cabin.equals(outboundCabin)
                        && ((hbo && hboFare) || (!hbo && !hboFare));
    }
}
