/*
 * Parses an XML response listing a traveller's profile and upcoming flights into a LoginDetails
 * object that holds profile fields and a list of bookings, each with its flight segments. parse()
 * resets the handler's state and runs a SAX reader with this object as its content handler.
 * startElement opens Booking and FlightSegment objects and sets context flags, characters collects
 * text, and endElement stores that text in a field chosen by the element name and those flags.
 * After the reader finishes, parse() decides whether the result is an error and which message goes
 * into faultstring, using separate rules when the non-EC flag from the constructor is set. Callers
 * read the result through getParsedData() once parse() has returned.
 */
package com.ba.mobile.toolkit;

import android.util.Log;

import com.ba.mobile.Utils;
import com.ba.mobile.login.AuthGetUpcomingFlightsConstants;
import com.ba.mobile.login.Booking;
import com.ba.mobile.login.FlightSegment;
import com.ba.mobile.login.LoginDetails;
import com.ba.mobile.utils.Messages;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parse state lives in instance fields that parse() resets, so one instance handles one
 * document at a time.
 */
public class AuthGetUpcomingFlightsXmlHandler extends DefaultHandler {

    
    /**
     * Local name of the most recently started element, cleared again at every end tag.
     */
    private String currentElement;
    /**
     * Character data gathered since the last start or end tag; both reset it, so only text
     * directly inside a leaf element reaches endElement.
     */
    private String text;
    
    private static String BOOKING_RECORD = "BookingRecord";    
    /**
     * Booking being built: created when a BookingRecord starts, then added to details.bookings and
     * cleared when it ends. Segments and ReferenceID write into it.
     */
    Booking currentBooking;
    
    private static String FLIGHT_SEGMENT = "FlightSegment";
    FlightSegment currentSegment;
    
    /**
     * True from the start of MarketedFlight until its end or the start of OperatedFlight; decides
     * whether CarrierCode and FlightNumber fill the marketing fields or the operating fields.
     */
    boolean marketingFlightElement;
    
    LoginDetails details;
    
    /**
     * Text of Code elements read after an error element; only the non-EC outcome rules in parse()
     * read it.
     */
    String errorCode;
    String errorReason;
    
    /**
     * Set once a FaultString or WSError element starts and never cleared during the parse; from
     * then on endElement only captures error fields.
     */
    boolean isError;
    
    /**
     * Set when DepartureAirport starts and cleared only when ArrivalAirport starts, so
     * AirportCode, AirportName, CityCode and CityName go to departure fields until an
     * ArrivalAirport begins, and to destination fields otherwise.
     */
    boolean isDepartureElement;
    
    /**
     * Marks that a Code element belongs to a Cabin; parse() does not reset it.
     */
    boolean inCabinCodeElement;
    
    /**
     * Chooses the non-EC outcome rules in parse() and stops endElement from reading membership and
     * miles fields.
     */
    boolean isNonEC = false;
    
    public AuthGetUpcomingFlightsXmlHandler() {
        
    }
    
    public AuthGetUpcomingFlightsXmlHandler(boolean isNonECFlag) {
        isNonEC = isNonECFlag;
    }

