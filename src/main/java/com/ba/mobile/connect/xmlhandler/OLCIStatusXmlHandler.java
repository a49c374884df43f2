/*
 * Parses a check-in status XML response into one OLCIStatusDetails, with the class acting as its
 * own SAX content handler. parse resets the per-call state, creates fresh details and feeds the
 * string to a namespace-aware reader. During the parse, startElement records the current element
 * and flags fault or WSError elements, characters gathers the text, and endElement copies that
 * text into details or, once flagged, into errorReason. After the parse, a flagged error or a
 * parse exception becomes a user-facing message on details, which getParsedData then returns.
 */
package com.ba.mobile.connect.xmlhandler;

import android.util.Log;

import com.ba.mobile.data.Utils;
import com.ba.mobile.model.OLCIStatusDetails;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class OLCIStatusXmlHandler extends DefaultHandler{

	/**
	 * The not-found, locked, check-in error and invalid-request texts are compared against
	 * errorReason in parse, and FAULT_STRING is an element name. These fields are public and not
	 * final, so reassigning one changes matching for every instance.
	 */
	public static String AUTHENTICATE_RESPONSE_SUCCESS = "Success";
	public static String AUTHENTICATE_RESPONSE_CUSTOMER_NOT_FOUND = "Authentication Error";
	public static String AUTHENTICATE_RESPONSE_CUSTOMER_LOCKED = "Customer Locked";
	public static String AUTHENTICATE_RESPONSE_ODS_ERROR = "ODS Error";
	public static String AUTHENTICATE_RESPONSE_INVALID_XML = "Either the incoming request is invalid or there was a problem transforming the request";
	public static String AUTHENTICATE_RESPONSE_MISSING_DETAILS = "Missing details";
	public static String GETBP_RESPONSE_OLCI_ERROR = "Online Checkin Error";
	public static String GETBP_RESPONSE_DEFAULT_ERROR_MESSAGE = "Sorry, the mobile check-in / boarding pass functionality is not current available for your booking. Please use airline.example to check in or retry later.";
	public static String FAULT_STRING = "faultstring";
	
	private String  text;
	private String currentElement;
	/**
	 * A new object is created on every parse call, so details returned earlier are not changed by
	 * a later parse.
	 */
	OLCIStatusDetails details;
	/**
	 * Once set, isError stays true for the rest of the document, so every later closing tag takes
	 * the error branch of endElement.
	 */
	public boolean isError;
	public String errorReason;
	public String errorCode;
	
	public void parse(String xml) throws Exception{
		// Resetting here lets one handler instance parse several responses in turn.
		currentElement = null;
		isError = false;
		errorReason = null;
		errorCode = null;
		text ="";
		
		// create SAXParserFactory object
		details = new OLCIStatusDetails();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		// do not resolve external entities from the response
		try{
			// Turning these off stops the reader from loading entities declared in the response. A
			// reader that does not recognise a feature throws SAXException, which is ignored so
			// parsing still goes ahead.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch(SAXException e){
			// parser does not support these features
		}
		xr.setContentHandler(this);
		try{
			// Any failure while parsing, including malformed XML, is not rethrown but marks the
			// result as an error. errorReason keeps whatever a fault element had set, if anything,
			// so a null reason leads to the generic message.
			xr.parse(new InputSource(new StringReader(xml)));
		}catch(Exception e){
			isError = true;
			e.printStackTrace();
		}
		if(isError){
			details.isError=true;
			// Exact matches pick the not-found, locked and check-in error cases. The
			// invalid-request text uses a substring match, so it is found inside a longer reason.
			// Anything else, including a null reason, falls to the generic message, and only the
			// locked case has its own wording.
			if(AUTHENTICATE_RESPONSE_CUSTOMER_NOT_FOUND.equals(errorReason))
				details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use airline.example to check in or retry later.";
			else if(AUTHENTICATE_RESPONSE_CUSTOMER_LOCKED.equals(errorReason))
				details.errorMessage = "Sorry, your Executive Club account is currently locked. Please contact us so that we can help you unlock your account.";
			else if(GETBP_RESPONSE_OLCI_ERROR.equals(errorReason))
				details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use airline.example to check in or retry later.";
			else if(errorReason != null && errorReason.indexOf(AUTHENTICATE_RESPONSE_INVALID_XML)!=-1)
				details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use airline.example to check in or retry later.";
			else details.errorMessage = "Sorry, the mobile check-in / boarding pass functionality is not currently available for your booking. Please use airline.example to check in or retry later.";
		}
			
	}
	
	public OLCIStatusDetails getParsedData(){
		if (Utils.debug)
		{
			Log.d("getParsedData", "start and end");
		}
		// Returns null before the first parse call, since details is only created there.
		return details;
	}
	
	@Override
	public void startDocument() throws SAXException {
	}
	
	@Override
	public void endDocument() throws SAXException {
		// Nothing to do
	}
	
	/** Gets be called on opening tags like:
	 * <tag>
	 * Can provide attribute(s), when xml was like:
	 * <tag attribute="attributeValue">*/
	@Override
	public void startElement(String namespaceURI, String localName,String qName, Attributes atts) throws SAXException {
		
		// reset the tag value
		this.currentElement = localName;
		this.text = "";
		
		// Example: for <WSError><Reason>Customer Locked</Reason></WSError>, the WSError start sets
		// isError, the Reason end stores "Customer Locked" as errorReason, and parse then picks
		// the locked-account message.
		if (currentElement.equals(FAULT_STRING) || currentElement.equals("WSError")) 
		{
			isError = true;
		}
    	
	}
	
	/** Gets be called on closing tags like:
	 * </tag> */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException{
		
		if(isError) 
		{
			if (localName.equals(FAULT_STRING)) 
			{
				this.errorReason= this.text;
			}
			if (localName.equals("Reason")) 
			{
				this.errorReason= this.text;
			}
		}
		else 
		{
			
			// Matching uses currentElement, not localName. It is cleared at every end tag, so a
			// parent closing after its children matches nothing here, and only leaf elements fill
			// details.
			if (currentElement.equals("CheckedIn"))
			{
				// Only the exact text "true" gives true; "True", padded text or an empty element
				// all give false.
				if (this.text.equals("true"))
				{
					details.isCheckedIn = true;
				}
				else
				{
					details.isCheckedIn = false;
				}
				
			}
			
			if (currentElement.equals("MobileBoardPassEligible"))
			{
				if (this.text.equals("true"))
				{
					details.isEligibleForBoardingPass = true;
				}
				else
				{
					details.isEligibleForBoardingPass = false;
				}
				
			}
			
			if (currentElement.equals("Title"))
			{
				details.nameTitle = this.text;
			}
			
			if (currentElement.equals("FirstName"))
			{
				details.firstName = this.text;
			}
			
			if (currentElement.equals("LastName"))
			{
				details.lastName = this.text;
			}
			
			if (currentElement.equals("FastTrackEligible"))
			{
				if (this.text.equals("true"))
				{
					details.isEligibleForFastTrack = true;
				}
				else
				{
					details.isEligibleForFastTrack = false;
				}
				
			}
			
			if (currentElement.equals("SeatRowNumber"))
			{
				details.seatRow = this.text;
			}
			
			if (currentElement.equals("Position"))
			{
				details.seatPosition = this.text;
			}
			
			if (currentElement.equals("AcceptanceNumber"))
			{
				details.acceptanceNumber = this.text;
			}
			
			if (currentElement.equals("ProgrammeCarrierCode"))
			{
				details.frequentFlyerCarrierCode = this.text;
			}

			// Both tier elements write the same field, so whichever closes last in the document
			// wins.
			if (currentElement.equals("ExecClubTier") || currentElement.equals("OtherTier"))
			{
				details.frequentFlyerTier = this.text;
			}

			if (currentElement.equals("ProgrammeMembershipNumber"))
			{
				details.frequentFlyerNumber = this.text;
			}
			
			if (currentElement.equals("OneworldTier"))
			{
				details.oneWorldTier = this.text;
			}
			
			if (currentElement.equals("CabinClassName"))
			{
				details.cabinClassName = this.text;
			}
			
			if (currentElement.equals("AirportServiceInformation"))
			{
				details.airportServiceInformation = this.text;
			}
			
			if (currentElement.equals("BagDropStartTime"))
			{
				details.bagDropStartTime = this.text;
			}
			
			if (currentElement.equals("SecurityClearanceTime"))
			{
				details.securityClearanceTime = this.text;
			}
			
			if (currentElement.equals("GateClosingTime"))
			{
				details.gateClosingTime = this.text;
			}
			
			if (currentElement.equals("HandBaggage"))
			{
				details.handBaggageInformation = this.text;
			}
			
			if (currentElement.equals("CheckedBaggage"))
			{
				details.checkedBaggageInformation = this.text;
			}
			
			if (currentElement.equals("FurtherBaggageInformation"))
			{
				details.furtherBaggageInformation = this.text;
			}
			
			if (currentElement.equals("BoardingPassData"))
			{
				details.barcodeImage = this.text;
			}

			
			
		}
		
		// reset
		this.currentElement = "";
		this.text = "";
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		/** The parser may call characters several times for a single text node,
		 * so each chunk is appended to the current text. */
		this.text += new String(ch, start, length);
	}
}
