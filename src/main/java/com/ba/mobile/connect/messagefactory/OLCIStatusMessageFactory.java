/*
 * Builds a SOAP request that asks a boarding-pass service to authenticate a passenger and issue a
 * boarding pass for one flight segment, sends it, and reads the reply. The current login state
 * picks one of two envelopes: a single-booking or vanilla-member login sends a customer name under
 * the non-exec operation, and any other login sends a username or card number with a password or
 * PIN. sendRequest builds the request with createRequest, repeats the same login-state check to
 * pick the matching endpoint, and returns the raw response text. parseResponse turns such text
 * into an OLCIStatusDetails. Demo credentials are answered from a bundled asset without any
 * network call.
 */
package com.ba.mobile.connect.messagefactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.HttpUtils;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.connect.xmlhandler.OLCIStatusXmlHandler;
import com.ba.mobile.data.Utils;
import com.ba.mobile.data.Utils.LoggedInState;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.FlightSegment;
import com.ba.mobile.model.OLCIStatusDetails;
import com.ba.mobile.utils.DataConversion;

import java.io.InputStream;

public class OLCIStatusMessageFactory {
	public static final int DEFAULT_TIMEOUT = 20;

	/**
	 * The first two arguments fill the first two placeholders, so in the non-exec template they
	 * become FirstName and LastName, and in the other template the user name and password. Login
	 * state is read here from Utils and BookingManager, and sendRequest reads it again to choose
	 * the URL.
	 */
	public static String createRequest(String username, String password, FlightSegment seg) {

		StringBuffer sb;

		if (LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(Utils.getLogonState()) || BookingManager.getInstance().getLoginDetails().isVanillaMember) {
			sb = new StringBuffer("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.ba.com/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.ba.com/schema/ws/tAuthenticateAndIssueNonExecBoardingPassV1\">\n");
			sb.append("   <soapenv:Header/>\n");
			sb.append("   <soapenv:Body>\n");
			sb.append("      <mob:authenticateAndIssueNonExecBoardingPass>\n");
			sb.append("         <taut:AuthenticateAndIssueNonExecBoardingPassRequest>\n");
			sb.append("            <CustomerName>\n");
			sb.append("               <FirstName>%s</FirstName>\n");
			sb.append("               <LastName>%s</LastName>\n");
			sb.append("            </CustomerName>\n");
			sb.append("            <ClientIdentifier>Android</ClientIdentifier>\n");
			sb.append("            <FlightSegment>\n");
			sb.append("               <FlightIdentifier>\n");
			sb.append("                  <CarrierCode>%s</CarrierCode>\n");
			sb.append("                  <FlightNumber>%s</FlightNumber>\n");
			sb.append("               </FlightIdentifier>\n");
			sb.append("               <BoardingAirportCode>%s</BoardingAirportCode>\n");
			// The date and time are joined with a literal T, and seconds are always written as
			// :00, so a departureTime of "09:30" becomes "09:30:00" after the date.
			sb.append("               <BoardingDateTime>%sT%s:00</BoardingDateTime>\n");
			sb.append("               <DisembarkingAirportCode>%s</DisembarkingAirportCode>\n");
			sb.append("               <BookingStatusCode>%s</BookingStatusCode>\n");
			sb.append("               <CabinClassCode>%s</CabinClassCode>\n");
			sb.append("            </FlightSegment>\n");
			sb.append("            <BookingReference>\n");
			sb.append("               <ReferenceID>%s</ReferenceID>\n");
			sb.append("               <CompanyID>1A</CompanyID>\n");
			sb.append("            </BookingReference>\n");
			sb.append("            <SoldFlightDetails>\n");
			sb.append("               <CarrierCode>%s</CarrierCode>\n");
			sb.append("               <FlightNumber>%s</FlightNumber>\n");
			sb.append("            </SoldFlightDetails>\n");
			sb.append("            <TicketDetails>\n");
			sb.append("               <TicketNumber>%s</TicketNumber>\n");
			sb.append("               <ETicket>%s</ETicket>\n"); // 'false' for paper ticket, otherwise 'true'
			sb.append("            </TicketDetails>\n");
			// This placeholder takes either a whole DepartureTerminal element or an empty string,
			// which leaves a blank line in the envelope.
			sb.append("            %s\n");
			sb.append("         </taut:AuthenticateAndIssueNonExecBoardingPassRequest>\n");
			sb.append("      </mob:authenticateAndIssueNonExecBoardingPass>\n");
			sb.append("   </soapenv:Body>\n");
			sb.append("</soapenv:Envelope>\n");
		} else {
			// This template has the same placeholders in the same order as the one above, so the
			// single String.format call below fits whichever template was chosen.
			sb = new StringBuffer("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.ba.com/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.ba.com/schema/ws/tAuthenticateAndIssueBoardingPassV1\">\n");
			sb.append("   <soapenv:Header/>\n");
			sb.append("   <soapenv:Body>\n");
			sb.append("      <mob:authenticateAndIssueBoardingPass>\n");
			sb.append("         <taut:AuthenticateAndIssueBoardingPassRequest>\n");
			sb.append("            <UserNameOrMembershipCardNumber>%s</UserNameOrMembershipCardNumber>\n");
			sb.append("            <PasswordOrExecClubPINNumber>%s</PasswordOrExecClubPINNumber>\n");
			sb.append("            <ClientIdentifier>Android</ClientIdentifier>\n");
			sb.append("            <FlightSegment>\n");
			sb.append("               <FlightIdentifier>\n");
			sb.append("                  <CarrierCode>%s</CarrierCode>\n");
			sb.append("                  <FlightNumber>%s</FlightNumber>\n");
			sb.append("               </FlightIdentifier>\n");
			sb.append("               <BoardingAirportCode>%s</BoardingAirportCode>\n");
			sb.append("               <BoardingDateTime>%sT%s:00</BoardingDateTime>\n");
			sb.append("               <DisembarkingAirportCode>%s</DisembarkingAirportCode>\n");
			sb.append("               <BookingStatusCode>%s</BookingStatusCode>\n");
			sb.append("               <CabinClassCode>%s</CabinClassCode>\n");
			sb.append("            </FlightSegment>\n");
			sb.append("            <BookingReference>\n");
			sb.append("               <ReferenceID>%s</ReferenceID>\n");
			sb.append("               <CompanyID>1A</CompanyID>\n");
			sb.append("            </BookingReference>\n");
			sb.append("            <SoldFlightDetails>\n");
			sb.append("               <CarrierCode>%s</CarrierCode>\n");
			sb.append("               <FlightNumber>%s</FlightNumber>\n");
			sb.append("            </SoldFlightDetails>\n");
			sb.append("            <TicketDetails>\n");
			sb.append("               <TicketNumber>%s</TicketNumber>\n");
			sb.append("               <ETicket>%s</ETicket>\n"); // 'false' for paper ticket, otherwise 'true'
			sb.append("            </TicketDetails>\n");
			sb.append("            %s\n");
			sb.append("         </taut:AuthenticateAndIssueBoardingPassRequest>\n");
			sb.append("      </mob:authenticateAndIssueBoardingPass>\n");
			sb.append("   </soapenv:Body>\n");
			sb.append("</soapenv:Envelope>\n");
		}

		String departureTerminalElement = ""; // DepartureTerminal
												// is
												// optional
		if (seg.departureTerminal != null && !seg.departureTerminal.equals("")) {
			departureTerminalElement = "<DepartureTerminal>" + seg.departureTerminal + "</DepartureTerminal>";
		}

		// The arguments must follow the placeholder order: 16 values for 16 %s. FlightIdentifier
		// gets the operating carrier and flight number, and SoldFlightDetails gets the marketed
		// ones. Only the two credential values pass through escapeXml.
		String request = String.format(sb.toString(), escapeXml(username), escapeXml(password), seg.operatingCarrierCode, seg.operatingFlightNumber, seg.departureAirportCode,
				seg.departureDate, seg.departureTime, seg.destinationAirportCode, seg.statusCode, seg.cabinCode, seg.associatedBookingRef, seg.carrierCode,
				seg.flightNumber, seg.ticketNumber, seg.isEticket ? "true" : "false", departureTerminalElement);
		return request;

	}