    /**
     * Must run before getParsedData() gives a meaningful result; each call builds a fresh
     * LoginDetails, so an object returned earlier is left unchanged.
     */
    public void parse(String xml) throws Exception {
        
        this.details = new LoginDetails();
        details.isNonEC = isNonEC;
        
        // Clear state from any earlier parse so bookings and errors from a previous document
        // cannot leak into this one.
        this.currentElement = null;
        this.currentBooking = null;
        this.currentSegment = null;
        
        isDepartureElement = false;
        isError = false;
        errorReason = null;
        errorCode = null;
                        
        text = "";

        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Namespace awareness makes the reader fill localName, which every callback compares
        // against; qName is never used.
        spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();
        XMLReader xr = sp.getXMLReader();
        // Do not resolve external entities from the response
        try {
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (SAXException e) {
            // Parser does not support these features
        }
        // The handler's own callbacks receive every event, so all results land in this.details.
        xr.setContentHandler(this);
        try {
            xr.parse(new InputSource(new StringReader(xml))); 
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // In non-EC mode any parsed booking means success, even if an error element was also seen.
        if (isNonEC) {
            if (this.details.bookings != null && this.details.bookings.size() > 0) {
                this.details.isError = false;
                this.details.faultstring = AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_SUCCESS;
            }
            else {
                // With no bookings, three specific error codes each map to a fixed message, two of
                // them to BOOKING_NOT_FOUND; comparison ignores case.
                if (errorCode != null && errorCode.equalsIgnoreCase("MOB21011")) {
                    this.details.isError = true;
                    if (Utils.debug) {
                        Log.e("AuthGetUpcomingFlts Error", xml + "");
                    }
                    this.details.faultstring = Messages.BOOKING_NOT_FOUND;
                }
                else if (errorCode != null && errorCode.equalsIgnoreCase("MOB21024")) {
                    this.details.isError = true;
                    if (Utils.debug) {
                        Log.e("AuthGetUpcomingFlts Error", xml + "");
                    }
                    this.details.faultstring = Messages.ALL_FLIGHTS_FLOWN;
                }
                else if (errorCode != null && errorCode.equalsIgnoreCase("MOB21008")) {
                    this.details.isError = true;
                    if (Utils.debug) {
                        Log.e("AuthGetUpcomingFlts Error", xml + "");
                    }
                    this.details.faultstring = Messages.BOOKING_NOT_FOUND;
                }
                else if (this.details.faultstring == null && errorCode == null && errorReason == null && this.details.faultreason == null) {
                    if (this.details.firstname == null && this.details.surname == null) {
                        this.details.isError = true;
                        this.isError = true;
                        if (Utils.debug) {
                            Log.e("AuthGetUpcomingFlts Error", xml + "");
                        }
                        this.details.faultstring = Messages.GENERAL_NON_EXEC_LOGIN_ERROR;
                    }
                    else {
                        this.details.isError = false;
                        this.details.faultstring = AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_SUCCESS;
                    } 
                }
                else {
                    this.details.isError = true;
                    if (Utils.debug) {
                        Log.e("AuthGetUpcomingFlts Error", xml + "");
                    }
                    this.details.faultstring = Messages.GENERAL_NON_EXEC_LOGIN_ERROR;
                }
            }
            
            // Returning here keeps the non-EC result from being overwritten by the EC rules below.
            return;
        }
        
        // EC success needs checkIsValid() and an enrolment programme equal to EXECUTIVE_CLUB or
        // PREMIER; the error flag is not consulted on this path.
        if (this.details.checkIsValid() && this.details.enrollmentProgrammes != null
                && (this.details.enrollmentProgrammes.equals(AuthGetUpcomingFlightsConstants.EXECUTIVE_CLUB)
                || this.details.enrollmentProgrammes.equals(AuthGetUpcomingFlightsConstants.PREMIER))) {
            this.details.isError = false;
            this.details.faultstring = AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_SUCCESS;
        }
        else if (this.isError) {
            this.details.isError = true;
            if (Utils.debug) {
                Log.e("AuthGetUpcomingFlts Error", xml + "");
            }
            this.details.faultreason = this.errorReason;
            if (this.errorReason != null && this.errorReason.indexOf(AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_MISSING_DETAILS) != -1) {
                this.details.faultstring = Messages.LOGIN_PASSWORD_MISMATCH_ERROR_MSG;
            }
            else if (this.errorReason.equals(AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_CUSTOMER_NOT_FOUND)) {
                this.details.faultstring = Messages.LOGIN_PASSWORD_MISMATCH_ERROR_MSG;
            }
            else if (this.errorReason.equals(AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_CUSTOMER_LOCKED)) {
                this.details.faultstring = Messages.EC_LOCKOUT_MESSAGE;
            }
            else if (this.errorReason.equals(AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_ODS_ERROR)) {
                this.details.faultstring = Messages.UNABLE_TO_LOGIN_MESSAGE;
            }
            else if (this.errorReason.indexOf(AuthGetUpcomingFlightsConstants.AUTHENTICATE_RESPONSE_INVALID_XML) != -1) {
                this.details.faultstring = Messages.LOGIN_PASSWORD_MISMATCH_ERROR_MSG;
            }
            else {
                this.details.faultstring = Messages.UNABLE_TO_LOGIN_MESSAGE;
            }
            // After this, errorReason holds the user message rather than the raw reason from the
            // response.
            this.errorReason = this.details.faultstring;
        }
        else {
            this.details.isError = true;
            this.details.faultreason = "Unknown";
            this.details.faultstring = Messages.UNABLE_TO_LOGIN_MESSAGE;
            this.errorReason = this.details.faultstring;
            this.isError = true;
        }
    }

    /**
     * Returns the object built by the last parse() call, or null if parse() has not run.
     */
    public LoginDetails getParsedData() {
        if (Utils.debug) {
            Log.d("getParsedData", "start and end");
        }
        return this.details;
    }
    
    @Override
    public void startDocument() throws SAXException {
        
    }
    
    @Override
    public void endDocument() throws SAXException {

    }
    
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException   {
        
        currentElement = localName;
        // Discards text seen before this tag, so parent elements never collect their children's
        // text.
        text = "";
        
        if (currentElement.equals(BOOKING_RECORD)) {
            currentBooking = new Booking();
        }
        
        if (currentElement.equals(FLIGHT_SEGMENT)) {
            currentSegment = new FlightSegment();
            // Copies the booking reference at the moment the segment starts, so the segment gets a
            // reference only if ReferenceID ended before this FlightSegment began; otherwise it
            // gets whatever value the booking held at that point.
            currentSegment.associatedBookingRef = currentBooking.reference;
        }
        
        if (currentElement.equals("MarketedFlight")) {
            marketingFlightElement = true;
        }
        if (currentElement.equals("OperatedFlight")) {
            marketingFlightElement = false;
        }
        
        if (currentElement.equals("DepartureAirport")) {
            isDepartureElement = true;
        }
        if (currentElement.equals("ArrivalAirport")) {
            isDepartureElement = false;
        }
        
        if (currentElement.equals("Cabin")) {
            inCabinCodeElement = true;
        }
        
        // Error detection begins at the start tag, so an error element's own children are already
        // read in error mode.
        if (currentElement.equals(AuthGetUpcomingFlightsConstants.FAULT_STRING) || currentElement.equals("WSError")) {
        	isError = true;
        }
        
    }
    
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        
        // Once an error element is seen, no data fields are filled and no open BookingRecord is
        // added; bookings completed before the error stay in details.
        if (isError) {
            if (localName.equals(AuthGetUpcomingFlightsConstants.FAULT_STRING)) {
                // FaultString and Reason both write errorReason, so whichever ends last wins.
                this.errorReason = this.text;
            }
            if (localName.equals("Reason")) {
                this.errorReason = this.text;
            }
            if (localName.equals("Code")) {
                this.errorCode = this.text;
            }
            
            
        } else {
            
            if (localName.equals(BOOKING_RECORD) && currentBooking != null) {
                details.bookings.add(currentBooking);
                currentBooking = null;
            }
            
            if (localName.equals(FLIGHT_SEGMENT) && currentSegment != null) {
                currentBooking.segments.add(currentSegment);
                currentSegment = null;
            }
            
            if (localName.equals("MarketedFlight")) {
                marketingFlightElement = false;
            }
            
            // Traveller Details
            if (localName.equals("Title")) {
                details.title = this.text;
            }
            if (localName.equals("FirstName")) {
                details.firstname = this.text;
            }
            if (localName.equals("LastName")) {
                details.surname = this.text;
            }
            
            
            // Element names are distinct, so at most one branch of each else-if chain runs per end
            // tag.
            if (localName.equals("MembershipNumber") && !isNonEC) {
                details.memberNumber = this.text;
            }
            else if (localName.equals("PreferredEmailAddress") && !isNonEC) {
                details.emailAddress = this.text;
            }
            else if (localName.equals("ClubMembershipEndDate") && !isNonEC) {
                details.cardExpiryDate = this.text;
            }
            else if (localName.equals("AssessmentEndDate") && !isNonEC) {
                details.membershipYearEndDate = this.text;
            }
                    
            
            // Only for EC Login
            if (localName.equals("BAMilesBalance") && !isNonEC) {
                details.milesBalance = this.text;
            }
            else if (localName.equals("ExecClubTier") && !isNonEC) {
                details.execClubTier = this.text;  
            }
            else if (localName.equals("ExecClubTierPoints") && !isNonEC) {
                details.tierPoints = this.text;
            }
            else if (localName.equals("EnrolmentProgrammes") && !isNonEC) {
                details.enrollmentProgrammes = this.text;
                // A PREMIER programme is also stored as the tier, overwriting any ExecClubTier
                // value read earlier.
                if (this.text.equals(AuthGetUpcomingFlightsConstants.PREMIER)) {
                    details.execClubTier = this.text;
                }
            }
            
            // Booking Reference
            if (localName.equals("ReferenceID")) {
                currentBooking.reference = this.text;
            }
            
            // Flight Details
            if (localName.equals("CarrierCode")) {
                if (marketingFlightElement) {
                    currentSegment.carrierCode = this.text;
                }
                else {
                    currentSegment.operatingCarrierCode = this.text;
                }    
            }
            
            if (localName.equals("FlightNumber")) {
                if (marketingFlightElement) {
                    currentSegment.flightNumber = this.text;
                }
                else {
                    currentSegment.operatingFlightNumber = this.text;
                }    
            }
            
            // Departure Details
            if (isDepartureElement) {
                if (localName.equals("AirportCode")) {
                    currentSegment.departureAirportCode = this.text;
                }
            
                if (localName.equals("AirportName")) {
                    currentSegment.departureAirportName = this.text;
                }
                
                if (localName.equals("CityCode")) {
                    currentSegment.departureCityCode = this.text;
                }
                
                if (localName.equals("CityName")) {
                    currentSegment.departureCityName = this.text;
                }
            }
            
            
            if (localName.equals("DepartureDateTime")) {
                // Assumes text laid out as yyyy-MM-ddTHH:mm:ss followed by an offset: characters
                // 0–9 give the date, 11–15 give HH:mm, and 19–24 give an offset such as "+01:00",
                // stored as "+0100". Shorter text throws StringIndexOutOfBoundsException, which
                // stops the parse and is caught in parse().
                currentSegment.departureDate = this.text.substring(0, 10);
                currentSegment.departureTime = this.text.substring(11, 16);
                currentSegment.departureGMTOffset = this.text.substring(19, 25).replace(":", "");
            }
            
            if (localName.equals("DepartureTerminal")) {
                currentSegment.departureTerminal = this.text;
            }
            
            // Destination Details
            if (!isDepartureElement) {
                if (localName.equals("AirportCode")) {
                    currentSegment.destinationAirportCode = this.text;
                }
            
                if (localName.equals("AirportName")) {
                    currentSegment.destinationAirportName = this.text;
                }
                
                if (localName.equals("CityCode")) {
                    currentSegment.destinationCityCode = this.text;
                }
                
                if (localName.equals("CityName")) {
                    currentSegment.destinationCityName = this.text;
                }
            }
                        
            if (localName.equals("ArrivalDateTime")) {
               currentSegment.arrivalDate = this.text.substring(0, 10);
               currentSegment.arrivalTime = this.text.substring(11, 16);
               currentSegment.arrivalGMTOffset = this.text.substring(19, 25).replace(":", "");
            }
            
            if (localName.equals("ArrivalTerminal")) {
                currentSegment.destinationTerminal = this.text;
            }
            
            // Operating Details
            if (localName.equals("OperatingCarrierCode")) {
                currentSegment.operatingCarrierCode = this.text;
            }
            
            if (localName.equals("OperatingCarrierName")) {
                currentSegment.operatingCarrierName = this.text;
            }
                        
            if (localName.equals("StatusCode")) {
                currentSegment.statusCode = this.text;
            }
            
            // Cabin Details
            if (localName.equals("Cabin")) {
                // Clears the cabin flag at the end of Cabin so later Code elements are not taken
                // as cabin codes.
                inCabinCodeElement = false;
            }
            
            if (localName.equals("Code") && inCabinCodeElement) {
                currentSegment.cabinCode = this.text;
            }
            // Name is not tied to the cabin flag, so any Name element outside error mode sets
            // cabinName.
            if (localName.equals("Name")) {
                currentSegment.cabinName = this.text;
            }
            
            // ETicket 
            if (localName.equals("TicketNumber")) {
                // Ticket numbers longer than five characters get a dash after the third character,
                // for example "1234567890123" becomes "123-4567890123"; shorter ones are kept as
                // they are.
                StringBuffer sb = new StringBuffer(this.text);
                if (this.text.length() > 5) {                    
                    sb.insert(3, '-');
                }
                currentSegment.ticketNumber = sb.toString();
            }
            
            if (localName.equals("ETicket")) {
                // Only the exact lower-case text "true" counts; "TRUE" or " true" gives false.
                currentSegment.isEticket = this.text.equals("true");
            }

        }
        // Cleared after every end tag so trailing text between elements is not mixed into the next
        // field.
        currentElement = "";
        text = "";
    }
    
       
    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may deliver one text node in several chunks, so each chunk is appended rather than
        // assigned.
        text = text + new String(ch, start, length);
    }    
    
}
