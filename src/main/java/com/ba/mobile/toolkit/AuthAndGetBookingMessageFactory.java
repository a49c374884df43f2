/*
 * Builds the SOAP envelope for an authenticate-and-get-booking call from a booking reference and
 * passenger names, and posts it to the endpoint configured under the upcomingFlights key.
 * sendRequest chains createRequest, the URL lookup with an optional debug host override, and
 * getUrlContents. getMonthName is a standalone helper that maps a zero-based month index to a
 * three-letter abbreviation.
 */
package com.ba.mobile.toolkit;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.HttpUtils;
import com.ba.mobile.URLS;
import com.ba.mobile.Utils;

import java.util.HashMap;

public class AuthAndGetBookingMessageFactory {
	
	public static final int DEFAULT_TIMEOUT = 20;
	
	/**
	 * Each caller-supplied value is escaped before it is inserted; a null value is appended by
	 * StringBuffer as the text null. The client identifier is always Android.
	 */
	public static String createRequest(String bookingRef, String firstName, String lastName) {
		StringBuffer sb = new StringBuffer("");
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
    	sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.carrier.example/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.carrier.example/schema/ws/tAuthenticateAndGetBookingV1\">\n");
    	sb.append("<soapenv:Header/>\n");
    	sb.append("<soapenv:Body>\n");
    	sb.append("<mob:authenticateAndGetBooking>\n");
    	sb.append("<taut:AuthenticateAndGetBookingRequest>\n");
    	sb.append("<BookingReference>");
    	sb.append(escapeXml(bookingRef));
    	sb.append("</BookingReference>\n");
    	sb.append("<FirstName>");
    	sb.append(escapeXml(firstName));
    	sb.append("</FirstName>\n");
    	sb.append("<LastName>");
    	sb.append(escapeXml(lastName));
    	sb.append("</LastName>\n");
    	sb.append("<ClientIdentifier>Android</ClientIdentifier>\n");
    	sb.append("</taut:AuthenticateAndGetBookingRequest>\n");
		sb.append("</mob:authenticateAndGetBooking>\n");
		sb.append("</soapenv:Body>\n");
    	sb.append("</soapenv:Envelope>");
		return sb.toString();
	}
	
	// Escapes XML special characters in user input; null stays null
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// '&' must be replaced first. Otherwise the '&' in entities made by the later replacements
		// would be escaped again, turning "<" into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	
    /**
     * In debug builds a non-empty service URL from Utils replaces the fixed host name in the
     * configured URL, and the target is logged. Exceptions from the post are absorbed by
     * getUrlContents, so a network failure gives an empty string rather than an exception.
     */
    public static String sendRequest(Context ctx, String bookingRef, String firstName, String lastName) throws Exception {
    	String request = AuthAndGetBookingMessageFactory.createRequest(bookingRef, firstName, lastName);
    	String  url = URLS.getUrl("upcomingFlights");
    	
    	if(Utils.debug){
   		 String serviceUrl = Utils.getServiceUrl();
			if (serviceUrl != null && !serviceUrl.equals("")) {
				url = url.replace("www.airline.example", serviceUrl);
			}
			Log.d("AuthGetUpcomingFlightsMessageFactory", "Sending request to " + url);
		}

		String resp = AuthAndGetBookingMessageFactory.getUrlContents(url, request);
	 	return resp;
	 }
    
    
    /**
     * Fires an analytics update before every post. Any exception, including one from header setup,
     * is printed and swallowed, which leaves the result empty.
     */
    public static String getUrlContents(String theUrl, String request) {
        StringBuilder content = new StringBuilder();
        String resp;
        GoogleAnalyticsHelper.sendUpdates();
        try {
        	 HashMap<String, String> requestHeaders = new HashMap<String, String>();
        	 requestHeaders.put("Content-Type", "application/soap+xml;charset=UTF-8");
        	 requestHeaders.put("User-Agent", Utils.getUserAgent());
        	 resp = HttpUtils.postContents(theUrl, requestHeaders, request);
             content.append(resp);
        }catch (Exception e) {
        	e.printStackTrace();
        }
        return content.toString();
    }
    
    /**
     * Maps 0 to JAN up to 10 to NOV, matching Calendar's zero-based MONTH field. Every other
     * value, including 11, 12 or a negative number, falls through to DEC.
     */
    public static String getMonthName(int month){
      	return month == 0 ? "JAN" : (month == 1 ? "FEB" : (month == 2 ? "MAR" : 
      		(month == 3 ? "APR" : (month == 4 ? "MAY" : (month == 5 ? "JUN" : 
      	   (month == 6 ? "JUL" : (month == 7 ? "AUG" : (month == 8 ? "SEP" :  
      	  (month == 9 ? "OCT" : (month == 10 ? "NOV" :
         "DEC"))))))))));
      	}
}
