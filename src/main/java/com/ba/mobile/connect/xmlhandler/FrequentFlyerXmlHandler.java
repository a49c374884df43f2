/*
 * Parses the XML reply of the call that adds an Executive Club membership to a booking, and
 * returns a ParsedResponse with an error flag and user-facing title and text. parse clears the
 * response, runs a SAX reader whose callbacks note a Success element and record fault or WSError
 * code and reason, and then picks the message from the error code. A single ParsedResponse, built
 * around the booking given to the constructor, is reused and returned by every parse call.
 */
package com.ba.mobile.connect.xmlhandler;

import android.util.Log;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.model.ParsedResponse;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class FrequentFlyerXmlHandler extends DefaultHandler {
	private String currentElement;

	private boolean isSuccess;
	private boolean isError;
	private String text;
	private String FAULT_STRING = "faultstring";
	private String SUCCESS = "Success";
	private String WS_ERROR = "WSError";
	private String REASON = "Reason";
	private String CODE = "Code";
	private String LOG_FREQUENT_FLYER_ERROR = "FrequentFlyer Error";
	/**
	 * Created once per handler; callers get the same object back from each parse, so its fields
	 * change on the next call.
	 */
	private ParsedResponse parsedResponse;

    /** Constructor. */
    public FrequentFlyerXmlHandler(Booking passedBooking) {	
    	parsedResponse = new ParsedResponse(passedBooking);    	
    }
    
	/**
	 * Success needs a Success element and no server error code; otherwise the error code picks the
	 * message, and an unknown outcome gets the generic one.
	 */
	public ParsedResponse parse(String xml) throws Exception {
		
		clearParsedResponse();

		// Parse the XML
		isSuccess = false;
		isError = false;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		xr.setContentHandler(this);

		try {
			xr.parse(new InputSource( new StringReader(xml) ));
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
			isSuccess = false;
			parsedResponse.setError(true);
			parsedResponse.setTextTitle(getGenericErrorMessageTitle());
			parsedResponse.setTextString(getGenericErrorMessageText());
		}

		if(isSuccess && parsedResponse.getServerErrorCode() == null)
		{
			parsedResponse.setError( false);
			parsedResponse.setTextString(SUCCESS);
		}
		else if(parsedResponse.getServerErrorCode() != null)
		{
			parsedResponse.setError( true);
			if(Utils.debug) Log.e(LOG_FREQUENT_FLYER_ERROR, "" + xml);
			
			// MOB100, MOB101, MOB103 and MOB104 all give the generic message, and only MOB102
			// (membership already added) has its own wording.
			if(parsedResponse.getServerErrorCode().equalsIgnoreCase("MOB100") 
					|| parsedResponse.getServerErrorCode().equalsIgnoreCase("MOB101") 
					|| parsedResponse.getServerErrorCode().equalsIgnoreCase("MOB103")
					|| parsedResponse.getServerErrorCode().equalsIgnoreCase("MOB104")) {
				parsedResponse.setTextTitle(getGenericErrorMessageTitle());
				parsedResponse.setTextString(getGenericErrorMessageText());
				
			} else if (parsedResponse.getServerErrorCode().equalsIgnoreCase("MOB102")) {				
				parsedResponse.setTextTitle(getResourceString(R.string.err_title_ec_already_added));
				parsedResponse.setTextString(getResourceString(R.string.err_text_ec_already_added));
			
			} else if (parsedResponse.isError() || parsedResponse.getServerErrorCode() != null || parsedResponse.getServerErrorReason() != null) {
				parsedResponse.setTextTitle(getGenericErrorMessageTitle());
				parsedResponse.setTextString(getGenericErrorMessageText());
			}
			
		}
		else 
		{
			parsedResponse.setTextTitle(getGenericErrorMessageTitle());
			parsedResponse.setTextString(getGenericErrorMessageText());
			
		}
		
		return parsedResponse;
	}
	
	/**
	 * Resets every field parse sets, so results from a previous call do not leak into the next.
	 */
	public void clearParsedResponse() {
		parsedResponse.setError(false);
		parsedResponse.setServerErrorCode(null);
		parsedResponse.setServerErrorReason(null);
		parsedResponse.setTextString(null);
		parsedResponse.setTextTitle(null);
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

	
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {			
		
		// set the current element
		currentElement = localName;
		
		// initialise text to nothing
		text = "";
		
		// check to see if the call completed successfully
		if(currentElement.equals(SUCCESS)) { isSuccess = true; }
				
		// error handling for server errors
		if (currentElement.equals(FAULT_STRING) || currentElement.equals(WS_ERROR)) { isError = true; isSuccess = false;}
		
		
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {				
	
		// Error details are read only after a faultstring or WSError has opened; a faultstring's
		// text and a later Reason both write the reason, and the last one wins.
		if (isError) {
			// record the server error details
			if (localName.equals(FAULT_STRING)) {parsedResponse.setServerErrorReason(text);}
			if (localName.equals(REASON)) {parsedResponse.setServerErrorReason(text);}
			if (localName.equals(CODE)) {parsedResponse.setServerErrorCode(text);}		
		} 
		
		// set the current element back to nothing once finished reading
		currentElement = "";
		text = "";
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		text = text + new String(ch, start, length);
	}
	
	/**
	 * Gets a string from the specific resource Id.
	 * 
	 * @param id
	 *            Int resource Id.
	 * 
	 * @return String
	 */
	public static String getResourceString(int id) {
		return BritishAirwaysApplication.app.getResources().getString(id);
	}
	
	public static String getGenericErrorMessageTitle() {
		return getResourceString(R.string.err_title_ec_unable_update_booking);		
	}
	
	public static String getGenericErrorMessageText() {

		// Get the current login details object.
		LoginDetails login = BookingManager.getInstance().getLoginDetails();
		
		// get strings
		String text1 = getResourceString(R.string.err_text_ec_unable_update_booking_1);
		String text2 = getResourceString(R.string.err_text_ec_unable_update_booking_2);		
		// The generic text wraps the member number from the current login between two resource
		// strings.
		String returnText = text1 + login.memberNumber + text2;
		
		return returnText;
	}
	
	
}
