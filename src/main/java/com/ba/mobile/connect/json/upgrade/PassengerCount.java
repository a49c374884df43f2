/*
 * Passenger counts split into adults, young adults, children and infants.
 */
package com.ba.mobile.connect.json.upgrade;

public class PassengerCount {
    public int numberOfAdults;
    public int numberOfChildren;
    public int numberOfInfants;
    public int numberOfYoungAdults;
}
