/*
 * Describes one upgrade offer for a flight segment: cabin names, the segment, attribute
 * descriptions, selling class, a price for each passenger type and eligibility flags. The flags
 * are Boolean objects, so an absent element leaves null rather than false, and unboxing one
 * without a check throws. getPriceBreakdown and getUpgradeCabinType derive their results from
 * these fields on each call.
 */
package com.ba.mobile.connect.xml.upgrade;

import com.ba.mobile.enums.UpgradeCabinTypeEnum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="POUOfferDetail", strict=false)
public class POUOfferDetail {

    @Element(name="OriginalCabinName", required=false)
    public String originalCabinName;

    @Element(name="UpgradeCabinName", required=false)
    public String upgradeCabinName;

    @Element(name = "FlightSegment", required = false)
    public UpgradeFlightSegment flightSegment;

    @Element(name = "AttributeDescriptions", required = false)
    public AttributeDescriptions attributeDescriptions;

    /**
     * OutBound is parsed from the XML here, unlike the outbound flag in POUFlightSegmentUpgrade,
     * which callers set.
     */
    @Element(name = "OutBound", required = false)
    public Boolean outBound;

    @Element(name="SellingClass", required=false)
    public String sellingClass;

    @Element(name="AdultPrice", required=false)
    public UpgradePrice adultPrice;

    @Element(name = "ChildPrice", required = false)
    public UpgradePrice childPrice;

    @Element(name = "YoungAdultPrice", required = false)
    public UpgradePrice youngAdultPrice;

    @Element(name="InfantPrice", required=false)
    public UpgradePrice infantPrice;

    @Element(name = "StandardUpgradeEligible", required = false)
    public Boolean standardUpgradeEligible;

    @Element(name="POUAmountChanged", required=false)
    public Boolean pouAmountChanged;

    @Element(name="POUEligible", required=false)
    public Boolean pouEligible;

    public UpgradePrice getAdultPrice() {
        return adultPrice;
    }

    public AttributeDescriptions getAttributeDescriptions() {
        return attributeDescriptions;
    }

    public UpgradePrice getChildPrice() {
        return childPrice;
    }

    public UpgradeFlightSegment getFlightSegment() {
        return flightSegment;
    }

    public UpgradePrice getInfantPrice() {
        return infantPrice;
    }

    public String getOriginalCabinName() {
        return originalCabinName;
    }

    /**
     * Passes the upgrade cabin name, not a separate code element, to
     * UpgradeCabinTypeEnum.getByCabinCode. The lookup runs again on every call.
     */
    public UpgradeCabinTypeEnum getUpgradeCabinType() {
        return UpgradeCabinTypeEnum.getByCabinCode(upgradeCabinName);
    }

    public UpgradePrice getYoungAdultPrice() {
        return youngAdultPrice;
    }

    /**
     * Builds a new UpgradePriceBreakdown from this offer on each call instead of caching one.
     */
    public UpgradePriceBreakdown getPriceBreakdown() {
        return new UpgradePriceBreakdown(this);
    }

    public Boolean getOutBound() {
        return outBound;
    }

    public Boolean getPouAmountChanged() {
        return pouAmountChanged;
    }

    public Boolean getPouEligible() {
        return pouEligible;
    }

    /**
     * This is the class's only setter. It lets callers replace the parsed POUAmountChanged value,
     * including with null.
     */
    public void setPouAmountChanged(Boolean pouAmountChanged) {
        this.pouAmountChanged = pouAmountChanged;
    }

}
