/*
 * Builds a SOAP request that authenticates a passenger and issues a boarding pass. submitBooking
 * copies the booking's flight id, reference and ticket number, the account title and the given
 * names into a data map. buildSoapEnvelope then takes the body from buildBody, the wrapping
 * elements from createBodyOuterItems and the namespaces from createSoapEnvelopeXmlnsItems.
 * buildBody finds the flight segment among all bookings held by BookingManager, so the booking
 * must already be stored there. Replies are read into a SoapEnvelope.
 */
package com.ba.mobile.connect.messagefactory;

import androidx.annotation.NonNull;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import unnamed.ServerResponse;
import unnamed.StringResourceIds;
import unnamed.FlightSegmentHelper;
import unnamed.AccountManager;
import unnamed.BookingManager;
import okhttp3.ResponseBody;
import unnamed.FlightBooking;
import unnamed.FlightBooker;

public class IssueBoardingPassNonECMessageFactory extends ServerMessageFactoryImpl implements FlightBooker {

    @Override
    @NonNull
    public ResponseBody submitBooking(@NonNull FlightBooking booking, String mFirstName, String mLastName) {
        // These keys must match the literal keys buildBody reads back. "title" is stored here but
        // buildBody never reads it.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("flightId",booking.getFlightId());
        dataMap.put("bookingReference",booking.getBookingReference());
        dataMap.put("ticketNumber",booking.getTicketNumber());
        dataMap.put("title",AccountManager.getInstance().getTitle4());
        dataMap.put("firstName",mFirstName);
        dataMap.put("lastName",mLastName);
        String body = buildSoapEnvelope(dataMap);
        MediaType mediaType = MediaType.parse("application/soap+xml");
        // The envelope string is returned wrapped as a body with the SOAP XML media type; nothing
        // is sent from this method.
        return ResponseBody.create(body, mediaType);
    }

    @Override
    public int getRetryCount() {
        return StringResourceIds.mfl_issue_boarding_pass_error_general_message;
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }

    @Override
    public String buildBody(Map<String, Object> dataMap) {
        // The segment is matched on both flight id and booking reference across all bookings. It
        // feeds five of the seven fragments below.
        FlightSegment flightSegment = FlightSegmentHelper.findFlightSegment(BookingManager.getInstance().getAllBookings(),(String) dataMap.get("flightId"),(String) dataMap.get("bookingReference"));

        // The order of the concatenated fragments is the element order in the request body, so
        // reordering these calls changes the XML produced.
        return  RequestHelper.buildCustomerName((String) dataMap.get("firstName"),(String) dataMap.get("lastName"))+
        RequestHelper.buildClientIdentifier()+
        RequestHelper.buildDefaultFlightSegment(flightSegment)+
        RequestHelper.buildBookingReferenceWithCompany((String) dataMap.get("bookingReference"))+
        RequestHelper.buildSoldFlightDetails(flightSegment)+
        RequestHelper.buildTicketDetails(flightSegment,(String) dataMap.get("ticketNumber"))+
        RequestHelper.buildDepartureTerminal(flightSegment);
    }

    @Override
    public List<String[]> createBodyOuterItems() {
        // Each entry is a namespace prefix followed by an element name. Both prefixes, mob and
        // taut, need a matching entry in createSoapEnvelopeXmlnsItems.
        List<String[]> outerItems = new ArrayList<>();
        String[] item1 = new String[]{"mob","authenticateAndIssueNonExecBoardingPass"};
        outerItems.add(item1);
        String[] item2 = new String[]{"taut","AuthenticateAndIssueNonExecBoardingPassRequest"};
        outerItems.add(item2);
        return outerItems;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        // Each prefix is bound to a namespace URI here. A prefix used in createBodyOuterItems but
        // absent from this map would be unbound in the XML.
        Map<String, String> map = new HashMap<>();
        map.put("mob","http://www.ba.com/wsdl/mobilecustomercontrollerv1");
        map.put("taut","http://www.ba.com/schema/ws/tAuthenticateAndIssueNonExecBoardingPassV1");
        return map;
    }

    @Override
    public ServerResponse createResponseObject() {
        return new SoapEnvelope();
    }
}
