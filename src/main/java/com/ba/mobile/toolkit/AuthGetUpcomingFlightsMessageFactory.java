/*
 * Builds and sends SOAP requests for two account services: authenticate-and-get-upcoming-flights,
 * from a username or membership number with a password or PIN, and authenticate-and-get-booking,
 * from a booking reference and names. Each sendRequest overload pairs the matching createRequest
 * with its own URL key, applies the debug host override, and posts through getUrlContents. The
 * credential overload answers a demo login from bundled asset data with its dates moved forward
 * instead of calling the service. getMonthName maps a zero-based month to an abbreviation.
 */
package com.ba.mobile.toolkit;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.Constants;
import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.HttpUtils;
import com.ba.mobile.URLS;
import com.ba.mobile.Utils;
import com.ba.mobile.utils.DataConversion;

import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

public class AuthGetUpcomingFlightsMessageFactory {

	public static final int DEFAULT_TIMEOUT = 20;

	/**
	 * Credentials are XML-escaped before insertion, so a password containing < or & still gives
	 * well-formed XML. The client identifier comes from Constants.
	 */
	public static String createRequest(String username, String password) {
		StringBuffer sb = new StringBuffer("");
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
    	sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.carrier.example/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.carrier.example/schema/ws/tAuthenticateAndGetUpcomingFlightsV1\">\n");
    	sb.append("<soapenv:Header/>\n");
    	sb.append("<soapenv:Body>\n");
    	sb.append("<mob:authenticateAndGetUpcomingFlights>\n");
    	sb.append("<taut:AuthenticateAndGetUpcomingFlightsRequest>\n");
    	sb.append("<UserNameOrMembershipCardNumber>");
    	sb.append(escapeXml(username));
    	sb.append("</UserNameOrMembershipCardNumber>\n");
    	sb.append("<PasswordOrExecClubPINNumber>");
    	sb.append(escapeXml(password));
    	sb.append("</PasswordOrExecClubPINNumber>\n");
    	sb.append("<ClientIdentifier>"+Constants.CLIENT_IDENTIFIER+"</ClientIdentifier>\n");
    	sb.append("</taut:AuthenticateAndGetUpcomingFlightsRequest>\n");
		sb.append("</mob:authenticateAndGetUpcomingFlights>\n");
		sb.append("</soapenv:Body>\n");
    	sb.append("</soapenv:Envelope>");
		return sb.toString();
	}
	
    /**
     * Sends the last name in a Surname element and, in debug builds, logs the full request text.
     */
    public static String createRequest(String bookingRef, String firstName,String lastName) {
       	StringBuffer requestString  = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		requestString.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.carrier.example/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.carrier.example/schema/ws/tAuthenticateAndGetBookingV1\">\n" +
				"<soapenv:Header/>\n" +
				"<soapenv:Body>\n" +
				"<mob:authenticateAndGetBooking>\n" +
				"<taut:AuthenticateAndGetBookingRequest>\n" +		
				"<BookingReference>"+escapeXml(bookingRef)+"</BookingReference>\n" +
				"<FirstName>"+escapeXml(firstName)+"</FirstName>\n" +
				"<Surname>"+escapeXml(lastName)+"</Surname>\n" +
				"<ClientIdentifier>"+Constants.CLIENT_IDENTIFIER+"</ClientIdentifier>\n" +
				"</taut:AuthenticateAndGetBookingRequest>\n" +
				"</mob:authenticateAndGetBooking>\n" +
				"</soapenv:Body>\n" +
				"</soapenv:Envelope>");
    	if (Utils.debug) {
    		Log.d("Request for non ec is :- ", requestString.toString());
    	}
    	return requestString.toString();
    }
    
    // Escapes XML special characters in user input; null stays null
    private static String escapeXml(String value) {
    	if (value == null) {
    		return null;
    	}
    	// Ampersands are replaced first so the entities added by later replacements are not
    	// escaped again; for example, a&b<c becomes a&amp;b&lt;c.
    	return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
    			.replace("\"", "&quot;").replace("'", "&apos;");
    }
    
    /**
     * Resolves the nonecgetbooking URL key, with the same debug host override and logging as the
     * credential overload.
     */
    public static String sendRequest(Context ctx,String bookingRef,String firstName,String lastName) throws Exception {
    	String request = AuthGetUpcomingFlightsMessageFactory.createRequest(bookingRef, firstName, lastName);
        String  url = URLS.getUrl("nonecgetbooking");    	
		if (Utils.debug) {
			String serviceUrl = Utils.getServiceUrl();
			if (serviceUrl != null && !serviceUrl.equals("")) {
				url = url.replace("www.airline.example", serviceUrl);
			}
			Log.d("AuthGetUpcomingFlightsMessageFactory", "Sending request to " + url);
		}
        String resp = AuthGetUpcomingFlightsMessageFactory.getUrlContents(url, request);
	 	return resp;
	 }
    
    /**
     * The demo check runs after the request is built and the URL resolved. It calls equals on
     * username and password, so both must be non-null.
     */
    public static String sendRequest(Context ctx,String username,String password) throws Exception {
    	String request = AuthGetUpcomingFlightsMessageFactory.createRequest(username, password);
    	String  url = URLS.getUrl("upcomingFlights");
    	
    	if(Utils.debug){
   		 String serviceUrl = Utils.getServiceUrl();
			if (serviceUrl != null && !serviceUrl.equals("")) {
				url = url.replace("www.airline.example", serviceUrl);
			}
			Log.d("AuthGetUpcomingFlightsMessageFactory", "Sending request to " + url);
		}

		String resp;
		// Demo account: bundled booking data, with its dates moved to tomorrow and the day after
		if(username.equals("demo") && password.equals("demo")) {
			// The stream is closed in finally even if the conversion throws.
			InputStream is = ctx.getAssets().open("BookingData.xml");
			try {
				resp = DataConversion.convertInputStreamToString(is);
			} finally {
				is.close();
			}
			// Only the first occurrence of each of two fixed date strings is replaced, with
			// tomorrow's date and then the date two days ahead. The month is converted from
			// Calendar's zero-based index and nothing is zero-padded, so month index 2 and day 7
			// become -3-7 after the year.
			String replaceString = "2010-11-10";
			Calendar calendar = Utils.getCalendar();
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			String replaceWithDateString = String.valueOf(calendar.get(Calendar.YEAR))+"-"+String.valueOf(calendar.get(Calendar.MONTH)+1)+"-"+String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			resp = resp.replaceFirst(replaceString, replaceWithDateString);
			replaceString = "2010-11-11";
			calendar = Utils.getCalendar();
			calendar.add(Calendar.DAY_OF_MONTH, 2);
			replaceWithDateString = String.valueOf(calendar.get(Calendar.YEAR))+"-"+String.valueOf(calendar.get(Calendar.MONTH)+1)+"-"+String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			resp = resp.replaceFirst(replaceString, replaceWithDateString);
		} else {
			resp = AuthGetUpcomingFlightsMessageFactory.getUrlContents(url, request);
		}
	 	return resp;
	 }
    
    
    /**
     * Also sends Content-Length as the UTF-8 byte count, so non-ASCII text counts per byte; for
     * example, é adds 2. Any failure, including a null request, is printed and an empty string is
     * returned.
     */
    public static String getUrlContents(String theUrl, String request) {
        StringBuilder content = new StringBuilder();
        String resp;
        GoogleAnalyticsHelper.sendUpdates();
        try {
        	 HashMap<String, String> requestHeaders = new HashMap<String, String>();
        	 requestHeaders.put("Content-Type", "application/soap+xml;charset=UTF-8");
        	 requestHeaders.put("Content-Length", ""+request.getBytes("UTF-8").length);
        	 requestHeaders.put("User-Agent", Utils.getUserAgent());
        	 resp = HttpUtils.postContents(theUrl, requestHeaders, request);
             content.append(resp);
        }catch (Exception e) {
        	e.printStackTrace();
        }
        return content.toString();
    }
    
    /**
     * Returns JAN for 0 up to NOV for 10, and DEC for any other value.
     */
    public static String getMonthName(int month){
   	return month == 0 ? "JAN" : (month == 1 ? "FEB" : (month == 2 ? "MAR" : 
   		(month == 3 ? "APR" : (month == 4 ? "MAY" : (month == 5 ? "JUN" : 
   	   (month == 6 ? "JUL" : (month == 7 ? "AUG" : (month == 8 ? "SEP" :  
   	  (month == 9 ? "OCT" : (month == 10 ? "NOV" :
      "DEC"))))))))));
   	}
}
