package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.ErrorReporter;

@Root(name = "TicketDetails", strict = false)
public class TicketDetails {

	@Element(name = "ETicket", required = false)
	protected boolean eTicket;

	@Element(name = "TicketNumber", required = false)
	protected String ticketNumber;

	/**
	 * Gets the value of the ticketNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTicketNumber() {
		return ticketNumber;
	}

	/**
	 * Gets the ticket number with a dash inserted after the third character when
	 * it is longer than five characters.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormattedTicketNumber() {
		try {
			if (ticketNumber != null) {
				StringBuffer stringBuffer = new StringBuffer(ticketNumber);
				// Only values longer than five characters get a dash, which also keeps index 3 in
				// range: "1234567" becomes "123-4567", while "12345" is returned unchanged.
				if (ticketNumber.length() > 5) {
					stringBuffer.insert(3, '-');
				}

				return stringBuffer.toString();
			}

		} catch (Exception e) {
			// After reporting, falls through and returns the unformatted number.
			ErrorReporter.report(e, true);
		}

		return ticketNumber;
	}

	/**
	 * Gets the value of the eTicket property.
	 * 
	 */
	public boolean isETicket() {
		return eTicket;
	}

}
