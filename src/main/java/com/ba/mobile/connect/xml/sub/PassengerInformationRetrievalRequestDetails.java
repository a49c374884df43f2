/*
 * Names a passenger through nested identifier details, a client reference, a name and a unique
 * reference. Each is optional, there are no accessors, and nothing checks that any of them is
 * present.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PassengerRequestDetails", strict = false)
public class PassengerInformationRetrievalRequestDetails {

	@Element(name = "PassengerIdentifierDetails", required = false)
	protected PassengerIdentifierDetails passengerIdentifierDetails;

	@Element(name = "ClientPassengerReference", required = false)
	protected String clientPassengerReference;

	@Element(name = "PassengerName", required = false)
	protected FullPersonName2 passengerName;

	@Element(name = "UniquePassengerReference", required = false)
	protected String uniquePassengerReference;

}
