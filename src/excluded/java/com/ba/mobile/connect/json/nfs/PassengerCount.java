/*
 * Copies the four passenger counts from the booking manager's current passenger selection when
 * constructed, so an instance keeps those numbers even if the selection later changes.
 */
package com.ba.mobile.connect.json.nfs;

import unnamed.BookingManager;

public class PassengerCount
{
	int numberOfAdults;

	int numberOfYoungAdults;

	int numberOfChildren;

	int numberOfInfants;

	public PassengerCount()
	{
        // Each count is read through its own singleton lookup, one after another.
        this.numberOfAdults = BookingManager.getInstance().getPassengerSelection().getNumberOfAdults();
        this.numberOfYoungAdults = BookingManager.getInstance().getPassengerSelection().getNumberOfYoungAdults();
        this.numberOfChildren = BookingManager.getInstance().getPassengerSelection().getNumberOfChildren();
        this.numberOfInfants = BookingManager.getInstance().getPassengerSelection().getNumberOfInfants();
	}
}
