/*
 * Builds the SOAP request that asks the boarding pass service to check in one flight segment and
 * issue its pass, sends it, and parses the XML reply. sendRequest is the entry point. It builds
 * the envelope with createRequest and picks the endpoint from the current logon state. It then
 * either posts the request through getUrlContents or, for the demo credentials, reads a stored
 * reply from the app assets. createRequest and sendRequest both read Utils.getLogonState, so the
 * template and the endpoint match. parseResponse turns a reply into an OLCIStatusDetails, or
 * returns null when parsing fails.
 */
package com.ba.mobile.boardingpass;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.HttpUtils;
import com.ba.mobile.URLS;
import com.ba.mobile.Utils;
import com.ba.mobile.login.FlightSegment;
import com.ba.mobile.utils.DataConversion;

import java.io.InputStream;
import java.util.HashMap;

public class OLCIStatusMessageFactory {

	public static final int DEFAULT_TIMEOUT = 20;
	
	/**
	 * Both templates have the same sixteen placeholders in the same order, so one String.format
	 * call below fills either of them.
	 */
	public static String createRequest(String username, String password, FlightSegment seg) {
		StringBuffer sb;

		// Non-Executive Club customers are identified by name, members by their credentials
		Utils.LoggedInState logInState = Utils.getLogonState();
		// In this state the first two placeholders are FirstName and LastName. The username and
		// password arguments therefore carry the customer's first and last name rather than login
		// credentials.
		if (Utils.LoggedInState.NON_EXEC.equals(logInState)) {
			sb = new StringBuffer("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.carrier.example/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.carrier.example/schema/ws/tAuthenticateAndIssueNonExecBoardingPassV1\">\n");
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
			// The date and time are joined with a literal T and the seconds are set to zero. For
			// example, departureTime "09:30" produces a value ending in "T09:30:00", so the time
			// must hold hours and minutes only.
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
			sb.append("               <ETicket>%s</ETicket>\n");
			sb.append("            </TicketDetails>\n");
			// Takes the optional DepartureTerminal element, or an empty string when there is no
			// terminal.
			sb.append("            %s\n");
			sb.append("         </taut:AuthenticateAndIssueNonExecBoardingPassRequest>\n");
			sb.append("      </mob:authenticateAndIssueNonExecBoardingPass>\n");
			sb.append("   </soapenv:Body>\n");
			sb.append("</soapenv:Envelope>\n");
		} else {
			// Used for every logon state other than NON_EXEC, including LOGGED_IN.
			sb = new StringBuffer("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.carrier.example/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.carrier.example/schema/ws/tAuthenticateAndIssueBoardingPassV1\">\n");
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
			sb.append("               <ETicket>%s</ETicket>\n");
			sb.append("            </TicketDetails>\n");
			sb.append("            %s\n");
			sb.append("         </taut:AuthenticateAndIssueBoardingPassRequest>\n");
			sb.append("      </mob:authenticateAndIssueBoardingPass>\n");
			sb.append("   </soapenv:Body>\n");
			sb.append("</soapenv:Envelope>\n");
		}
		
		String departureTerminalElement = "";
		// A null or empty terminal gives an empty string, so the request never contains an empty
		// DepartureTerminal element.
		if((seg.departureTerminal != null) && !seg.departureTerminal.equals("")) {
			departureTerminalElement = "<DepartureTerminal>" + seg.departureTerminal + "</DepartureTerminal>";
		}
		
		// The arguments must follow the placeholder order in the template. Only username and
		// password go through escapeXml. ETicket becomes the text true or false.
		String request = String.format(sb.toString()
				, escapeXml(username)
				, escapeXml(password)
				, seg.operatingCarrierCode
				, seg.operatingFlightNumber
				, seg.departureAirportCode
				, seg.departureDate
				, seg.departureTime
				, seg.destinationAirportCode				
				, seg.statusCode
				, seg.cabinCode
				, seg.associatedBookingRef
				, seg.carrierCode
				, seg.flightNumber
				, seg.ticketNumber
				, (seg.isEticket ? "true" : "false")
				, departureTerminalElement				
		);
		return request;
	}

