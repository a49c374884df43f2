/*
 * Parses an XML status response with SAX into an OLCIStatusDetails, which getParsedData then
 * returns. parse resets the handler's state and runs the parser with this object as content
 * handler. It then turns any error into a user-facing message. While parsing, characters collects
 * element text and startElement records the element name, switching to error mode when a fault
 * element starts. endElement copies the collected text into details, or into errorReason in error
 * mode. Call parse before getParsedData; because state is held across callbacks, one instance must
 * not parse two documents at once.
 */
package com.ba.mobile.boardingpass;

import android.util.Log;

import com.ba.mobile.Utils;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class OLCIStatusXmlHandler extends DefaultHandler {
	
	/**
	 * Result of the most recent parse: replaced by a new object at the start of each parse and
	 * filled in by endElement.
	 */
	OLCIStatusDetails details;
	
	/**
	 * Reason texts that parse compares errorReason against when choosing the message; SUCCESS,
	 * ODS_ERROR and MISSING_DETAILS are not consulted in this class.
	 */
	public static String AUTHENTICATE_RESPONSE_SUCCESS = "Success";
	public static String AUTHENTICATE_RESPONSE_CUSTOMER_NOT_FOUND = "Authentication Error";
	public static String AUTHENTICATE_RESPONSE_CUSTOMER_LOCKED = "Customer Locked";
	public static String AUTHENTICATE_RESPONSE_ODS_ERROR = "ODS Error";
	public static String AUTHENTICATE_RESPONSE_INVALID_XML = "Either the incoming request is invalid or there was a problem transforming the request";
	public static String AUTHENTICATE_RESPONSE_MISSING_DETAILS = "Missing details";
	
	public static String GETBP_RESPONSE_OLCI_ERROR = "Online Checkin Error";
	public static String GETBP_RESPONSE_DEFAULT_ERROR_MESSAGE = "Sorry, the mobile check-in / boarding pass functionality is not current available for your booking. Please use ba.com to check in or retry later.";
	
	/**
	 * Local name of the fault element whose text is taken as errorReason.
	 */
	public static String FAULT_STRING = "faultstring";
	
	public String errorReason;
	public String errorCode;
	/**
	 * Set when a faultstring or WSError element starts, or when the parser throws; it stays true
	 * for the rest of the parse.
	 */
	public boolean isError;
	
	/**
	 * Local name of the element most recently started; after every end tag it is reset to an empty
	 * string.
	 */
	private String currentElement;
	/**
	 * Text gathered by characters since the last start or end tag.
	 */
	private String text;
	
	public OLCIStatusXmlHandler() {
		super();
	}
	
	/**
	 * Every field is reset first, so one handler can be reused for several responses in turn.
	 */
	public void parse(String data) throws Exception {
		currentElement = null;
		isError = false;
		errorReason = null;
		errorCode = null;
		text = "";
		
		details = new OLCIStatusDetails();
		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// With namespace awareness on, localName holds the element name without any prefix, which
		// is what startElement and endElement compare.
		spf.setNamespaceAware(true);
        SAXParser sp = spf.newSAXParser();        
        XMLReader xr = sp.getXMLReader();
        try {
        	// Turning off external entities keeps the parser reading only the given string; if a
        	// parser rejects a feature, parsing goes ahead with its defaults.
        	xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
        	// Not every parser supports these features
        }
        xr.setContentHandler(this);        
        try {
        	// A malformed document is caught here and treated like a service fault, so the caller
        	// gets details with isError set instead of an exception; only failures creating the
        	// parser propagate.
        	xr.parse(new InputSource(new StringReader(data)));
        } catch (Exception e) {
        	isError = true;
        	e.printStackTrace();
        }
        
        if (isError) {
        	details.isError = true;
        	// The account-locked reason gets its own message; every other case, including a null
        	// reason, gets the generic message. The invalid-request text is matched with indexOf,
        	// so it also matches when embedded in a longer reason string.
        	if (errorReason == null)
        		details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use ba.com to check in or retry later.";
        	else if (errorReason.equals(AUTHENTICATE_RESPONSE_CUSTOMER_NOT_FOUND))
        		details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use ba.com to check in or retry later.";
        	else if (errorReason.equals(AUTHENTICATE_RESPONSE_CUSTOMER_LOCKED))
        		details.errorMessage = "Sorry, your Executive Club account is currently locked. Please contact us so that we can help you unlock your account.";
        	else if (errorReason.equals(GETBP_RESPONSE_OLCI_ERROR))
        		details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use ba.com to check in or retry later.";
        	else if (errorReason.indexOf(AUTHENTICATE_RESPONSE_INVALID_XML)!=-1)
        		details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use ba.com to check in or retry later.";
        	else
        		details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use ba.com to check in or retry later.";
        }
	}
	
	/**
	 * Returns null if parse has never been called.
	 */
	public OLCIStatusDetails getParsedData() {
		if (Utils.debug) Log.d("getParsedData", "start and end");
		return details;
	}
	
	@Override
    public void startDocument() throws SAXException {
		
    }
	
	@Override
    public void endDocument() throws SAXException {
		
    }
	
	@Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		currentElement = localName;
		// Clearing text here drops any whitespace collected between the previous tag and this one.
		text = "";
		// Once error mode starts, the rest of the document is read only for faultstring and
		// Reason.
		if (currentElement.equals(FAULT_STRING) || currentElement.equals("WSError"))
			isError = true;
    }

	@Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (isError) {
    		// If both faultstring and Reason appear, whichever closes last decides errorReason.
    		if (localName.equals(FAULT_STRING)) {
    			errorReason = text;
    		}
    		if (localName.equals("Reason")) {
    			errorReason = text;
    		}
    	} else {
    		// This checks currentElement, not localName. Because currentElement is cleared after
    		// every end tag, a container's closing tag matches nothing, so only leaf elements fill
    		// details.
    		if (currentElement.equals("CheckedIn")) {
    			// Only the exact lowercase text "true" counts as true; "True" or a padded value
    			// sets false.
    			if (text.equals("true")) {
    				details.isCheckedIn = true;
    			} else {
    				details.isCheckedIn = false;
    			}
    		}
    		if (currentElement.equals("MobileBoardPassEligible")) {
    			if (text.equals("true"))
    				details.isEligibleForBoardingPass = true;
    			else
    				details.isEligibleForBoardingPass = false;
    		}
    		if (currentElement.equals("Title")) {
    			details.nameTitle = text;
    		}
    		if (currentElement.equals("FirstName")) {
    			details.firstName = text;
    		}
    		if (currentElement.equals("LastName")) {
    			details.lastName = text;
    		}
    		if (currentElement.equals("FastTrackEligible")) {
    			if (text.equals("true"))
    				details.isEligibleForFastTrack = true;
    			else
    				details.isEligibleForFastTrack = false;
    		}    		
    		if (currentElement.equals("SeatRowNumber")) {
    			details.seatRow = text;
    		}    	
    		if (currentElement.equals("Position")) {
    			details.seatPosition = text;
    		}
    		if (currentElement.equals("AcceptanceNumber")) {
    			details.acceptanceNumber = text;
    		}
    		if (currentElement.equals("ProgrammeCarrierCode")) {
    			details.frequentFlyerCarrierCode = text;
    		}
    		// Both tier elements write the same field, so the one closing last wins.
    		if (currentElement.equals("ExecClubTier") || currentElement.equals("OtherTier")) {
    			details.frequentFlyerTier = text;
    		}
    		if (currentElement.equals("ProgrammeMembershipNumber")) {
    			details.frequentFlyerNumber = text;
    		}  
    		if (currentElement.equals("OneworldTier")) {
    			details.oneWorldTier = text;
    		}
    		if (currentElement.equals("CabinClassName")) {
    			details.cabinClassName = text;
    		}
    		if (currentElement.equals("AirportServiceInformation")) {
    			details.airportServiceInformation = text;
    		}
    		if (currentElement.equals("BagDropStartTime")) {
    			details.bagDropStartTime= text;
    		}
    		if (currentElement.equals("SecurityClearanceTime")) {
    			details.securityClearanceTime = text;
    		}
    		if (currentElement.equals("GateClosingTime")) {
    			details.gateClosingTime = text;
    		}
    		if (currentElement.equals("HandBaggage")) {
    			details.handBaggageInformation = text;
    		}
    		if (currentElement.equals("CheckedBaggage")) {
    			details.checkedBaggageInformation = text;
    		}
    		if (currentElement.equals("FurtherBaggageInformation")) {
    			details.furtherBaggageInformation = text;
    		}
    		// hasBoardingPass in FlightSegment treats a non-empty value here as a boarding pass
    		// being present.
    		if (currentElement.equals("BoardingPassData"))
    			details.barcodeImage = text;      		
    	}
		
		// Resetting both here stops the next end tag from reusing this element's name or text.
		currentElement = "";
		text = "";
    }
	
	/**
	 * SAX may deliver one text node in several chunks, so each call appends rather than replaces.
	 */
	public void characters(char[] ch, int start, int length) {
		String text = this.text;
		this.text = text + new String(ch, start, length);
    }
	
}
