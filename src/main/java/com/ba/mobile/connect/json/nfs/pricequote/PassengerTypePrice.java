package com.ba.mobile.connect.json.nfs.pricequote;

import com.ba.mobile.connect.xml.sub.AgeCategory;

/**
 * Price for one age category. flightPrice may be null, so check it before reading amounts.
 */
public class PassengerTypePrice {

    protected AgeCategory passengerAgeCategory;
    protected FlightPrice flightPrice;

    /**
     * Gets the value of the passengerAgeCategory property.
     *
     */
    public AgeCategory getPassengerAgeCategory() {
        return passengerAgeCategory;
    }

    /**
     * Gets the value of the flightPrice property.
     *
     * @return possible object is
     * {@link FlightPrice }
     */
    public FlightPrice getFlightPrice() {
        return flightPrice;
    }

}
