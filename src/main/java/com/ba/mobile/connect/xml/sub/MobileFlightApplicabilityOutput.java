/*
 * Holds a parsed FlightApplicabilityOutput element with two check-in flags, optional flight
 * details and per-passenger entries; it has no accessors, so only this package or subclasses can
 * read the fields.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "FlightApplicabilityOutput", strict = false)
public class MobileFlightApplicabilityOutput {

	/**
	 * A missing CheckinAvailable or CheckinApplicable element leaves its flag at false.
	 */
	@Element(name = "CheckinAvailable", required = false)
	protected boolean checkinAvailable;

	@Element(name = "CheckinApplicable", required = false)
	protected boolean checkinApplicable;

	@Element(name = "FlightApplicabilityDetails", required = false)
	protected FlightApplicabilityDetails flightApplicabilityDetails;

	/**
	 * With inline set, each PassengerApplicabilityDetails element sits directly inside this one,
	 * with no wrapping list element.
	 */
	@ElementList(name = "PassengerApplicabilityDetails", required = false, inline = true)
	protected List<PassengerInformationRetrievalResponseDetails> passengerApplicabilityDetails;

}
