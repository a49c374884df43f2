package com.ba.mobile.connect.xml.sub;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "BookingRecord", strict = false)
public class MobileBookingRecord {

	@Element(name = "BookingReference", required = false)
	protected BookingReference bookingReference;

	@Element(name = "MobilePassenger", required = false)
	protected PassengerForMobileCheckIn mobilePassenger;

	@Element(name = "Itinerary", required = false)
	protected Itinerary itinerary;

	/**
	 * Inline: each CustomerRole element sits directly under BookingRecord.
	 */
	@ElementList(name = "CustomerRole", required = false, inline = true)
	protected List<CustomerRole> customerRole;

	/**
	 * A primitive, so a missing HolidayBooking element leaves it false rather than unknown.
	 */
	@Element(name = "HolidayBooking", required = false)
	protected boolean holidayBooking;

	/**
	 * Gets the value of the bookingReference property.
	 * 
	 * @return possible object is {@link BookingReference }
	 * 
	 */
	public BookingReference getBookingReference() {
		return bookingReference;
	}

	/**
	 * Gets the value of the mobilePassenger property.
	 * 
	 * @return possible object is {@link PassengerForMobileCheckIn }
	 * 
	 */
	public PassengerForMobileCheckIn getMobilePassenger() {

		return mobilePassenger;
	}

	/**
	 * Gets the value of the itinerary property.
	 * 
	 * @return possible object is {@link Itinerary }
	 * 
	 */
	public Itinerary getItinerary() {
		return itinerary;
	}

	/**
	 * Gets the value of the customerRole property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside this object. This is why there is not a <CODE>set</CODE> method
	 * for the customerRole property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCustomerRole().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CustomerRole }
	 * 
	 * 
	 */
	public List<CustomerRole> getCustomerRole() {
		// Created on first access, so the result is never null. Items added to it stay on this
		// record.
		if (customerRole == null) {
			customerRole = new ArrayList<>();
		}
		return this.customerRole;
	}

	/**
	 * Converts {@link BookingReference} to {@link com.ba.mobile.connect.json.BookingReference}
	 */
	public com.ba.mobile.connect.json.BookingReference toJsonBookingReference() {
		// bookingReference is optional in the XML but must be set here, or this call throws a
		// NullPointerException. Only the reference ID and company ID are carried over.
		return new com.ba.mobile.connect.json.BookingReference(
				bookingReference.getReferenceID(), bookingReference.getCompanyID());
	}

}
