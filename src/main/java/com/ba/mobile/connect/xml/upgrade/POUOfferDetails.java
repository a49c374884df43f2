/*
 * Wraps the offer details reply: a transaction id, two booking flags and the list of per-segment
 * offers found directly under POUOfferDetails.
 */
package com.ba.mobile.connect.xml.upgrade;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="POUOfferDetails", strict=false)
public class POUOfferDetails {

    @Element(name="TransactionID", required=false)
    public String transactionId;

    /**
     * These flags are primitive booleans, so an absent element reads as false and cannot be told
     * apart from an explicit false.
     */
    @Element(name="CorporateDealtBooking", required=false)
    public boolean corporateDealtBooking;

    @Element(name="SemiFlexOrFullyFlexBooking", required=false)
    public boolean semiFlexOrFullyFlexBooking;

    @ElementList(inline = true, name = "POUOfferDetail", required = false)
    public List<POUOfferDetail> pouOfferDetail;

    /**
     * Replaces a null list with an empty one that it stores, so callers can iterate without a null
     * check.
     */
    public List<POUOfferDetail> getPouOfferDetail() {
        if (this.pouOfferDetail == null) {
            this.pouOfferDetail = new ArrayList<>();
        }
        return this.pouOfferDetail;
    }

    public boolean isCorporateDealtBooking() {
        return corporateDealtBooking;
    }

    public boolean isSemiFlexOrFullyFlexBooking() {
        return semiFlexOrFullyFlexBooking;
    }

}
