/*
 * Builds and sends the V2 SOAP request that authenticates a member by username or card number and
 * password or PIN, and fetches their upcoming flights. sendRequest picks one of two bundled demo
 * assets for fixed demo credentials and rewrites their date markers through loadDemoResponse. For
 * any other credentials it builds the envelope with createRequest, which embeds the shared mobile
 * header from CommonMessageFactory, and posts it through HttpUtils. The raw XML text is returned
 * for the caller to parse.
 */
package com.ba.mobile.connect.messagefactory;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.connect.HttpUtils;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.data.Utils;
import com.ba.mobile.utils.DataConversion;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AuthGetUpcomingFlightsMessageFactory {
	public static final int DEFAULT_TIMEOUT = 20;

	/**
	 * ctx is not read here; the envelope is built only from the escaped credentials, the shared
	 * header and a fixed retention value.
	 */
	public static String createRequest(Context ctx, String username, String password) {
		StringBuffer sb = new StringBuffer("");
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.ba.com/wsdl/mobilecustomercontrollerv2\" xmlns:taut=\"http://www.ba.com/schema/ws/tAuthenticateAndGetUpcomingFlightsV2\">\n");
		sb.append("<soapenv:Header/>\n");
		sb.append("<soapenv:Body>\n");
		sb.append("<mob:authenticateAndGetUpcomingFlightsV2>\n");
		sb.append("<taut:AuthenticateAndGetUpcomingFlightsRequest>\n");
		sb.append("<UserNameOrMembershipCardNumber>");
		sb.append(CommonMessageFactory.escapeXml(username));
		sb.append("</UserNameOrMembershipCardNumber>\n");
		sb.append("<PasswordOrExecClubPINNumber>");
		sb.append(CommonMessageFactory.escapeXml(password));
		sb.append("</PasswordOrExecClubPINNumber>\n");
		// The mobile header sits after the credentials and before BookingRetentionDays; its values
		// are read when this method runs.
		sb.append(CommonMessageFactory.buildMobileHeader());
		sb.append("<BookingRetentionDays>");
		// The same fixed value of 30 is sent on every request.
		sb.append(30);
		sb.append("</BookingRetentionDays>\n");
		sb.append("</taut:AuthenticateAndGetUpcomingFlightsRequest>\n");
		sb.append("</mob:authenticateAndGetUpcomingFlightsV2>\n");
		sb.append("</soapenv:Body>\n");
		sb.append("</soapenv:Envelope>");

		return sb.toString();
	}

	public static String sendRequest(Context ctx, String username, String password) throws Exception {
		String resp = "";
		// These checks are case-sensitive, unlike the booking lookup: "demo"/"demo" loads
		// ECBookingData.xml, "regdemo"/"regdemo" loads RegCustBookingData.xml, and anything else
		// goes to the server. username must be non-null.
		if (username.equals("demo") && password.equals("demo")) {
			InputStream is = ctx.getAssets().open("ECBookingData.xml");
			try {
				resp = loadDemoResponse(is);
			} finally {
				is.close();
			}
		} else if (username.equals("regdemo") && password.equals("regdemo")) {
			InputStream is = ctx.getAssets().open("RegCustBookingData.xml");
			try {
				resp = loadDemoResponse(is);
			} finally {
				is.close();
			}
		} else {
			String request = createRequest(ctx, username, password);
			String url = URLS.getUrl("upcomingFlights");

			// When the debug flag is set, a non-empty service URL from Utils replaces the default
			// host before the request is logged and sent.
			if (Utils.debug) {
				String serviceUrl = Utils.getServiceUrl();
				if ((serviceUrl != null) && !serviceUrl.equals("")) {
					url = url.replace("www.britishairways.com", serviceUrl);
				}
				Log.d("AuthGetUpcomingFlightsMessageFactory", "Sending request to "+url);
			}

			resp = HttpUtils.getUrlContents(url, request, true);
		}

		return resp;
	}

	/**
	 * Shared by both demo branches; the caller opens and closes the stream. DATE_STRING_1_ becomes
	 * one day after Utils.getCalendar()'s date and DATE_STRING_2_ becomes three days after it,
	 * both formatted yyyy-MM-dd.
	 */
	protected static String loadDemoResponse(InputStream is) throws IOException {
		String resp = DataConversion.convertInputStreamToString(is);

		String replaceString = "DATE_STRING_1_";
		Calendar calendar = Utils.getCalendar();
		calendar.add(Calendar.DATE, 1);

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String replaceWithDateString = df.format(calendar.getTime());
		resp = resp.replaceAll(replaceString, replaceWithDateString);

		replaceString = "DATE_STRING_2_";
		// A fresh calendar is taken so the +3 counts from the current date rather than from the
		// already advanced value; reusing the first calendar would give +4.
		calendar = Utils.getCalendar();
		calendar.add(Calendar.DATE, 3);
		replaceWithDateString = df.format(calendar.getTime());
		resp = resp.replaceAll(replaceString, replaceWithDateString);

		return resp;
	}
}
