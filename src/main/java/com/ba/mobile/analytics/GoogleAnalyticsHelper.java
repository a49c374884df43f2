/*
 * Sends analytics hits to two trackers held in static fields: a newer GoogleAnalytics Tracker and,
 * when enabled, an older GoogleAnalyticsTracker. initTracking must run before any tracking call;
 * it creates both trackers from IDs in string resources, choosing dev or live IDs by
 * BuildConfig.DEBUG. Each tracking method reads boolean resources to decide which tracker receives
 * the hit, and the enums supply the fixed strings each tracker expects. Every method except
 * logException catches its own exceptions and logs them only in debug builds.
 */
package com.ba.mobile.analytics;

import android.content.Context;
import android.util.Log;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.BuildConfig;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class GoogleAnalyticsHelper {
	private static GoogleAnalytics ga;
	private static Tracker newTracker;
	/**
	 * Both trackers are set by initTracking; oldTracker stays null unless an old-tracker flag is
	 * on.
	 */
	private static GoogleAnalyticsTracker oldTracker;
	/**
	 * Shared category strings that NewAction constants pass as their first argument.
	 */
	private static String USER_EVENT = "User event";
	private static String APP_EVENT = "App event";

	/**
	 * Event category for the old tracker; toString returns the display string, so debug logs show
	 * that text.
	 */
	public enum Category {
		FUNCTION("Function"), ACTION("Action");

		private String name;

		Category(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

		public String toString() {
			return this.name;
		}
	};

	public enum Action {
		LOGIN("Login"), JOIN_EC("Join EC"), BOARD_PASS("Boardingpass"), BOOK_FLIGHTS(
				"Book Flights"), LOGOUT("Logout");

		private String name;

		Action(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

		public String toString() {
			return this.name;
		}
	};

	/**
	 * Event label for the old tracker. It has no toString override, so trackEvent's debug log
	 * prints the constant name, such as SUCCESS, instead of the display text.
	 */
	public enum Label {
		SUCCESS("Success"), FAILURE("Failure"), STARTED("Started"), ERROR(
				"error"), RETRIEVE("retrieve"), DONE("Done"), RETRIEVED(
				"retrieved successfully"), NOT_ELLIGIBLE("not elligible"), UNKOWN_REASON(
				"unable to retrieve unknown reason"), NOT_CHECKED_IN(
				"not checked in"), RETRIEVED_AFTER_OLCI(
				"retrieved after app olci"), FAILED_AFTER_OLCI(
				"failed to retrieve after app olci");

		private String name;

		Label(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	};

	/**
	 * Service names as strings; like Label, it has no toString override.
	 */
	public enum ServiceName {
		SET_FREQUENT_FLYER("SetBookingFrequentFlyerInformationV1"), AUTH_GET_UPCOMING_FLIGHTS(
				"authenticateAndGetUpcomingFlightsV2"), AUTH_ISSUE_BOARDING_PASS(
				"authenticateAndIssueBoardingPass");

		private String name;

		ServiceName(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

	};

	/**
	 * Events for the new tracker; each pairs a category (user or app event) with an action name,
	 * and trackEvent sends both.
	 */
	public enum NewAction {
		USER_TRACKED_FLIGHT(USER_EVENT, "User Tracked Flight"), APP_START(
				APP_EVENT, "App Started"), APP_FIRST_START(APP_EVENT,
				"App First Time Launch"), USER_ADD_BOOKING(USER_EVENT,
				"User Clicked to Add a Booking"), USER_REFRESH_BOOKINGS(
				USER_EVENT, "User Manually Refreshed Bookings"),

		USER_REFRESH_RTAD(USER_EVENT, "User Manually Refreshed RTAD"),

		USER_REFRESH_DETAILS_REQUEST(USER_EVENT,
				"User Clicked to Refresh Member details"), USER_REFRESH_DETAILS(
				USER_EVENT, "User Refreshed Member details"), USER_REFRESH_DETAILS_ERROR(
				USER_EVENT, "User Refreshed Member details error"),

		USER_JOIN_EC_CLICK(USER_EVENT, "User Clicked to join EC"),

		BOOK_FLIGHT_CLICK(USER_EVENT, "User Clicked on Search Flights"), BOOK_FLIGHT_CLICK_FAIL(
				USER_EVENT, "User Clicked on Search Flights Error Message"),

		USER_LOGGED_IN_REQUEST(USER_EVENT, "User Clicked on Login Button"), USER_LOGGED_IN_EXEC(
				USER_EVENT, "User Logged In Exec"), USER_LOGGED_IN_NON_EXEC(
				USER_EVENT, "User Logged In Non Exec"), USER_LOGGED_IN_FAIL(
				USER_EVENT, "User Log In Error"),

		USER_FIND_BOOKING_REQUEST(USER_EVENT,
				"User Clicked to Retrieve Single Booking"), USER_FIND_BOOKING(
				USER_EVENT, "User Successfully Retrieved Booking"), USER_FIND_BOOKING_FAIL(
				USER_EVENT, "User Failed To Retrieve Booking"),

		USER_LOGGED_OUT_EXEC(USER_EVENT, "User Logged Out Exec"), USER_LOGGED_OUT_NON_EXEC(
				USER_EVENT, "User Logged Out Non Exec"),

		BOARDING_PASS_DOWNLOAD_SUCCESS(USER_EVENT,
				"Success Download In-App Boarding Pass"), BOARDING_PASS_DOWNLOAD_FAILURE(
				USER_EVENT, "Failed Download In-App Boarding Pass"), BOARDING_PASS_DOWNLOAD_INELIGIBLE(
				USER_EVENT, "Failed Download Boarding Pass Ineligible");

		private String category;
		private String name;

		NewAction(String category, String name) {
			this.category = category;
			this.name = name;
		}

		public String getCategory() {
			return this.category;
		}

		public String getName() {
			return this.name;
		}

	};

	/**
	 * Each screen carries two names: oldName is the path-style page sent to the old tracker, and
	 * newName is the view title sent to the new one.
	 */
	public enum Page {
		HOME("/BA2GoHome", "Home View"), RTAD_FLIGHT_DETAILS(
				"/rtadFlightDetails", "RTAD Flight Details"), RTAD_BY_FLIGHT(
				"/byFlight", "Search By Flight"), RTAD_BY_AIRPORT(
				"/byAirport", "Search By Airport"), RTAD_BY_ROUTE("/byRoute",
				"Search By Route"), RTAD_RESULTS("/rtadResults", "RTAD Results"), FIND_BOOKING(
				"/enterNonECLoginDetails", "Find Booking"), BOARD_PASS_LIST(
				"/boardingPassList", "View Boarding Pass List"), BOARD_PASS_VIEW(
				"/viewboardingpass", "View Boarding Pass"), BOOK_FLIGHTS(
				"/enterBookFlights", "Enter Book Flights"), LOGIN(
				"/enterLoginDetails", "Exec Login"), PIN_REENTRY("/pinReentry",
				"PIN Re-entry"), MEMBER_DETAILS("/showMemberDetails",
				"My Account"), UPCOMING_FLIGHT_DETAILS(
				"/upcomingFlightDetails", "Upcoming Flight Details"), UPCOMING_FLIGHT_LIST(
				"/showUpcomingFlights", "My Bookings"), WELCOME(
				"/enterLoginChoice", "Welcome"), TWITTER("/twitter", "Twitter"), FACEBOOK(
				"/facebook", "Facebook"), TRACKED_FLIGHTS("/trackedFlights",
				"View Tracked Flights"), ALPHABET_INDEXER(
				"/alphabeticCityChooser", "Alphabetic City Chooser"), SETTINGS(
				"/settings", "Settings"), MY_FLIGHTS("/myFlights", "My Flights"), MORE(
				"/more", "More"), CHECKIN("/mobileCheckin", "Mobile Checkin"), MOBILE(
				"/mobileBACom", "Mobile ba.com"), CONTACT("/contact", "Contact"), FAQS(
				"/faqs", "FAQs"), ABOUT("/about", "About"), LOUNGE_PASSWORD(
				"/loungePassword", "Lounge Password");

		private String oldName;
		private String newName;

		Page(String oldName, String newName) {
			this.oldName = oldName;
			this.newName = newName;
		}

		public String getOldName() {
			return this.oldName;
		}

		public String getNewName() {
			return this.newName;
		}

	};

	/**
	 * Reads the static app context, so it must run after that context is set. The new tracker is
	 * always created; the old tracker is created and started with the context only when old events
	 * or old pages are enabled. A tracker left unset makes later tracking calls throw, which they
	 * catch, except logException.
	 */
	public static void initTracking() {
		try {
			Context ctx = BritishAirwaysApplication.app;
			boolean debug = BuildConfig.DEBUG;

			ga = GoogleAnalytics.getInstance(ctx);
			if (debug) {
				newTracker = ga.getTracker(ctx.getResources().getString(
						R.string.google_analytics_new_dev));
			} else {
				newTracker = ga.getTracker(ctx.getResources().getString(
						R.string.google_analytics_new_live));
			}

			if (ctx.getResources().getBoolean(R.bool.ga_send_events_to_old)
					|| ctx.getResources().getBoolean(
							R.bool.ga_send_pages_to_old)) {
				oldTracker = GoogleAnalyticsTracker.getInstance();
				if (debug) {
					oldTracker.start(ctx.getResources().getString(
							R.string.google_analytics_old_dev), ctx);
				} else {
					oldTracker.start(ctx.getResources().getString(
							R.string.google_analytics_old_live), ctx);
				}
			}
		} catch (Exception ex) {
			if (BuildConfig.DEBUG) {
				Log.e("GoogleAnalyticsHelper",
						"problem sending updates - " + ex);
			}
		}
	}

	/**
	 * Only the old tracker is stopped, and the call is skipped when it was never created.
	 */
	public static void endTracking() {
		try {
			if (oldTracker != null) {
				oldTracker.stop();
			}
		} catch (Exception ex) {
			if (BuildConfig.DEBUG) {
				Log.e("GoogleAnalyticsHelper",
						"problem sending updates - " + ex);
			}
		}
	}

	/**
	 * Dispatches hits queued by the old tracker; the boolean result is logged only in debug
	 * builds.
	 */
	public static void sendUpdates() {
		try {
			if (oldTracker != null) {
				boolean updatesSent = oldTracker.dispatch();
				if (BuildConfig.DEBUG) {
					Log.i("GoogleAnalyticsHelper",
							"Updates sent to old GA tracker? " + updatesSent);
				}
			}
		} catch (Exception ex) {
			if (BuildConfig.DEBUG) {
				Log.e("GoogleAnalyticsHelper",
						"problem sending updates - " + ex);
			}
		}
	}

	/**
	 * Each tracker is gated by its own resource flag, so a page can go to either, both or neither.
	 * If the old flag is on but the old tracker is null, the exception is caught and the new
	 * tracker is never reached.
	 */
	public static void trackPage(Page page) {
		try {
			if (BritishAirwaysApplication.app.getResources().getBoolean(
					R.bool.ga_send_pages_to_old)) {
				oldTracker.trackPageView(page.getOldName());
			}

			if (BritishAirwaysApplication.app.getResources().getBoolean(
					R.bool.ga_send_pages_to_new)) {
				newTracker.sendView(page.getNewName());
			}
		} catch (Exception ex) {
			if (BuildConfig.DEBUG) {
				Log.e("GoogleAnalyticsHeler", "Caught exeception in trackPage("
						+ page + ") - " + ex);
			}
		}
	}

	/**
	 * Convenience overload with no new-tracker label; the full overload turns that null into an
	 * empty string.
	 */
	public static void trackEvent(Category category, Action action, Label label,
			NewAction newAction, int value) {
		trackEvent(category, action, label, newAction, null, value);
	}

	/**
	 * The old and new hits are independent: a null category skips the old tracker and a null
	 * newAction skips the new one. The old tracker also needs non-null action and label. value
	 * goes to the old tracker as an int and to the new one boxed as a Long. Example:
	 * trackEvent(FUNCTION, LOGIN, SUCCESS, null, 1) sends only Function/Login/Success/1 to the old
	 * tracker.
	 */
	public static void trackEvent(Category category, Action action, Label label,
			NewAction newAction, String newLabel, int value) {
		try {
			if (category != null
					&& BritishAirwaysApplication.app.getResources().getBoolean(
							R.bool.ga_send_events_to_old)) {
				oldTracker.trackEvent(category.getName(), action.getName(),
						label.getName(), value);
			}

			if (newAction != null
					&& BritishAirwaysApplication.app.getResources().getBoolean(
							R.bool.ga_send_events_to_new)) {
				newTracker.sendEvent(newAction.getCategory(), newAction
						.getName(), newLabel == null ? "" : newLabel, Long
						.valueOf(value));
			}
		} catch (Exception ex) {
			if (BuildConfig.DEBUG) {
				Log.e("GoogleAnalyticsHeler", "Caught exeception in trackEvent("
						+ category + ", " + action + ", " + label + ", "
						+ value + ") - " + ex);
			}
		}
	}

	/**
	 * Label precedence is errorCode, then errorSource, then an empty string; a null code with
	 * source S gives label S. Each call counts one error under the Error category with name as the
	 * action, and only the new tracker receives it.
	 */
	public static void trackServerError(String name, String errorCode,
			String errorSource) {
		try {
			String label = "";
			if (errorCode != null) {
				label = errorCode;
			} else if (errorSource != null) {
				label = errorSource;
			}

			if (BritishAirwaysApplication.app.getResources().getBoolean(
					R.bool.ga_send_server_errors_to_new)) {
				// Send the action as the error, and the error reason/ID as a
				// label
				newTracker.sendEvent("Error", name, label, Long.valueOf(1));
			}
		} catch (Exception ex) {
			if (BuildConfig.DEBUG) {
				Log.e("GoogleAnalyticsHeler", "Caught exeception in trackError("
						+ name + ") - " + ex);
			}
		}
	}

	/**
	 * Counts one call under ServerCallsData, with the service name as the action and the outcome
	 * string as the label.
	 */
	public static void trackServerCallAnalytics(String serviceName,
			String successOrFailure) {
		try {
			if (BritishAirwaysApplication.app.getResources().getBoolean(
					R.bool.ga_send_server_call_data_to_new)) {
				newTracker.sendEvent("ServerCallsData", serviceName,
						successOrFailure, Long.valueOf(1));
			}

		} catch (Exception ex) {
			if (BuildConfig.DEBUG) {
				Log.e("GoogleAnalyticsHeler",
						"Caught exeception in trackServerCallAnalytics" + ex);
			}
		}
	}

	/**
	 * Has no try-catch of its own, so it relies on initTracking having set newTracker whenever
	 * exceptions are enabled. In debug builds the message and every stack frame are joined with
	 * newlines and logged. The fatal flag is passed straight to the new tracker.
	 */
	public static void logException(Exception e, boolean fatal) {

		if (BuildConfig.DEBUG) {

			StackTraceElement[] elem = e.getStackTrace();
			// A null message appears as the text null on the first line.
			String exceptionDetails = e.getMessage() + "\n";
			for (int i = 0; i < elem.length; ++i) {
				exceptionDetails = exceptionDetails + elem[i].toString() + "\n";
			}
			Log.e("DEBUG", "Exception: " + exceptionDetails);
		}

		if (BritishAirwaysApplication.app.getResources().getBoolean(
				R.bool.ga_send_exceptions_to_new)) {
			newTracker.sendException(e.getMessage(), e, fatal);
		}
	}
}
