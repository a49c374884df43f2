/*
 * Pairs a passenger age category with its flight price, as plain fields without accessors.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.json.nfs.pricequote.FlightPrice;
import com.ba.mobile.connect.xml.sub.AgeCategory;

public class PassengerTypeTicketValue 
{

	protected AgeCategory passengerAgeCategory;
	
	protected FlightPrice flightPrice;

}
