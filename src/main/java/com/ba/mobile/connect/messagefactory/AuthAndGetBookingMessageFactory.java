/*
 * Builds and sends the SOAP authenticateAndGetBooking request, which looks up one booking by
 * booking reference plus passenger first name and surname. sendRequest either answers from a
 * bundled demo asset or calls createRequest, takes the endpoint from URLS and posts the envelope
 * through HttpUtils. In both cases it returns the raw XML text. No state is kept between calls.
 */
package com.ba.mobile.connect.messagefactory;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.connect.HttpUtils;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.utils.DataConversion;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AuthAndGetBookingMessageFactory {
	public static final int DEFAULT_TIMEOUT = 20;

	public static String createRequest(String bookingRef, String firstName, String lastName) {
		StringBuffer requestString = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		requestString.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.ba.com/wsdl/mobilecustomercontrollerv1\" xmlns:taut=\"http://www.ba.com/schema/ws/tAuthenticateAndGetBookingV1\">\n");
		requestString.append("<soapenv:Header/>\n");
		requestString.append("<soapenv:Body>\n");
		requestString.append("<mob:authenticateAndGetBooking>\n");
		requestString.append("<taut:AuthenticateAndGetBookingRequest>\n");
		// The three caller-supplied values go through escapeXml, so &, < and > become entity
		// references inside the element text; the client identifier is a constant and is inserted
		// as is.
		requestString.append("<BookingReference>" +CommonMessageFactory.escapeXml(bookingRef)+ "</BookingReference>\n");
		requestString.append("<FirstName>" +CommonMessageFactory.escapeXml(firstName)+ "</FirstName>\n");
		requestString.append("<Surname>" +CommonMessageFactory.escapeXml(lastName)+ "</Surname>\n");
		requestString.append("<ClientIdentifier>" +Constants.CLIENT_IDENTIFIER+ "</ClientIdentifier>\n");
		requestString.append("</taut:AuthenticateAndGetBookingRequest>\n");
		requestString.append("</mob:authenticateAndGetBooking>\n");
		requestString.append("</soapenv:Body>\n");
		requestString.append("</soapenv:Envelope>");


		// Add extra debugging
		if (Utils.debug) {
			// The whole envelope, passenger names included, is logged only when the debug flag is
			// set.
			Log.d("Request for non ec is :- ", requestString.toString());
		}

		return requestString.toString();
	}

	public static String sendRequest(Context ctx, String bookingRef, String firastName, String lastName) throws Exception {
		// The demo path is taken only when all three inputs equal "demo", ignoring case. Each
		// input must be non-null, because equalsIgnoreCase is called on it.
		if (firastName.equalsIgnoreCase("demo") && lastName.equalsIgnoreCase("demo") && bookingRef.equalsIgnoreCase("demo")) {
			InputStream is = ctx.getAssets().open("NonECBookingData.xml");
			String resp;
			// The try/finally closes the asset stream even when reading it throws.
			try {
				resp = DataConversion.convertInputStreamToString(is);
			} finally {
				is.close();
			}

			// Every occurrence of this marker in the asset becomes the day after
			// Utils.getCalendar()'s date, formatted yyyy-MM-dd; the marker has no regex
			// metacharacters, so replaceAll matches it literally.
			String replaceString = "DATE_STRING_1_";
			Calendar calendar = Utils.getCalendar();
			calendar.add(Calendar.DATE, 1);

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String replaceWithDateString = df.format(calendar.getTime());
			resp = resp.replaceAll(replaceString, replaceWithDateString);
			return resp;
		}

		String request = createRequest(bookingRef,firastName,lastName);
		String response = null;
		String url = URLS.getUrl("nonecgetbooking");

		// When the debug flag is set, a non-empty service URL from Utils replaces the default host
		// in the endpoint; null or empty leaves the URL unchanged.
		if (Utils.debug) {
			String serviceUrl = Utils.getServiceUrl();
			if ((serviceUrl != null) && !serviceUrl.equals("")) {
				url = url.replace("www.britishairways.com", serviceUrl);
			}
			Log.d("AuthGetUpcomingFlightsMessageFactory", "Sending request to "+url);
		}
		// The response text is returned unparsed; exceptions from HttpUtils reach the caller
		// through throws Exception.
		response = HttpUtils.getUrlContents(url, request, false);

		return response;
	}
}
