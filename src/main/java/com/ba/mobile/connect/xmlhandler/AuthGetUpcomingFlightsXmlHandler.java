/*
 * Turns the XML reply of the login and upcoming-flights call into a LoginDetails holding customer
 * data and bookings. parse resets the per-run state and feeds the string to a SAX reader that
 * calls back into startElement, characters and endElement. Those callbacks fill the booking and
 * segment under construction and raise error flags. After the document ends, parse maps the flags
 * and error code to a user-facing fault string. The mapping differs for single-booking login and
 * membership login, and getParsedData hands back the result.
 */
package com.ba.mobile.connect.xmlhandler;

import android.util.Log;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.data.AuthGetUpcomingFlightsConstants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.FlightSegment;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.utils.Messaging;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class AuthGetUpcomingFlightsXmlHandler extends DefaultHandler {
	/**
	 * Element names that open and close a booking record and a flight segment; other tags are
	 * matched by literal strings.
	 */
	private static String BOOKING_RECORD = "BookingRecord";
	private static String FLIGHT_SEGMENT = "FlightSegment";
private String currentElement;
	private String text;	
	/**
	 * Objects under construction while their elements are open; each is set back to null when it
	 * is added to its parent.
	 */
	public Booking currentBooking;
	public FlightSegment currentSegment;	
	public LoginDetails details;
	/**
	 * Context flags set by enclosing tags, so that shared child names such as CarrierCode,
	 * AirportCode and Code are routed to the right field.
	 */
	public boolean isDepartureElement;
	public boolean marketingFlightElement;
	public boolean inCabinCodeElement;	
	/**
	 * Set by a faultstring or WSError start tag; from then on endElement records only Reason, Code
	 * and faultstring text.
	 */
	public boolean errorLogin;
	/**
	 * Set by a faultstring or BookingError start tag; it is only consulted when the customer
	 * details turn out valid.
	 */
	public boolean errorGettingBookings;
	public String errorReason;
	public String errorCode;
	public boolean isSingleBookingLogin = false;

    /** Constructor. */
    public AuthGetUpcomingFlightsXmlHandler() {
       
    }
    /**
     * Chooses single-booking handling, which skips membership fields and judges success by whether
     * any booking was found.
     */
    public AuthGetUpcomingFlightsXmlHandler(boolean isSingleBookingLoginFlag) {
    	isSingleBookingLogin = isSingleBookingLoginFlag;
    }
	/**
	 * Parses the reply and leaves the outcome in details, with errorLogin and faultstring saying
	 * whether the login is usable. Parse failures are printed and swallowed, so the outcome is
	 * judged on whatever was read before the failure.
	 */
	public void parse(String xml) throws Exception {

		// initialise
		details = new LoginDetails();
		// Copied before parsing so the mode travels with the returned details.
		details.isSingleBookingLogin = isSingleBookingLogin;
		currentElement = null;		
		currentBooking = null;
		currentSegment = null;				
		isDepartureElement = false;
		errorLogin = false;
		errorReason = null;
		errorCode = null;
		text = "";
		
		// Parse the XML
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Namespace awareness makes the reader pass prefix-free localName values, which every tag
		// comparison in the callbacks relies on.
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		xr.setContentHandler(this);
		
		try {
			xr.parse(new InputSource( new StringReader(xml) ));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// In single-booking mode, one or more parsed bookings means success whatever error data
		// also arrived.
		if(isSingleBookingLogin)
		{
			if(details.bookings != null && details.bookings.size() >0)
			{
				details.errorLogin = false;
			}
			else
			{
				
				// MOB21011 and MOB21008 both map to the booking-not-found text; MOB21024 maps to
				// the all-flights-flown text.
				if(errorCode != null && errorCode.equalsIgnoreCase("MOB21011"))
				{
					details.errorLogin = true;
					if(Utils.debug) Log.e("AuthGetUpcomingFlts Error", "" + xml);
					details.faultstring = BritishAirwaysApplication.app.getResources()
							.getString(R.string.err_booking_not_found);
				}
				else if(errorCode != null && errorCode.equalsIgnoreCase("MOB21024"))
				{
					details.errorLogin = true;
					if(Utils.debug) Log.e("AuthGetUpcomingFlts Error", "" + xml);
					details.faultstring = BritishAirwaysApplication.app.getResources()
							.getString(R.string.err_all_flights_flown);
				}
				else if(errorCode != null && errorCode.equalsIgnoreCase("MOB21008"))
				{
					details.errorLogin = true;
					if(Utils.debug) Log.e("AuthGetUpcomingFlts Error", "" + xml);
					details.faultstring = BritishAirwaysApplication.app.getResources()
							.getString(R.string.err_booking_not_found);
				}
				else if(details.faultstring != null || errorCode != null || errorReason != null || details.faultreason != null)
				{
					details.errorLogin = true;
					if(Utils.debug) Log.e("AuthGetUpcomingFlts Error", "" + xml);
					details.faultstring = Messaging.GENERAL_NON_EXEC_LOGIN_ERROR;
						
				}
				else
				{
						
					// With no bookings and no error, a name alone still counts as a successful
					// login.
					if(details.firstname != null || details.surname != null)
					{
						details.errorLogin = false;
					}
					else
					{
						details.errorLogin = true;
						errorLogin = true;
						if(Utils.debug) Log.e("AuthGetUpcomingFlts Error", "" + xml);
						details.faultstring = Messaging.GENERAL_NON_EXEC_LOGIN_ERROR;
					}
					
				}
			}
		}
		else //enrollment login
		{

			// if we have a UCI number but no membership number assume is a vanilla login
			if (details.uci != null && details.memberNumber == null) {
				details.isVanillaMember = true;
				details.isECMember = false;
			} else {
				if (details.uci != null && details.memberNumber != null) {
					details.isECMember = true;
					details.isVanillaMember = false;
				}
			}


			// Valid customer details win over any login error flag raised during parsing.
			if (details.checkIsValidCustomerDetails()) {
				details.errorLogin = false;
				// A valid login may still carry booking retrieval errors, which are reported here.
				if (errorGettingBookings) {
					details.errorGettingBookings = true;
					details.faultstring = BritishAirwaysApplication.app.getString(R.string.err_order_retrieval);
				}

			} else if (errorLogin) {

				details.errorLogin = true;
				if (Utils.debug) {
					Log.e("AuthGetUpcomingFlts Error", "" + xml);
				}

				details.faultreason = errorReason;

				// These codes are matched case-sensitively by contains, unlike the
				// equalsIgnoreCase checks below.
				List<String> executiveClubErrors = Arrays.asList(
						"MOB21020",
						"MOB21021",
						"MOB21025",
						"MOB21026",
						"MOB21027",
						"MOB21028",
						"MOB21030");

				// Login not recognised
				if (errorCode != null && executiveClubErrors.contains(errorCode)) {
					details.faultstring = BritishAirwaysApplication.app
							.getString(R.string.err_login_not_recognised);

					// Login service down
				} else if (errorCode != null && errorCode
						.equalsIgnoreCase("MOB21022")) {
					details.faultstring = BritishAirwaysApplication.app
							.getString(R.string.err_login_service_down);

					// Exec club account locked
				} else if (errorCode != null && (errorCode
						.equalsIgnoreCase("MOB21003") || errorCode
						.equalsIgnoreCase("MOB003"))) {
					details.faultstring = BritishAirwaysApplication.app
							.getString(R.string.err_ec_customer_locked);

					// The server has responded with invalid xml.
				} else if (errorReason != null && (errorReason.indexOf(AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_INVALID_XML) != -1)) {
					details.faultstring = BritishAirwaysApplication.app
							.getString(R.string.err_login_not_recognised);

					// General error, could be anything
				} else {
					details.faultstring = BritishAirwaysApplication.app
							.getString(R.string.err_general_login);
				}

				// errorReason now holds the user-facing text, while faultreason keeps the server's
				// raw reason.
				errorReason = details.faultstring;
			} else {
				// Neither valid details nor an error element were seen, so the login fails with
				// reason "Unknown".
				details.faultreason = "Unknown";
				details.faultstring = BritishAirwaysApplication.app
						.getString(
								R.string.err_general_login);
				errorReason = details.faultstring;
				errorLogin = true;
				details.errorLogin = true;
			}
		}
	}
	
	/**
	 * Returns the details built by the last parse call; before any call it is null.
	 */
	public LoginDetails getParsedData() {
		if(Utils.debug) Log.d("getParsedData", "start and end");
		return details;
	}
	
	// ===========================================================
    // Inherited methods
    // ===========================================================

    
	@Override
	public void startDocument() throws SAXException {
				      		
	}

    @Override
    public void endDocument() throws SAXException {
    	
    }

	
	/**
	 * Clearing text at each start tag means a parent element's text only keeps characters that
	 * follow its last child.
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {			
		
		// set the current element
		currentElement = localName;
		
		// initialise text to nothing
		text = "";
		
		// initialise current booking
		if (currentElement.equals(BOOKING_RECORD)) {
			currentBooking = new Booking();
		}
				
		// initialise current flight
		if (currentElement.equals(FLIGHT_SEGMENT)) {
			currentSegment = new FlightSegment();
			// Copies the booking reference read so far, so ReferenceID must close earlier in the
			// record for the segment to get it; a FlightSegment needs an open BookingRecord.
			currentSegment.associatedBookingRef = currentBooking.reference;
		}
		
		// this is a periodic check to see what "air segment" we are in
		if (currentElement.equals("MarketedFlight")) {marketingFlightElement = true;}
		// MarketedFlight and OperatedFlight toggle which carrier and flight-number fields get
		// filled; DepartureAirport and ArrivalAirport do the same for airport and city fields.
		if (currentElement.equals("OperatedFlight")) {marketingFlightElement = false;}
		if (currentElement.equals("DepartureAirport")) {isDepartureElement = true;}
		if (currentElement.equals("ArrivalAirport")) {isDepartureElement = false;}
		if (currentElement.equals("Cabin")) {inCabinCodeElement = true;}	
				
		// error handling for errors logging in		
		if (currentElement.equals(AuthGetUpcomingFlightsConstants.FAULT_STRING) || currentElement.equals("WSError")) {
			errorLogin = true;
		}
		
		// error handling for errors getting bookings
		if (currentElement.equals(AuthGetUpcomingFlightsConstants.FAULT_STRING) || currentElement.equals("BookingError")) {
			errorGettingBookings = true;
		}
		
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {				
	
		// Once a login error is flagged, all data tags below are ignored for the rest of the
		// document.
		if (errorLogin) {
			// error handling for login errors
			if (localName.equals(AuthGetUpcomingFlightsConstants.FAULT_STRING)) {errorReason = text;}
			if (localName.equals("Reason")) {errorReason = text;}
			if (localName.equals("Code")) {errorCode = text;}
		
		} else {
		
			// reset current element when you finish
			if (localName.equals(BOOKING_RECORD) && currentBooking != null) {
				details.bookings.add(currentBooking);
				currentBooking = null;
			}
			
			// reset current element when you finish
			if (localName.equals(FLIGHT_SEGMENT) && currentSegment != null) {
				currentBooking.segments.add(currentSegment);
				currentSegment = null;
			}
			
			// this is a periodic check to see what "air segment" we are in
			if (localName.equals("MarketedFlight")) {marketingFlightElement = false;}
						
			
			// Populate the loginDetails.
		
			if (localName.equals("Title")) {details.title = text;}
			if (localName.equals("FirstName")) {details.firstname = text;}
			if (localName.equals("LastName")) {details.surname = text;}
			// Membership fields are only read in membership login; name, UCI and username are read
			// in both modes.
			if (localName.equals("MembershipNumber") && !isSingleBookingLogin) {details.memberNumber = text;} 
			if (localName.equals("PreferredEmailAddress") && !isSingleBookingLogin) {details.emailAddress = text;}
			if (localName.equals("ClubMembershipEndDate") && !isSingleBookingLogin) {details.cardExpiryDate = text;}
			if (localName.equals("AssessmentEndDate") && !isSingleBookingLogin) {details.membershipYearEndDate = text;}						
			if (localName.equals("BAMilesBalance") && !isSingleBookingLogin) {details.milesBalance = text;}
			if (localName.equals("ExecClubTier") && !isSingleBookingLogin) {details.execClubTier = text;}
			if (localName.equals("ExecClubTierPoints") && !isSingleBookingLogin) {details.tierPoints = text;}	
			if (localName.equals("EnrolmentProgrammes") && !isSingleBookingLogin) {
				details.enrollmentProgrammes = text;
				// A premier programme has no tier, so the programme value is also stored as the
				// tier.
				if(text.equals(AuthGetUpcomingFlightsConstants.PREMIER)) {
					details.execClubTier = text; //we want to populate exec club with this value (EC Premier does not have a tier level of any sort)
				}
			} 
			if (localName.equals("UniversalCustomerID")) {details.uci = text;}
			if (localName.equals("CustomerUsername")) {details.username = text;}
						

			// Populate the currentBooking booking info.
			if (localName.equals("ReferenceID")) {currentBooking.reference = text;} 

			
			// Populate the currentSegmet segment info. 			
			if (localName.equals("CarrierCode")) {
				// Inside MarketedFlight the code is the marketing carrier's; anywhere else in a
				// segment it is taken as the operating carrier's.
				if (marketingFlightElement) {
					currentSegment.carrierCode = text;
				} else {
					currentSegment.operatingCarrierCode = text;
				}
			} 
						
			if (localName.equals("CarrierName") && !marketingFlightElement) {currentSegment.operatingCarrierName = text;} 
			
			if (localName.equals("FlightNumber")) {
				if (marketingFlightElement) {
					currentSegment.flightNumber = text;
				} else {
					currentSegment.operatingFlightNumber = text;
				}
			}
			
			// Add departure information
			if (isDepartureElement){
				if (localName.equals("AirportCode")) {currentSegment.departureAirportCode = text;}
				if (localName.equals("AirportName")) {currentSegment.departureAirportName = text;}
				if (localName.equals("CityCode")) {currentSegment.departureCityCode = text;}	
				if (localName.equals("CityName")) {currentSegment.departureCityName = text;}
			}
			if (localName.equals("DepartureDateTime")) {
				// Fixed offsets assume an ISO-style timestamp: characters 0 to 9 give the date and
				// 11 to 15 the hours and minutes. Characters 19 to 24 give the offset with its
				// colon removed, so "+01:00" becomes "+0100". Shorter text throws, and parse
				// catches that, ending the parse.
				currentSegment.departureDate = text.substring(0, 10); 
				currentSegment.departureTime = text.substring(11, 16); 
				currentSegment.departureGMTOffset = text.substring(19, 25).replace(":", ""); 
			}
			if (localName.equals("DepartureTerminal")) {currentSegment.departureTerminal = text;}
			
			
			// Add arrival information
			if (!isDepartureElement){
				if (localName.equals("AirportCode")) {currentSegment.destinationAirportCode = text;}
				if (localName.equals("AirportName")) {currentSegment.destinationAirportName = text;}
				if (localName.equals("CityCode")) {currentSegment.destinationCityCode = text;}
				if (localName.equals("CityName")) {currentSegment.destinationCityName = text;}
			}
			if (localName.equals("ArrivalDateTime")) {
				currentSegment.arrivalDate = text.substring(0, 10); 
				currentSegment.arrivalTime = text.substring(11, 16); 
				currentSegment.arrivalGMTOffset = text.substring(19, 25).replace(":", ""); 
			}
			if (localName.equals("ArrivalTerminal")) {currentSegment.destinationTerminal = text;}
			
			
			if (localName.equals("OperatingCarrierCode")) {currentSegment.operatingCarrierCode = text;}
			if (localName.equals("OperatingCarrierName")) {currentSegment.operatingCarrierName = text;}
			if (localName.equals("StatusCode")) {currentSegment.statusCode = text;}
			
			// populate the cabincode
			if (localName.equals("Cabin")) {inCabinCodeElement = false;}	
			if (localName.equals("Code") && inCabinCodeElement) {currentSegment.cabinCode = text;}
			// Any element named Name, not only one inside Cabin, overwrites the cabin name.
			if (localName.equals("Name")) {currentSegment.cabinName = text;}
			
			if (localName.equals("TicketNumber")) {
				StringBuffer sb = new StringBuffer(text);
				// Text longer than five characters gets a hyphen after the third, so
				// "1251234567890" becomes "125-1234567890"; shorter text is kept as is.
				if (text.length() > 5) {sb.insert(3,'-');}
				currentSegment.ticketNumber = sb.toString();
			}
			// Only the exact lowercase text "true" marks an e-ticket.
			if (localName.equals("ETicket")) {currentSegment.isEticket = text.equals("true");}
			
			if (localName.equals("UserNameOrMembershipCardNumber")) {currentBooking.setExecClubNumber(text);}
		}
		
		
		// set the current element back to nothing once finished reading
		currentElement = "";
		text = "";
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The reader may deliver one element's text in several chunks, so the pieces are appended
		// until the end tag.
		text = text + new String(ch, start, length);
	}

}
