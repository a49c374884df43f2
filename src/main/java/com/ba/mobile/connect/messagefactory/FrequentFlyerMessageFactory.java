/*
 * Attaches a frequent-flyer membership number and customer name to an existing booking through the
 * SOAP setBookingFrequentFlyerInformation call and returns the parsed result. sendRequest either
 * reads a bundled demo response or builds the envelope with createRequest and posts it through
 * HttpUtils. In both cases the XML goes through a FrequentFlyerXmlHandler constructed with the
 * same Booking, so demo and live responses are parsed the same way.
 */
package com.ba.mobile.connect.messagefactory;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.connect.HttpUtils;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.connect.xmlhandler.FrequentFlyerXmlHandler;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.model.Booking;
import com.ba.mobile.model.ParsedResponse;
import com.ba.mobile.utils.DataConversion;

import java.io.InputStream;

public class FrequentFlyerMessageFactory {
			public static final int DEFAULT_TIMEOUT = 20;

			public static ParsedResponse sendRequest(Context ctx, Booking booking, String memberNumber, String title, String firstName,
					String lastName) throws Exception {
				ParsedResponse resp = null;
					
				// Demo mode depends on memberNumber and title both being exactly "demo"
				// (case-sensitive), not on the names. Both must be non-null.
				if (memberNumber.equals("demo") && title.equals("demo")) {
					InputStream is = ctx.getAssets().open("SetFrequentFlyerData.xml");
					
					try {
						// Conversion and parsing happen inside the try, so the asset stream is
						// closed even if either throws.
						String parseXml = DataConversion.convertInputStreamToString(is);
						FrequentFlyerXmlHandler parser = new FrequentFlyerXmlHandler(booking);
						resp = parser.parse(parseXml);
					} finally {
						is.close();
					}
				} else {
					// booking must be non-null here, because its reference fills the
					// BookingReference element.
					String request = createRequest(memberNumber, title, firstName, lastName, booking.reference);
					String url = URLS.getUrl("setFrequentFlyer");
					
					// When the debug flag is set, a non-empty service URL from Utils replaces the
					// default host; null or empty leaves the endpoint unchanged.
					if (Utils.debug) {
						String serviceUrl = Utils.getServiceUrl();
						if ((serviceUrl != null) && !serviceUrl.equals("")) {
							url = url.replace("www.britishairways.com", serviceUrl);
						}
						Log.d("FrequentFlyerMessageFactory", "Sending request to "+url);
					}				
					// Network exceptions propagate to the caller; the returned text is parsed with
					// the same handler type as the demo path.
					String parseXml = HttpUtils.getUrlContents(url, request, true);
					
					FrequentFlyerXmlHandler parser = new FrequentFlyerXmlHandler(booking);
					resp = parser.parse(parseXml);
				}
				return resp;

			}
			
			public static String createRequest(String memberNumber, String title, String firstName, String lastName, String bookingReference) {
				StringBuffer sb = new StringBuffer("");
				
				sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
				sb.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:mob=\"http://www.ba.com/wsdl/mobilebookingservicesv1\" xmlns:taut=\"http://www.ba.com/schema/ws/tSetBookingFrequentFlyerInformationV1\">\n");
				sb.append("<soapenv:Header/>\n");
				sb.append("<soapenv:Body>\n");
				sb.append("<mob:setBookingFrequentFlyerInformation>\n");
				sb.append("<taut:SetBookingFrequentFlyerInformationRequest>\n");
				// Element order is ClientIdentifier, MembershipNumber, CustomerName,
				// BookingReference. CustomerName has the same shape as
				// CommonMessageFactory.buildCustomerName, but it is filled from the arguments
				// rather than from the stored login.
				sb.append("<ClientIdentifier>");
				sb.append(Constants.CLIENT_IDENTIFIER);
				sb.append("</ClientIdentifier>\n");
				sb.append("<MembershipNumber>");
				sb.append(CommonMessageFactory.escapeXml(memberNumber));
				sb.append("</MembershipNumber>\n");
				sb.append("<CustomerName>\n");
				// Title is omitted when null or empty. The other values are always written, and a
				// null one is written as the text null.
				if (title != null && !title.equals("")) {
					sb.append("<Title>");
					sb.append(CommonMessageFactory.escapeXml(title));
					sb.append("</Title>\n");
				}
				sb.append("<FirstName>");
				sb.append(CommonMessageFactory.escapeXml(firstName));
				sb.append("</FirstName>\n");
				sb.append("<LastName>");
				sb.append(CommonMessageFactory.escapeXml(lastName));
				sb.append("</LastName>\n");
				sb.append("</CustomerName>\n");
				sb.append("<BookingReference>");
				sb.append(CommonMessageFactory.escapeXml(bookingReference));
				sb.append("</BookingReference>\n");
				sb.append("</taut:SetBookingFrequentFlyerInformationRequest>\n");
				sb.append("</mob:setBookingFrequentFlyerInformation>\n");
				sb.append("</soapenv:Body>\n");
				sb.append("</soapenv:Envelope>");

				if (Utils.debug) {
					// When the debug flag is set, the full envelope, including the membership
					// number and names, is logged at info level.
					Log.i("FrequentFlyerRequest", "" + sb.toString());
				}
				return sb.toString();
			}
}
