/*
 * Builds a SOAP request for one flight segment, found by flightId and bookingReference among all
 * bookings held by BookingManager. The body holds the client identifier, channel details, flight
 * identifier, booking reference with company, and departure, arrival and passenger details. Four
 * of those fragments are drawn from that one segment. The mob and taut prefixes pair with
 * namespaces in createSoapEnvelopeXmlnsItems, and replies are parsed into a SoapEnvelope.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookingManager;
import unnamed.FlightSegmentHelper;
import unnamed.R_string;
import unnamed.ServerResponse;

public class IssueBoardingPassECMessageFactory extends ServerMessageFactoryImpl
{

    @Override
    public ServerResponse createResponseObject()
    {
        return new SoapEnvelope();
    }

    @Override
    public String buildBody(Map<String, Object> pRequestParameters)
    {
        StringBuilder lRequestBody = new StringBuilder();
        String lFlightId = (String) pRequestParameters.get("flightId");
        String lBookingRef = (String) pRequestParameters.get("bookingReference");

        // The segment is looked up once and reused by the flight identifier, departure, arrival
        // and passenger fragments, so all four describe the same segment.
        FlightSegment lFlightDetails = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(), lFlightId, lBookingRef);

        // The append order is the element order in the body, so moving a line reorders the XML
        // sent.
        lRequestBody.append(RequestHelper.buildClientIdentifier());
        lRequestBody.append(RequestHelper.getChannelDetails());
        lRequestBody.append(RequestHelper.getFlightIdentifier(lFlightDetails));
        // Uses the element form of the booking reference, not buildBookingReference as the other
        // SOAP factories here do.
        lRequestBody.append(RequestHelper.buildBookingReferenceWithCompany(lBookingRef));
        lRequestBody.append(RequestHelper.getDepartureDetails(lFlightDetails));
        lRequestBody.append(RequestHelper.getArrivalDetails(lFlightDetails));
        lRequestBody.append(RequestHelper.getPassengerDetails(lFlightDetails));

        return lRequestBody.toString();
    }

    @Override
    public List<String[]> createBodyOuterItems()
    {
        // Two {prefix, element name} pairs; each prefix must also be a key in
        // createSoapEnvelopeXmlnsItems.
        List<String[]> lSoapActions = new ArrayList<String[]>();
        lSoapActions.add(new String[]
                { "mob", "authenticateAndIssueBoardingPass" });
        lSoapActions.add(new String[]
                { "taut", "AuthenticateAndIssueBoardingPassRequest" });

        return lSoapActions;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems()
    {
        // The keys must match the prefixes used in createBodyOuterItems.
        Map<String, String> lNamespaceList = new HashMap<String, String>();
        lNamespaceList.put("mob", "http://www.ba.com/wsdl/mobilecustomercontrollerv1");
        lNamespaceList.put("taut", "http://www.ba.com/schema/ws/tAuthenticateAndIssueBoardingPassV1");

        return lNamespaceList;
    }

    @Override
    public int getRetryCount()
    {
        return R_string.mfl_issue_boarding_pass_error_general_message;
    }

    @Override
    public int getTimeoutSeconds()
    {
        return -1;
    }
}
