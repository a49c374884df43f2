/*
 * Pairs a passenger age category with the flight price for that category, both set through
 * setters.
 */
package com.ba.mobile.connect.json.upgrade;

import unnamed.Money;

public class PassengerTypePrice {
    private Money flightPrice;
    public String passengerAgeCategory;

    public void setFlightPrice(Money money) {
        this.flightPrice = money;
    }

    public void setPassengerAgeCategory(String str) {
        this.passengerAgeCategory = str;
    }
}
