/*
 * Groups a quote's price breakdown: a currency, one Fares block for each passenger type (adult,
 * child, young adult, infant) and a TotalFare. Every element is optional, so any block may be null
 * and callers must check each one before use.
 */
package com.ba.mobile.connect.xml.upgrade;

import com.ba.mobile.connect.xml.sub.ApplicableCurrency;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="FareSummary", strict=false)
public class FareSummary {

    /**
     * applicableCurrency has no getter and is read through the public field.
     */
    @Element(name = "ApplicableCurrency", required = false)
    public ApplicableCurrency applicableCurrency;

    @Element(name="AdultFares", required=false)
    public Fares adultFares;

    @Element(name = "ChildFares", required = false)
    public Fares childFares;

    @Element(name = "YoungAdultFares", required = false)
    public Fares youngAdultFares;

    @Element(name = "InfantFares", required = false)
    public Fares infantFares;

    @Element(name = "TotalFare", required = false)
    public TotalFare total;

    public Fares getAdultFares() {
        return adultFares;
    }

    public Fares getChildFares() {
        return childFares;
    }

    public Fares getInfantFares() {
        return infantFares;
    }

    public TotalFare getTotal() {
        return total;
    }

    public Fares getYoungAdultFares() {
        return youngAdultFares;
    }

}
