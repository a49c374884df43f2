/*
 * Holds an upgrade price quote: transaction id, per-segment upgrades, passengers, fare summary,
 * product attributes, booking email and an amount-changed flag. Each list is bound from repeated
 * elements placed directly under POUQuoteSummary.
 */
package com.ba.mobile.connect.xml.upgrade;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "POUQuoteSummary", strict = false)
public class POUQuoteSummary {

    @Element(name = "TransactionID", required = false)
    public String transactionID;

    @ElementList(name = "POUFlightSegmentUpgrade", inline = true, required = false)
    public List<POUFlightSegmentUpgrade> flightSegmentUpgrade;

    @ElementList(inline = true, name = "Passengers", required = false)
    public List<Passenger> passengers;

    /**
     * The field has the same name as its type, FareSummary, and getFareSummary returns it.
     */
    @Element(name = "FareSummary", required = false)
    public FareSummary FareSummary;

    @ElementList(inline = true, name = "ProductAttribute", required = false)
    public List<ProductAttribute> productAttributes;

    @Element(name = "BookingEmailAddress", required = false)
    public String bookingEmailAddress;

    /**
     * Read from the POUAmountChanged element. As a primitive it is false when that element is
     * absent.
     */
    @Element(name="POUAmountChanged", required=false)
    public boolean upgradeAmountChanged;

    public FareSummary getFareSummary() {
        return FareSummary;
    }

    /**
     * Unlike POUOfferDetails, these list getters return the parsed field as it is, which is null
     * when no matching elements were present.
     */
    public List<POUFlightSegmentUpgrade> getFlightSegmentUpgrade() {
        return flightSegmentUpgrade;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public List<ProductAttribute> getProductAttributes() {
        return productAttributes;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

}
