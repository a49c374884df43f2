/*
 * Pairs a booking status with the booked cabin class, with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

public class FlightBooking {

    protected BookingStatus bookedStatus;
    protected CabinRestrictionClass bookedCabinClass;

    public FlightBooking() {
    }
}
