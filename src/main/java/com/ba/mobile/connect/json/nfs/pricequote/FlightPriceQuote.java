package com.ba.mobile.connect.json.nfs.pricequote;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level quote holding the total, the per-passenger-type prices and the currency.
 */
public class FlightPriceQuote {

    protected String currencyCode;
    protected FlightPrice totalPrice;
    protected List<PassengerTypePrice> passengerTypeTicketValue;
    protected boolean hboFare;

    /**
     * Gets the value of the currencyCode property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Gets the value of the totalPrice property.
     *
     * @return possible object is
     * {@link FlightPrice }
     */
    public FlightPrice getTotalPrice() {
        // May be null, and callers must check before calling getTotalAmount.
        return totalPrice;
    }

    /**
     * Gets the value of the passengerTypeTicketValue property.
     */
    public List<PassengerTypePrice> getPassengerTypeTicketValue() {
        // Never null. The created list is kept, so later additions stay on this object.
        if (passengerTypeTicketValue == null) {
            passengerTypeTicketValue = new ArrayList<>();
        }
        return this.passengerTypeTicketValue;
    }

    /**
     * Gets the value of the hboFare property.
     */
    public boolean isHboFare() {
        // Reads false unless it is set.
        return hboFare;
    }
}
