/*
 * Supplies the XML fragments and helpers that the message factories share. These are a mobile
 * header describing the device and app, customer name and credential elements built from the login
 * held by the BookingManager singleton, a booking reference element, and text escaping. Two
 * helpers support demo mode: one tests whether the logged-in name is demo/demo, and one loads a
 * per-service demo asset. When no login details are present, the builders that need them report a
 * ServerException to analytics and return an empty string instead of throwing.
 */
package com.ba.mobile.connect.messagefactory;

import android.content.res.AssetManager;
import android.os.Build;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.framework.ServerException;
import com.ba.mobile.connect.framework.ServerService;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.utils.DataConversion;

import java.io.InputStream;

public class CommonMessageFactory {
	public static String buildMobileHeader() {
		StringBuffer sb = new StringBuffer("");

		sb.append("<MobileHeader>\n");

		sb.append("<DeviceType>");
		sb.append(Constants.CLIENT_IDENTIFIER);
		sb.append("</DeviceType>\n");

		sb.append("<DeviceVersion>");
		sb.append(Build.VERSION.SDK_INT + "");
		sb.append("</DeviceVersion>\n");

		sb.append("<AppName>");
		sb.append("ba2go");
		sb.append("</AppName>\n");

		sb.append("<AppBuildVersion>");
		sb.append(Utils.APP_VERSION);
		sb.append("</AppBuildVersion>\n");

		sb.append("<Connection>");
		// Connection is "2" when Utils reports Wi-Fi and "1" otherwise.
		sb.append(Utils.isOnWifi() ? "2" : "1");
		sb.append("</Connection>\n");

		sb.append("</MobileHeader>\n");

		return sb.toString();
	}

	public static String buildCustomerName() {
		String out = "";

		LoginDetails loginDetails = BookingManager.getInstance().getLoginDetails();
		if (loginDetails != null) {
			StringBuffer sb = new StringBuffer("");

			sb.append("<CustomerName>\n");
			// Title is optional, and null or empty omits the element entirely. First and last name
			// are always written; because escapeXml passes null through and StringBuffer appends
			// it as text, a null first name yields <FirstName>null</FirstName>.
			if (loginDetails.title != null && !loginDetails.title.equals("")) {
				sb.append("<Title>");
				sb.append(escapeXml(loginDetails.title));
				sb.append("</Title>\n");
			}
			sb.append("<FirstName>");
			sb.append(escapeXml(loginDetails.firstname));
			sb.append("</FirstName>\n");
			sb.append("<LastName>");
			sb.append(escapeXml(loginDetails.surname));
			sb.append("</LastName>\n");
			sb.append("</CustomerName>\n");

			out = sb.toString();
		} else {
			// With no login the caller gets "" and the condition is only reported, so the request
			// is sent without this fragment.
			GoogleAnalyticsHelper.logException(new ServerException("LoginDetails is null!"), true);
		}

		return out;
	}

	public static String buildCredentialsElements() {
		String out = "";

		LoginDetails loginDetails = BookingManager.getInstance().getLoginDetails();
		if (loginDetails != null) {
			StringBuffer sb = new StringBuffer("");

			sb.append("<UserNameOrMembershipCardNumber>");
			// The username takes precedence, and the membership number is used only when the
			// username is null; an empty username is still sent as is.
			sb.append(escapeXml(loginDetails.username != null ? loginDetails.username : loginDetails.memberNumber));
			sb.append("</UserNameOrMembershipCardNumber>\n");

			sb.append("<PasswordOrExecClubPINNumber>");
			// The password comes from the BookingManager singleton, not from LoginDetails.
			sb.append(escapeXml(BookingManager.getInstance().password));
			sb.append("</PasswordOrExecClubPINNumber>\n");

			out = sb.toString();
		} else {
			GoogleAnalyticsHelper.logException(new ServerException("LoginDetails is null!"), true);
		}

		return out;
	}

	public static String buildBookingReference(String bookingReference) {
		StringBuffer sb = new StringBuffer("");

		sb.append("<BookingReference>");
		sb.append(escapeXml(bookingReference));
		sb.append("</BookingReference>\n");

		return sb.toString();
	}

	/**
	 * Returns true only when a login exists and both its first name and surname lower-case to
	 * "demo". Those names must be non-null, because toLowerCase is called on them.
	 */
	public static boolean isDemoDemo() {
		return (BookingManager.getInstance().getLoginDetails() != null) &&
				BookingManager.getInstance().getLoginDetails().firstname.toLowerCase().equals("demo") &&
				BookingManager.getInstance().getLoginDetails().surname.toLowerCase().equals("demo");
	}

	/**
	 * Returns the service's demo asset text. It returns null when the service names no asset or
	 * when opening or reading the asset fails; every such failure is reported to analytics and
	 * swallowed.
	 */
	public static String loadDemoDemo(ServerService service) {
		String out = null;
		try {
			String assetFileName = service.getDemoDemoFileName();

			// A missing asset name is turned into an exception so it follows the same
			// catch-and-report path as read failures.
			if (assetFileName == null) {
				throw new ServerException("No demo demo xml for the service " + service.getServiceName());
			}

			AssetManager am = BritishAirwaysApplication.app.getAssets();
			InputStream is = am.open(assetFileName);

			out = DataConversion.convertInputStreamToString(is);

		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
		}

		return out;
	}

	// Escapes text placed inside XML element content; null is passed through unchanged
	public static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// & must be replaced first; otherwise the & in &lt; and &gt; would be escaped again and <
		// would become &amp;lt;. For example, a<b&c becomes a&lt;b&amp;c.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
