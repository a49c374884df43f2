/*
 * One passenger entry of a booking request, filled through its setters. The fields are protected,
 * so code in the same package can also write them directly, as populateBookingPassengers does when
 * it sets leadPassenger on the first adult.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.json.nfs.customerdetails.CustomerDetails;

public class BookingPassenger
{

	protected CustomerDetails customerDetails;
	protected boolean leadPassenger;
	protected String passengerID;
	protected boolean payer;
	protected boolean saveAsTravelCompanion;

	public BookingPassenger()
	{
	}

	public void setCustomerDetails( CustomerDetails customerDetails )
	{
		this.customerDetails = customerDetails;
	}

	public void setLeadPassenger( boolean leadPassenger )
	{
		this.leadPassenger = leadPassenger;
	}

	public void setPassengerID( String passengerID )
	{
		this.passengerID = passengerID;
	}

	public void setPayer( boolean payer )
	{
		this.payer = payer;
	}

	public void setSaveAsTravelCompanion( boolean saveAsTravelCompanion )
	{
		this.saveAsTravelCompanion = saveAsTravelCompanion;
	}

}
