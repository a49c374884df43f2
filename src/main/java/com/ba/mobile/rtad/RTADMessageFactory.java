/*
 * Builds query URLs for the flight status service, fetches the response text and parses it into a
 * sorted list of Flight objects. Each of the three create...Request methods starts from
 * URLS.getUrl("rtad") and adds a search type and a fixed carrier code. The caller then passes the
 * resulting URL to sendRTADRequest, which downloads it through getUrlContents and parses it with
 * XMLHandler. It then sorts by departure or arrival time, according to the areDepartures flag that
 * also goes to the handler.
 */
package com.ba.mobile.rtad;

import android.util.Log;

import com.ba.mobile.GoogleAnalyticsHelper;
import com.ba.mobile.URLS;
import com.ba.mobile.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RTADMessageFactory {

	public static final int DEFAULT_TIMEOUT = 20;

	/**
	 * Unlike the route and airport searches, this one also asks for gate details through
	 * gateRequested=true.
	 */
	public static String createByFlightRequest(String arrDep, String fltNr, String date, String source) {
		StringBuffer sb = new StringBuffer(URLS.getUrl("rtad"));

		sb.append("?searchType=searchByFlight");
		sb.append("&flightNumber=");
		sb.append(fltNr);
		sb.append("&carrierCode=BA");
		sb.append("&date=");
		sb.append(date);
		sb.append("&arrivalOrDeparture=");
		sb.append(arrDep);
		sb.append("&source=");
		sb.append(source);
		sb.append("&gateRequested=");
		sb.append("true");
		return sb.toString();
	}
	
	public static String createByRouteRequest(String arrDep, String from, String to, String date, String source) {
		StringBuffer sb = new StringBuffer(URLS.getUrl("rtad"));

		sb.append("?searchType=searchByRoute");
		sb.append("&from=");
		sb.append(from);
		sb.append("&to=");
		sb.append(to);
		sb.append("&carrierCode=BA");
		sb.append("&date=");
		sb.append(date);
		sb.append("&arrivalOrDeparture=");
		sb.append(arrDep);
		sb.append("&source=");
		sb.append(source);
		return sb.toString();
	}

	/**
	 * Searches a time window at one airport or city instead of a single date; startDateTime and
	 * endDateTime go into the query as given.
	 */
	public static String createByAirportRequest(String arrDep, String airport, String startDateTime, String endDateTime, String source) {
		StringBuffer sb = new StringBuffer(URLS.getUrl("rtad"));

		sb.append("?searchType=searchByAirport");
		sb.append("&airportOrCityCode=");
		sb.append(airport);
		sb.append("&startTime=");
		sb.append(startDateTime);
		sb.append("&endTime=");
		sb.append(endDateTime);
		sb.append("&carrierCode=BA");
		sb.append("&arrivalOrDeparture=");
		sb.append(arrDep);
		sb.append("&source=");
		sb.append(source);
		return sb.toString();
	}

	/**
	 * Orders flights by the first sector's departure, reported if present and scheduled otherwise;
	 * every flight needs at least one sector.
	 */
	static final Comparator<Flight> FLIGHTS_BY_DEPARTURE_DATE = new Comparator<Flight>() {
		public int compare(Flight f1, Flight f2) {
			Sector s1 = f1.sectors.get(0);
			Sector s2 = f2.sectors.get(0);

			return s1.compareByDepartureDate(s2);
		}
	};
	
	/**
	 * Orders flights by the last sector's arrival, so a multi-leg flight sorts by when it reaches
	 * its final destination.
	 */
	static final Comparator<Flight> FLIGHTS_BY_ARRIVAL_DATE = new Comparator<Flight>() {
		public int compare(Flight f1, Flight f2) {
			Sector s1 = f1.sectors.get(f1.sectors.size() - 1);
			Sector s2 = f2.sectors.get(f2.sectors.size() - 1);

			return s1.compareByArrivalDate(s2);
		}
	};
	
	public static ArrayList<Flight> sendRTADRequest(String url, boolean areDepartures) throws Exception {
		// In debug mode, a configured non-empty service URL replaces the production host name in
		// the request, and the final URL is logged.
		if (Utils.debug) {
			String serviceUrl = Utils.getServiceUrl();
			if (serviceUrl != null && !serviceUrl.equals("")) {
				url=url.replace("www.britishairways.com", serviceUrl);
			}
			Log.d("RTADMessageFactory", "Sending request to " + url);
		}

		// A failed fetch comes back as an empty or partial string rather than an exception, so it
		// reaches the parser as incomplete XML.
		String resp = getUrlContents(url);
		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		
		SAXParser sp = spf.newSAXParser();
		
		XMLReader xr = sp.getXMLReader();

		// do not resolve external entities from the response
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
		XMLHandler myHandler = new XMLHandler(areDepartures);
		xr.setContentHandler(myHandler);

		// Only IOException is caught here; a SAXException from a malformed response propagates to
		// the caller, as the throws clause allows.
		try {
			xr.parse(new InputSource(new StringReader(resp)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		final ArrayList<Flight> flights = myHandler.getParsedData();
		
		// Sorts the handler's list in place; Collections.sort is stable, so flights with equal
		// times keep their response order.
		if (areDepartures) {
			Collections.sort(flights, FLIGHTS_BY_DEPARTURE_DATE);
		} else {
			Collections.sort(flights, FLIGHTS_BY_ARRIVAL_DATE);
		}
		
		return flights;
	}

	/**
	 * Returns the whole body with each line ended by "\n", so CRLF endings are normalised and a
	 * trailing newline is added. Any exception is printed and swallowed, and whatever was read so
	 * far is returned, possibly an empty string.
	 */
	public static String getUrlContents(String theUrl) {
		StringBuilder content = new StringBuilder();

		GoogleAnalyticsHelper.sendUpdates();

		try {
			URL url = new URL(theUrl);

			URLConnection urlConnection = url.openConnection();

			urlConnection.setConnectTimeout(Utils.CONNECTION_TIMEOUT_MS);
			urlConnection.setReadTimeout(Utils.READ_TIMEOUT_MS);

			urlConnection.setRequestProperty("User-Agent", Utils.getUserAgent());

			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

			try {
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					content.append(line + "\n");
				}
			} finally {
				// Closing in finally releases the stream even when a read fails partway through
				// the body.
				bufferedReader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content.toString();
	}

	/**
	 * Maps a zero-based Calendar month constant to a three-letter upper-case name. Any value that
	 * is not January through November, including out-of-range input such as 12 or -1, falls
	 * through to "DEC".
	 */
	public static String getMonthName(int month) {
		return month == Calendar.JANUARY ? "JAN" : month == Calendar.FEBRUARY ? "FEB"
				: month == Calendar.MARCH ? "MAR" : month == Calendar.APRIL ? "APR"
				: month == Calendar.MAY ? "MAY" : month == Calendar.JUNE ? "JUN" : month == Calendar.JULY ? "JUL"
				: month == Calendar.AUGUST ? "AUG" : month == Calendar.SEPTEMBER ? "SEP"
				: month == Calendar.OCTOBER ? "OCT" : month == Calendar.NOVEMBER ? "NOV" : "DEC";
	}
}