	// Escapes user-entered text so it cannot alter the SOAP envelope structure
	private static String escapeXml(String value) {
		// htmlEncode replaces <, >, &, ' and " with entities, so "a&b" becomes "a&amp;b". A null
		// value is returned as null.
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	/**
	 * Any exception from parsing is first reported to analytics and then rethrown unchanged, so
	 * callers still see the failure. On success the result is whatever the handler built.
	 */
	public static OLCIStatusDetails parseResponse(String response) throws Exception {
		OLCIStatusDetails out = null;
		try {
			OLCIStatusXmlHandler myHandler = new OLCIStatusXmlHandler();
			myHandler.parse(response);
			out = myHandler.getParsedData();
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
			throw e;
		}
		return out;
	}

	/**
	 * Returns the unparsed response text, and any I/O or HTTP failure propagates to the caller.
	 * The request is always built, even when the demo branch below never sends it.
	 */
	public static String sendRequest(Context ctx, String username, String password, FlightSegment segment) throws Exception {
		String request = OLCIStatusMessageFactory.createRequest(username, password, segment);
		String url = "";

		LoggedInState logInState = Utils.getLogonState();

		// The endpoint follows the same choice as the request template in createRequest.
		if (LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(logInState) || BookingManager.getInstance().getLoginDetails().isVanillaMember) {
			// Endpoints are looked up by key in URLS, so "nonECboardingPass" must pair with the
			// non-exec template and "boardingPass" with the other one.
			url = URLS.getUrl("nonECboardingPass");
		} else {
			url = URLS.getUrl("boardingPass");
		}

		// In debug builds only, a configured service URL replaces the fixed production host name
		// in the endpoint. A null or empty setting keeps the endpoint unchanged.
		if (Utils.debug) {
			String serviceUrl = Utils.getServiceUrl();
			if (serviceUrl != null && !serviceUrl.equals("")) {
				url = url.replace("www.britishairways.com", serviceUrl);
			}
			Log.d("OLCIStatusMessageFactory", "sending to " + url);
		}

		String resp = "";

		// Demo credentials are answered from a bundled sample response
		if ((username.equalsIgnoreCase("demo") && password.equalsIgnoreCase("demo")) || (username.equalsIgnoreCase("regdemo") && password.equalsIgnoreCase("regdemo"))) {
			// The asset content is returned as the response, in place of an HTTP call.
			InputStream inputStream = ctx.getAssets().open("BoardingPass.xml");
			try {
				resp = DataConversion.convertInputStreamToString(inputStream);
			} finally {
				// The stream is closed in finally, so it is released even if the conversion
				// throws.
				inputStream.close();
			}
		} else {
			resp = HttpUtils.getUrlContents(url, request, false);
		}

		// The response is logged in every build, not only when Utils.debug is set.
		Log.d("OLCIStatusMessageFactory", "response " + resp);
		return resp;
	}
}
