/*
 * Holds one passenger's result: an optional error, the passenger request details, and zero or more
 * PassengerDCSInformation records that appear inline without a wrapping element.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PassengerApplicabilityDetails", strict = false)
public class PassengerInformationRetrievalResponseDetails {

	@Element(name = "Error", required = false)
	protected CAPError error;

	@Element(name = "PassengerRequestDetails", required = false)
	protected PassengerInformationRetrievalRequestDetails passengerRequestDetails;

	@ElementList(name = "PassengerDCSInformation", required = false, inline = true)
	protected List<PassengerDCSRecord> passengerDCSInformation;

}
