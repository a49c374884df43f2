/*
 * Gathers optional identifying data for one passenger, from passport and name to booking, ticket,
 * loyalty and infant details. Because strict is false, unknown child elements are skipped rather
 * than failing the parse.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PassengerIdentifierDetails", strict = false)
public class PassengerIdentifierDetails {

	@Element(name = "PassportNumber", required = false)
	protected String passportNumber;

	@Element(name = "PassengerName", required = false)
	protected FullPersonName2 passengerName;

	/**
	 * Kept as raw text, and no accessor here converts it to AgeCategory.
	 */
	@Element(name = "PassengerAgeCategory", required = false)
	protected String passengerAgeCategory;

	@Element(name = "PassengerAcceptanceNumber", required = false)
	protected String passengerAcceptanceNumber;

	@Element(name = "BookingReference", required = false)
	protected BookingReference bookingReference;

	@Element(name = "TicketInformation", required = false)
	protected TicketInformation ticketInformation;

	/**
	 * FrequentTravellerInformation elements repeat directly inside this element, and there is no
	 * lazy getter here.
	 */
	@ElementList(name = "FrequentTravellerInformation", required = false, inline = true)
	protected List<LoyaltyEnrolmentProgrammeDetails> frequentTravellerInformation;

	@Element(name = "InfantIdentifierDetails", required = false)
	protected InfantIdentifierDetails infantIdentifierDetails;

}