	// Escapes XML special characters in user-supplied values
	private static String escapeXml(String value) {
		// A null value stays null, and String.format then writes the text null into the envelope.
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first, so that the ampersands added by later replacements are
		// not escaped again. For example, "<" becomes "&lt;" and not "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	public static OLCIStatusDetails parseResponse(String response) {
		OLCIStatusDetails details=null;
		try {
			OLCIStatusXmlHandler myHandler = new OLCIStatusXmlHandler();
			myHandler.parse(response);
			details = myHandler.getParsedData();
		} catch (Exception e) {
			// Any exception from the handler is printed and swallowed, so the caller gets null and
			// never a partly filled object.
			e.printStackTrace();
		}
		
		return details;
	}
	
	/** 
	 * Sends the boarding pass request and returns the response as a string.
	 * If both username and password are "demo" then the response is taken from the assets directory. 
	 */
	public static String sendRequest(Context ctx, String username, String password, FlightSegment segment) throws Exception {
		String resp;
		// The request is built before the demo check, so it is built even when the demo reply is
		// used.
		String request = createRequest(username, password, segment);
		String url = "";
		Utils.LoggedInState logInState = Utils.getLogonState();
		// For any logon state other than these two, url stays empty.
		if (Utils.LoggedInState.LOGGED_IN.equals(logInState)) {
			url = URLS.getUrl("boardingPass");
		} else if (Utils.LoggedInState.NON_EXEC.equals(logInState)) {
			url = URLS.getUrl("nonECboardingPass");
		}
		// In debug builds, a configured service URL replaces the default host name in the
		// endpoint. An unset or empty value keeps the default.
		if (Utils.debug) {
			String serviceUrl=Utils.getServiceUrl();
			if (serviceUrl!=null && !serviceUrl.equals("")) {
				url = url.replace("www.flights.example", serviceUrl);
			}
			Log.d("OLCIStatusMessageFactory", "sending to " + url);
		}
		
		// The demo check is exact and case-sensitive, and it does not depend on the logon state.
		if(username.equals("demo") && password.equals("demo"))
		{
			// Demo credentials: read a canned response from the assets
		    InputStream is = ctx.getAssets().open("BoardingPass.xml");
		    // The asset stream is closed even if the conversion throws. Errors from opening or
		    // reading the asset pass to the caller.
		    try {
		    resp = DataConversion.convertInputStreamToString(is);
		    } finally {
		    	is.close();
		    }
		}
		else
		{
			// This path does not throw. Network failures come back as an empty string.
			resp = getUrlContents(url, request);
		}
		
		Log.d("OLCIStatusMessageFactory", "response " + resp);
		return resp;
	}


	/** 
	 * Posts the request to the supplied url and returns the response as a string,
	 * or an empty string on failure.
	 */
	public static String getUrlContents(String theUrl, String request) {
		StringBuilder content = new StringBuilder();
		// many of these calls can throw exceptions, so i've just
		// wrapped the whole thing in a try/catch block. 
		
		GoogleAnalyticsHelper.sendUpdates();
		try {
			HashMap<String,String> requestHeaders = new HashMap<String,String>();
			// Marks the body as SOAP XML in UTF-8 and sends the app's user agent string.
			requestHeaders.put("Content-Type", "application/soap+xml;charset=UTF-8");
			requestHeaders.put("User-Agent", Utils.getUserAgent());
			String resp = HttpUtils.postContents(theUrl, requestHeaders, request);
			content.append(resp);

		} catch (Exception e){
		  // On any exception content stays empty, so the method returns an empty string.
		  e.printStackTrace();
		}

		return content.toString();
	}
	

}
