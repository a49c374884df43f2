/*
 * Combines a passenger name and age category read from XML with e-ticket status and a
 * ticket-number map. The e-ticket status and the map have no XML annotation, so only their setters
 * fill them.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.HashMap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PassengerForMobileCheckIn", strict = false)
public class PassengerForMobileCheckIn {

	@Element(name = "PassengerName", required = false)
	protected FullName passengerName;

	private boolean isEticket;

	@Element(name = "AgeCategory", required = false)
	protected String ageCategory;

	private HashMap<String, String> ticketNumber;

	/**
	 * Gets the value of the passengerName property.
	 * 
	 * @return possible object is {@link FullName }
	 * 
	 */
	public FullName getPassengerName() {
		return passengerName;
	}

	public AgeCategory getAgeCategory() {
		return AgeCategory.fromValue(ageCategory);
	}

	/**
	 * Returns null when no map has been set or the given passenger reference has no entry.
	 */
	public String getTicketNumber(String uniquePassengerReference) {
		String ticket = null;
		if (ticketNumber != null) {
			ticket = ticketNumber.get(uniquePassengerReference);
		}
		return ticket;
	}

	/**
	 * Keeps the caller's map itself, so later changes to it show up in lookups.
	 */
	public void setTicketNumber(HashMap<String, String> ticketNumber) {
		this.ticketNumber = ticketNumber;

	}

	public boolean isEticket() {
		return isEticket;
	}

	public void setEticket(boolean isEticket) {
		this.isEticket = isEticket;
	}

}
