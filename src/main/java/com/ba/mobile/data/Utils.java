/*
 * Static helpers shared across the app: build version strings and update URLs, a wrapper over a
 * Settings object for stored credentials, PIN timing, vibration, refresh and a simulated date,
 * plus date parsing and formatting, connectivity checks, options-menu wiring and input validation.
 * initSettings must run first, because it creates the shared Settings instance, sets
 * dataFileFolder and loads saved credentials into BookingManager, and most other methods read
 * settings or dataFileFolder. Time-dependent code goes through today(), so a simulated date set by
 * setOverrideDate reaches getCalendar, todayWithoutTime, PIN timing and the formatted date. The
 * date conversion helpers share one SimpleDateFormat and each call rewrites its pattern.
 */
package com.ba.mobile.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;

import com.ba.mobile.BAWidgetProvider;
import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.R;
import com.ba.mobile.SettingsActivity;
import com.ba.mobile.WebViewActivity;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.LoginDetails;
import com.ba.mobile.views.BATabBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * These are read from the application's string resources during class initialisation, so the
	 * application object must exist before Utils is first touched.
	 */
	public static String APP_VERSION = BritishAirwaysApplication.app.getResources().getString(R.string.app_version);
	public static String BUILD_VERSION = BritishAirwaysApplication.app.getResources().getString(R.string.build_version);
	public static String BUILD_DATE = BritishAirwaysApplication.app.getResources().getString(R.string.build_date);
 	/**
 	 * Set by setDebug from a boolean resource; initSettings restores a simulated date only when
 	 * this is true.
 	 */
 	public static boolean debug = false;
 	
 	/**
 	 * Each URL is built at class load by appending APP_VERSION, so every app version asks for its
 	 * own .dat file.
 	 */
 	public final static String UPDATE_DATA_URL = "https://updates.example/mobiledataupdate/android/android_" + APP_VERSION + ".dat";
 	public final static String UPDATE_DATA_DEV_URL = "https://updates-dev.example/mobiledataupdate/android/android_" + APP_VERSION + ".dat";
 	public final static String UPDATE_LOUNGE_PASSWORDS_URL = "https://updates.example/mobiledataupdate/android/android_" + APP_VERSION + ".dat";
 	public final static String UPDATE_LOUNGE_PASSWORDS_DEV_URL = "https://updates-dev.example/mobiledataupdate/lounge_" + APP_VERSION + ".dat";
 	
 	public static final long MILLISECS_PER_HOUR = 60 * 60 * 1000;
 	public static final long MILLISECS_PER_MINUTE = 60 * 1000;
 	/**
 	 * Used by diffDayPeriods to turn a millisecond span into whole days.
 	 */
 	protected static final long MILLISECS_PER_DAY = 1000 * 60 * 60 * 24;

 	/**
 	 * Menu item ids added in createOptionsMenu; onOptionsContextMenuSelected acts only on
 	 * HOME_MENU and SETTINGS_MENU, while the FAQ and About items carry their own intents.
 	 */
 	public static final int HOME_MENU = 1000;
 	public static final int SETTINGS_MENU = 1001;
 	public static final int ABOUT_MENU = 1002;
 	public static final int FAQ_MENU = 1003;
 	
 	
 	/**
 	 * Possible results of getLogonState.
 	 */
 	public enum LoggedInState { LOGGED_IN, SINGLE_BOOKING_LOGGED_IN,NOT_LOGGED_IN};
 	
 	// Defines cabin values.
 	public enum Cabins {
 		/**
 		 * Each constant pairs a display name with a one-letter cabin code.
 		 */
 		ECONOMY("Economy", "M"),
 		WTP("Premium Economy", "W"),
 		BUSINESS("Business", "J"),
 		FIRST("First", "F");
 		
 		private String cabinName = "";
 		private String cabinCode = "";
 		
 		private Cabins(String cabinName, String cabinCode)
 		{
 			this.cabinName = cabinName;
 			this.cabinCode = cabinCode;
 		}
 		
 		public String getCabinCode()
 		{
 			return cabinCode;
 		}
 		
 		public String getCabinName()
 		{
 			return cabinName;
 		}
 	}
 	
	
	
	/**
	 * Lowered by invalidPinAttempt and set back to 5 by resetPinAttempts; it lives only in memory,
	 * so a process restart also restores 5.
	 */
	private static int pinReentryCounter = 5;  // start with 5 attempts
	
	/**
	 * Created by initSettings and null until then, so the wrappers below fail if called earlier.
	 */
	private static Settings settings;
	
	/**
	 * Shared by the conversion helpers; each call applies its own pattern before parsing or
	 * formatting, so no call relies on the pattern another call left behind.
	 */
	private static SimpleDateFormat df = new SimpleDateFormat();
	
	/**
	 * The app's internal files directory, assigned in initSettings; isFirstRun keeps its version
	 * file here.
	 */
	public static File dataFileFolder = null;
	
	public static String APP_VERSION_FILENAME = "app_versions.xml";

	public static void setDebug(Context ctx) {
		debug = ctx.getResources().getBoolean(R.bool.debug);
	}
	
	/**
	 * Maps a 1-based month string to Calendar's 0-based constant, e.g. "03" parses to 3 and
	 * returns Calendar.MARCH (2). Numbers outside 1 to 12 return -1, and non-numeric text throws
	 * NumberFormatException from parseInt.
	 */
	public static int getCalMonth(String month)
	{
		int reqMonth = Integer.parseInt(month);
		int monthIndex = -1;
		
		switch(reqMonth)
		{
		case 1:
			monthIndex = Calendar.JANUARY;
			break;
		case 2:
			monthIndex = Calendar.FEBRUARY;
			break;
		case 3:
			monthIndex = Calendar.MARCH;
			break;
		case 4:
			monthIndex = Calendar.APRIL;
			break;
		case 5:
			monthIndex = Calendar.MAY;
			break;
		case 6:
			monthIndex = Calendar.JUNE;
			break;
		case 7:
			monthIndex = Calendar.JULY;
			break;
		case 8:
			monthIndex = Calendar.AUGUST;
			break;
		case 9:
			monthIndex = Calendar.SEPTEMBER;
			break;
		case 10:
			monthIndex = Calendar.OCTOBER;
			break;
		case 11:
			monthIndex = Calendar.NOVEMBER;
			break;
		case 12:
			monthIndex = Calendar.DECEMBER;
			break;
		}
		
		return monthIndex;
	}
	
	/**
	 * Tests existence by opening the file in the app's private storage; FileNotFoundException
	 * leaves false. If the open succeeds but close throws, fileExists is already true and is
	 * returned.
	 */
	public static boolean doesFileExist(Context context, String file)
	{		
		boolean fileExists = false;
		try {
		    FileInputStream favouriteFile = context.openFileInput(file);
		    if(favouriteFile!=null)
		    {
		    	fileExists = true;
		    	favouriteFile.close();
		    }
		} catch (FileNotFoundException e) {
		    // File not found
		} catch (IOException e) {
		    // File exists but could not be closed
		}
		
		return fileExists;
		
	}
	
	/**
	 * Midnight of today() in the default time zone, so it follows a simulated date.
	 */
	public static Date todayWithoutTime() {
		Calendar calendar = getCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}
	
	/**
	 * Splits on one character without regex. Tracing "a,,b,": cuts at indexes 1, 2 and 4 give "a",
	 * "" and "b"; indexStart then equals the length, so no trailing piece is added. With
	 * allowEmpty true that yields ["a","","b"], with false ["a","b"]. Null data gives an empty
	 * array, and any exception returns a one-element array holding the input.
	 */
	public static String[] splitString(String data, char splitChar, boolean allowEmpty)
	{
		String[] result;
		try
		{
			Vector<String> parts = new Vector<String>();
			int indexStart = 0;
			if(data!=null)
			{
				int indexEnd = data.indexOf(splitChar);
				if(indexEnd!=-1)
				{
					while(indexEnd!=-1)
					{
						String s = data.substring(indexStart, indexEnd);
						if (allowEmpty || s.length() > 0) {
							parts.addElement(s);
						}
						indexStart = indexEnd+1;
						
						indexEnd = data.indexOf(splitChar, indexStart);
					}
					if(indexStart!=data.length())
					{
						String s = data.substring(indexStart);
						if (allowEmpty || s.length() > 0) {
							parts.addElement(s);
						}
					}
				}
				else
				{
					if (allowEmpty || data.length() > 0) {
						parts.addElement(data);
					}
				}
			}
			result = new String[parts.size()];
			parts.copyInto(result);
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
			result = new String[] { data };
		}
		return result;
	}
		
	/**
	 * Simulated current time; null means the real clock is used.
	 */
	private static Date overrideDate = null;
	/**
	 * Returns the stored override Date instance itself when one is set, so callers should not
	 * modify the result.
	 */
	public static Date today()
	{
		Date now = new Date();
		
		if(overrideDate!=null)
		{
			// Use the simulated date when one is set
			now = overrideDate;
		}

		return now;
	}
		
	/**
	 * A fresh default Calendar positioned at today(), real or simulated.
	 */
	public static Calendar getCalendar()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today());	
		return calendar;
	}
	
	/**
	 * A missing Wi-Fi NetworkInfo or any lookup failure is caught and logged, and the method then
	 * returns false.
	 */
	public static boolean isOnWifi()
	{
		boolean connected = false;
		try
		{
			ConnectivityManager connManager = (ConnectivityManager)BritishAirwaysApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			connected = mWifi.isConnected();
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, false);
		}
		
		return connected;
	}
	

	/**
	 * The demo account always counts as online. Otherwise the result is whether the active network
	 * is connected or connecting; the dialog appears only when offline and showDialog is set, and
	 * any unexpected exception makes the method return true.
	 */
	public static boolean isOnline(Context ctx, boolean showDialog, String headerText)
	{
		boolean online = true;
		try
		{
			if (isDemoAccount()) {
				online = true;
			} else {
				online = false;
				ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	
	    		// getActiveNetworkInfo returns null when there is no active network, which leaves
	    		// online false.
	    		if(connectivityManager.getActiveNetworkInfo() != null)
	    			online = connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
	    		
	    		if ((!online) && (showDialog)) {
	    			int airplaneMode = 0;
		    		try {
		    			airplaneMode = android.provider.Settings.System.getInt(ctx.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON);
		    		} catch (Exception e) {
		    			ctx.getResources().getString(R.string.err_connection);
		    		}
		    		String message;
		    		// AIRPLANE_MODE_ON reading 1 selects the airplane-mode message; a failed read
		    		// leaves 0 and the generic connection message.
		    		if (airplaneMode == 1) {
		    			message = ctx.getResources().getString(R.string.err_connection_offline);
		    		} else {
		    			message = ctx.getResources().getString(R.string.err_connection);
		    		}

		    		AlertDialog dlg = new AlertDialog.Builder(ctx).create();
	    			dlg.setMessage(message);
					if(headerText!=null)
						dlg.setTitle(headerText);
					
	    			dlg.setButton("OK", new DialogInterface.OnClickListener() {
	    				  public void onClick(DialogInterface dialog, int which) {
	    				    
	    				  } }); 
					
	    			// A failure to show the dialog is ignored so the check still returns its
	    			// result.
	    			try {
	    				dlg.show();
	    			} catch (Exception e) {}
	    		}
			}
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, false);
			online = true;  // treat as online on unexpected failure
		}
		
		return online;
	}
	

	/**
	 * These overloads default every omitted flag to true.
	 */
	public static void createOptionsMenu(final Activity act, Menu menu)
	{
		createOptionsMenu(act, menu, true, true, true);
	}
	
	public static void createOptionsMenu(final Activity act, Menu menu, boolean includeHomeMenu)
	{
		createOptionsMenu(act, menu, includeHomeMenu, true, true);
	}

	public static void createOptionsMenu(final Activity act, Menu menu, boolean includeHomeMenu, boolean includeWebViews)
	{
		createOptionsMenu(act, menu, includeHomeMenu, includeWebViews, true);
	}

	/**
	 * Items are added with the same order value, so they appear in the order added. FAQs points at
	 * a bundled asset URL while About passes only a file name to WebViewActivity.
	 */
	public static void createOptionsMenu(final Activity act, Menu menu, boolean includeHomeMenu, boolean includeWebViews, boolean includeSettingsMenu) {
		if (includeHomeMenu) {
			menu.add(0, HOME_MENU, 0, "Home");
		}
		if (includeSettingsMenu) {
			menu.add(0, SETTINGS_MENU, 0, "Settings");
		}

		if (includeWebViews) {
			MenuItem mi = menu.add(0, FAQ_MENU, 0, "FAQs");
			Intent intent = new Intent(act, WebViewActivity.class);
			intent.putExtra("file","file:///android_asset/faqsv2.html");
			
			mi.setIntent(intent);

			mi = menu.add(0, ABOUT_MENU, 0, "About");
			
			intent = new Intent(act, WebViewActivity.class);
			intent.putExtra("file","about_app.html");
			
			mi.setIntent(intent);
		}
	}
	
	/**
	 * Returns true only for the Home and Settings ids; FAQ, About and unknown items return false,
	 * leaving them to the framework, which can fire the item's attached intent.
	 */
	public static boolean onOptionsContextMenuSelected(final Activity act, MenuItem item)
	{
		boolean itemExists = true;
		switch (item.getItemId()) {
		case HOME_MENU:
			// Brings LaunchActivity to the top with CLEAR_TOP, asks it for tab 2, and finishes the
			// current activity.
			Intent intent = new Intent(act, LaunchActivity.class);
			intent.putExtra("ChangeTab", 2);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			act.startActivity(intent);
			act.finish();
			break;
			
		case SETTINGS_MENU:
			// The tab bar index is set before the settings screen starts so the bar shows tab 4 as
			// selected.
			BATabBar.selectedTabBarIndex = 4;
			intent = new Intent(act, SettingsActivity.class);
			act.startActivity(intent);
			break;
			
		default:
			itemExists = false;
			break;
		}
		
		
		return itemExists;
	}
	
	/**
	 * Order matters: settings must exist before the simulated date is restored, the upgrade reset
	 * runs and loadECDetails reads stored details. An exception is logged and skips the remaining
	 * steps, possibly leaving dataFileFolder null.
	 */
	public static void initSettings(Context ctx) {
		try {
			settings = new Settings(ctx);
			
			// restore the simulated date in debug builds
			if (Utils.debug) {
				String overrideDate = Utils.getOverrideDate();
				if ((overrideDate != null) && (!overrideDate.equals(""))) {
				  Utils.setOverrideDate(overrideDate);
				}
			}
			
			removeLogonDetailsPostUpgrade(ctx);
			
			dataFileFolder = ctx.getFilesDir();
			
			loadECDetails();
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
		}
	}
	
	/**
	 * Runs once: after the flag is saved as true, later launches leave stored credentials alone.
	 */
	private static void removeLogonDetailsPostUpgrade(Context ctx)
	{
		try
		{
			boolean hasDataBeenReset = settings.getItem(Settings.PREFERENCES_2_3_UPGRADE_RESET, false);
			if (!hasDataBeenReset)
			{
				// remove stored logon details
				settings.removeUsernamePassword();
				// set the data as having been reset
				settings.setItem(Settings.PREFERENCES_2_3_UPGRADE_RESET, true);
			}
		}
		catch(Exception e)
		{
			GoogleAnalyticsHelper.logException(e, false);
		}
	}
	
	public static Settings getSettings() {
		return settings;
	}
	

	/**
	 * Member credentials are stored as "username#password" and split with limit 2, so
	 * "alice#pa#ss" gives "alice" and "pa#ss". They win over booking-reference details. A stored
	 * string without '#' throws on tokens[1], which is caught and clears the in-memory username
	 * and password.
	 */
	public static void loadECDetails() {
		String usernamePassword = settings.getUsernamePassword();
		String nonExecDetails = settings.getNonECDetails();
		
		try {
			if(usernamePassword!=null)
	        {
	        	String[] tokens = usernamePassword.split("#", 2);
	        	BookingManager.getInstance().setLoginCredentials(tokens[0], tokens[1]);
	        }
	        else if(nonExecDetails!=null)
	        {
	        	// No limit here, so the stored "REF#FIRST#LAST" must have at least three fields.
	        	String[] tokens = nonExecDetails.split("#");
	        	BookingManager.getInstance().setNonECLoginCredentials(tokens[0], tokens[1], tokens[2]);
	        }
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
			BookingManager.getInstance().username = null;
			BookingManager.getInstance().password = null;
		}
	}
	
	/**
	 * True only when the in-memory username and password are both "demo".
	 */
	public static boolean isDemoAccount() {
		return (BookingManager.getInstance().username!=null && BookingManager.getInstance().username.equals("demo") && BookingManager.getInstance().password.equals("demo"));
	}
	
	/**
	 * Compares against the text after the first '#'; when nothing is stored the null dereference
	 * is caught and false is returned.
	 */
	public static boolean doesPasswordMatchStored(String password) {
		boolean retval = false;
		
		try {
			String[] usernamePassword = settings.getUsernamePassword().split("#", 2);
			if (usernamePassword[1].equals(password))
			{
				retval = true;
			}
		}
		catch (Exception e)
		{
			GoogleAnalyticsHelper.logException(e, false);
		}
		
		return retval;
	}


	/**
	 * Writes both the persisted string and BookingManager's in-memory fields so they match.
	 */
	public static void storeECDetails(String username, String password) {
		String usernamePassword = username + "#" + password;
		settings.setUsernamePassword(usernamePassword);
		BookingManager.getInstance().username = username;
		BookingManager.getInstance().password = password;
	}
	
	/**
	 * The whole joined string is upper-cased; BookingManager is not updated here, only on the next
	 * loadECDetails.
	 */
	public static void storeNonECDetails(String bookingRef, String fName, String lName) {
		/* Store all details in upper case */
		String nonEcDetails = bookingRef + "#" + fName + "#" + lName;
		settings.setNonECDetails(nonEcDetails.toUpperCase());
	}

	public static void removeECDetails() {
		settings.removeUsernamePassword();
		BookingManager.getInstance().username = null;
		BookingManager.getInstance().password = null;
	}
	
	public static void removeNonECDetails() {
		settings.removeNonECDetails();
	}
	
	/**
	 * A last PIN time of -1 means none recorded, so the current time is saved and false returned.
	 * Otherwise an interval of -1 means never, 0 means always, and any other value returns true
	 * once now is strictly after last time plus interval, e.g. last 10:00:00 with 300 seconds
	 * gives true from just after 10:05:00. Exceptions give false.
	 */
	public static boolean timeToShowPinReentryScreen() {
		
		boolean retval = false;
		
		try {
			long lastPinTime = settings.getLastPinTime();
			int pinReentryIntervalInSecs = Utils.getSettings().getPinReentryTimeInterval();
			
			if (lastPinTime == -1) {
				// never entered a pin
				updateNextPinReentryTime();
				retval = false;
			}
			else {
				
				if (pinReentryIntervalInSecs == -1) {
					retval = false;
				}
				else if (pinReentryIntervalInSecs == 0) {
					retval = true;
				}
				else {
				
					Calendar lastPinEntryCal = Utils.getCalendar();
					lastPinEntryCal.setTimeInMillis(lastPinTime);
					lastPinEntryCal.add(Calendar.SECOND, pinReentryIntervalInSecs);
					
					Date dateNextPinReentryAllowed = lastPinEntryCal.getTime();
					Date dateNow = Utils.today();
					
					if (dateNow.after(dateNextPinReentryAllowed))
						retval = true;
					
				}
			}
		}
		catch (Exception e)
		{
			GoogleAnalyticsHelper.logException(e, false);
		}
		
		return retval;
	}

	
	/******* APP SETTINGS ********/
	public static int getUpdateInterval() {
		return settings.getUpdateInterval();
	}
	
	public static void setUpdateInterval(int interval) {
		settings.setUpdateInterval(interval);
	}
	
	public static int getPinReentryTimeInterval() {
		return settings.getPinReentryTimeInterval();
	}
	
	public static void setPinReentryTimeInterval(int timeInSecs) {
		settings.setPinReentryTimeInterval(timeInSecs);
	}
	

	/**
	 * Saves the current real or simulated time as the last PIN time that
	 * timeToShowPinReentryScreen measures from.
	 */
	public static void updateNextPinReentryTime() {
		Date dateNow = Utils.today();
		settings.setLastPinTime(dateNow.getTime());
	}
	
	
	
	
	public static String getServiceUrl() {
		return settings.getServiceUrl();
	}
	
	public static void setServiceUrl(String newUrl) {
		settings.setServiceUrl(newUrl);
	}
	

	
	public static String getOverrideDate() {
		return settings.getOverrideDate();
	}
	
	/**
	 * Null or empty clears both the in-memory and stored override. Other text must parse as
	 * "dd-MM-yyyy HH:mm"; if parsing fails the previous override stays and false is returned.
	 */
	public static boolean setOverrideDate(String date) {
		
		boolean success = true;
		
		if (date == null || date.equals("")) {
			overrideDate = null;
			settings.setOverrideDate("");
		}
		else {
			try {
				Date parsed = new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(date);
				overrideDate = parsed;
				settings.setOverrideDate(date);
			}
			catch(Exception e)
			{
				GoogleAnalyticsHelper.logException(e, false);
				success = false;
			}
		}
		
		return success;
	}
	
	public static boolean useVibration() {
		return settings.useVibration();
	}
	
	public static void setVibration(boolean val) {
		settings.setVibration(val);
	}
		
	public static boolean autorefreshEnabled() {
		return settings.autorefreshEnabled();
	}
	
	public static void setAutorefreshEnabled(boolean val) {
		settings.setAutorefreshEnabled(val);
	}
	
	/**
	 * Each calendar's zone offset at its own instant is added before subtracting, so a
	 * daylight-saving change does not lose a day: a 23-hour span across a spring-forward change
	 * gains the extra hour and gives 1. Division truncates, so 47 hours also gives 1.
	 */
	public static long diffDayPeriods(Calendar start, Calendar end) {
        long endL = end.getTimeInMillis() +  end.getTimeZone().getOffset(end.getTimeInMillis());
        long startL = start.getTimeInMillis() +  start.getTimeZone().getOffset(start.getTimeInMillis());
        return (endL - startL)/MILLISECS_PER_DAY;
	}
	
	public static String yyyy_mm_ddTodd_mmm_yyyy(String dateStr) {
		return convertDateString(dateStr, "yyyy-MM-dd", "dd MMM yyyy");
	}

	public static String yyyy_mm_ddToDay_dd_mmm_yyyy(String dateStr) {
		return convertDateString(dateStr, "yyyy-MM-dd", "EEEE dd MMM yyyy");
	}

	/**
	 * Parses with sourceFormat then formats with outputFormat; if either step fails the input
	 * string is returned unchanged.
	 */
	public static String convertDateString(String dateStr, String sourceFormat, String outputFormat)  {
		String result;
		try {
			df.applyPattern(sourceFormat);
			Date aDate = df.parse(dateStr);
			
			df.applyPattern(outputFormat);
			result = df.format(aDate);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
			result = dateStr;
		}
		return result;
	}
	
	/**
	 * On failure this returns the real current time from new Date(), not today().
	 */
	public static Date stringToDate(String dateStr, String dateFormat) {
		Date date;
		try {
			df.applyPattern(dateFormat);
			date = df.parse(dateStr);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
			date = new Date();
		}
		return date;
	}
	
	/**
	 * The device default zone is set on the shared formatter and stays there for later calls.
	 */
	public static Date stringToDateWithTimezone(String dateStr, String dateFormat) {
		Date date;
		try {
			df.applyPattern(dateFormat);
			
			String timezone = TimeZone.getDefault().getID();
			df.setTimeZone(java.util.TimeZone.getTimeZone(timezone));
			
			date = df.parse(dateStr);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
			date = new Date();
		}
		return date;
	}
	
	/**
	 * On failure falls back to Date.toString, or "" when aDate is null.
	 */
	public static String dateToString(Date aDate, String dateFormat) {
		String result;
		try {
			df.applyPattern(dateFormat);
			result = df.format(aDate);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
			result = (aDate != null) ? aDate.toString() : "";
		}
		return result;
	}
	
	public static Date yyyy_mm_dd_hhmmToDate(String dateStr) {
		Date aDate;
		try {
			df.applyPattern("yyyy-MM-dd HH:mm");
			aDate = df.parse(dateStr);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
			aDate = new Date();
		}
		return aDate;
	}
	
	/**
	 * Spaces anywhere in the result, such as in a model name, are replaced with hyphens.
	 */
	public static String getUserAgent() {
		final String userAgent = String.format("%s-BA2Go/%s/%s/%s", "Android",
                APP_VERSION,
                Build.MODEL,
                Build.VERSION.RELEASE).replace(" ", "-");
		
		return userAgent;
	}

	
	/**
	 * Callers read the lowered count through pinEntryAttemptsRemaining.
	 */
	public static void invalidPinAttempt() {
	    pinReentryCounter--;		
	}
	
	
	public static void resetPinAttempts() {
		pinReentryCounter = 5;
	}
	
	
	public static int pinEntryAttemptsRemaining() {
		return pinReentryCounter;
	}
	
	/**
	 * Logged on here means member credentials are persisted, whatever BookingManager holds.
	 */
	private static boolean isLoggedOn()
	{
		String usernamePassword = settings.getUsernamePassword();
		return usernamePassword!=null;
	}
	
	/**
	 * Without LoginDetails the state is NOT_LOGGED_IN; with them, stored member credentials take
	 * precedence over the single-booking flag.
	 */
	public static LoggedInState getLogonState()
	{
		LoginDetails loginDetails = BookingManager.getInstance().getLoginDetails();
		
		if (loginDetails != null) {
		
			if(isLoggedOn())
			{
				return LoggedInState.LOGGED_IN;
			}
			else if (BookingManager.getInstance().getLoginDetails().isSingleBookingLogin)
			{
				return LoggedInState.SINGLE_BOOKING_LOGGED_IN;
			}
			else
			{
				return LoggedInState.NOT_LOGGED_IN;
			}
		}
		else
		{
			return LoggedInState.NOT_LOGGED_IN;
		}
	}
	
	/**
	 * "demo" is accepted first; otherwise at least 6 characters with no spaces. A null username
	 * throws.
	 */
	public static boolean isValidUsername(String username)
	{
		if(username.equals("demo"))
			return true;
		else if (username.equals(""))
			return false;
		if (username.length() < 6)
			return false;
		else if (username.contains(" "))
			return false;
		else
			return true;
	}
	
	/**
	 * "demo" passes before the length rules, although it is only 4 letters. Otherwise 4 characters
	 * must be all digits, so "1234" passes and "abcd" fails, while 5 to 20 characters of any kind
	 * pass.
	 */
	public static boolean isValidPassword(String password)
	{
		if(password.equals("demo"))
			return true;
		else if (password.equals(""))
			return false;
		else if (password.length() > 20)
			return false;
		else if (password.length() < 4)
			return false;
		else if (password.length()==4)
			return Utils.isNumeric(password);
		else
			return true;
	}
	
	/**
	 * matches() needs the whole string to be digits, and the + makes an empty string false.
	 */
	public static boolean isNumeric(String numbers)
	{
		Pattern pattern = Pattern.compile("[0-9]+");	//Doesn't allow any non-numeric characters
		Matcher matcher = pattern.matcher(numbers);	
		
		boolean isNumeric = matcher.matches();
		return(isNumeric);
	}
	
	public static boolean isValidAlphaNumeric(String inputText){
		Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");	//One or more letters or digits only
		Matcher matcher = pattern.matcher(inputText);	
		
		boolean isAlphaNumeric = matcher.matches();
		return(isAlphaNumeric);
	}
	
	public static boolean isValidAlphaNumericWithCommonSeperators(String inputText){
		Pattern pattern = Pattern.compile("[a-zA-Z0-9 '-]+");	//One or more letters, digits, spaces, apostrophes or hyphens
		Matcher matcher = pattern.matcher(inputText);	
		
		boolean isAlphaNumeric = matcher.matches();
		return(isAlphaNumeric);
	}
	
	
	/**
	 * Rejects null, empty text and the placeholder "Required" in any letter case.
	 */
	public static boolean isValidFieldInput(String fieldText){
		return (fieldText!=null && !fieldText.equalsIgnoreCase("Required") && !fieldText.equals(""));
	}
	
	/******** RETURN USERNAME AND PASSWORD ***************/
	public static String[] getUsernameAndPassword()
	{
		// Returns [username, password] split on the first '#', or null when nothing is stored.
		String usernamePassword = settings.getUsernamePassword();
		return (usernamePassword == null) ? null : usernamePassword.split("#", 2);
	}
	
	/******** RETURN TODAY AS FORMATTED STRING ************/
	public static String todaysDateFormatted()
	{
		Date today = Utils.today();
		// A local formatter, so the shared df pattern is not touched.
		SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm");	//Format for what we want in the screen
		String todaysDate = df.format(today);
		return todaysDate;
	}
	
	/************** VIBRATE DEVICE ***********************/
	public static void shortVibrate(Context ctx) {
		// Fixed 50 ms pulse.
		vibrate(ctx, 50);
	}
	public static void vibrate(Context ctx, int ms) {
		// Does nothing when the user has turned vibration off in settings.
		if (Utils.useVibration()) {
			Vibrator vibrationService = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
			vibrationService.vibrate(ms);
		}
	}
	
	public static void refreshWidget(Context ctx)
	{
		// An explicit broadcast to the widget provider with its update action.
		Intent broadcastIntent = new Intent(ctx, BAWidgetProvider.class);
		broadcastIntent.setAction("com.ba.mobile.UPDATE");
		ctx.sendBroadcast(broadcastIntent);
	}
	
	public static int convertDipToPixels(Context ctx, float dip) {
		 final float SCALE = ctx.getResources().getDisplayMetrics().density;
		 // Adding 0.5 before the int cast rounds to nearest, e.g. 3 dip at density 1.5 gives 4.5 +
		 // 0.5 = 5 pixels.
		 int valuePixels = (int) (dip * SCALE + 0.5f);
		 return valuePixels; 
	}

	public static float convertPixelsToDip(Context ctx, int pixels) {
		final float SCALE = ctx.getResources().getDisplayMetrics().density;
		// Inverse of the conversion above: 5 pixels at density 1.5 gives (5 - 0.5) / 1.5 = 3.0
		// dip.
		float dip = (pixels - 0.5f) / SCALE;
		return dip;
	}
	
	/**
	 * Looks for APP_VERSION inside app_versions.xml in dataFileFolder, creating the file empty if
	 * missing. When the version is not found it appends an <AppVersion> element and returns true,
	 * so the first call for a version returns true and later calls false. Entries are appended
	 * with no newline, so the file is one line searched with contains. An exception returns
	 * whatever isFirstRun held at that point.
	 */
	public static boolean isFirstRun() {
		
		boolean isFirstRun = true;
		File appVersionsFile = new File(dataFileFolder, Utils.APP_VERSION_FILENAME);
		PrintWriter pw = null;
		try {
			if (appVersionsFile.exists())
			{
				// Check to see if app version already exists
				BufferedReader br = new BufferedReader(new FileReader(appVersionsFile));

				String line;
				
				while ((line = br.readLine()) != null)
				{
					if (line.contains(APP_VERSION)) {
						isFirstRun = false;
						break;
					}
				}

				br.close();
			}
			else
			{
				//create xml file
				pw = new PrintWriter(new FileOutputStream(appVersionsFile));
				pw.close();
				
				isFirstRun = true;
			
			}
		
			if (isFirstRun == true)
			{
				pw = new PrintWriter(new FileWriter(appVersionsFile, true));
				pw.append("<AppVersion>" + APP_VERSION + "</AppVersion>");
				pw.flush();
				pw.close();
			}
		
		
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
			if (pw != null) {
				pw.close();
			}
		}
		
		return isFirstRun;
	}
	
	/**
	 * Changes the given calendar in place; nothing is returned.
	 */
	public static void setMidnight(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 00);
		cal.set(Calendar.MINUTE, 00);
		cal.set(Calendar.SECOND, 00);
		cal.set(Calendar.MILLISECOND, 00);
	}
		
	/**
	 * Any value that is not JANUARY to NOVEMBER, including out-of-range numbers, returns "DEC".
	 */
	public static String getMonthName(int month) {
		return 
		month == Calendar.JANUARY ?"JAN" :
		month == Calendar.FEBRUARY? "FEB" :
		month == Calendar.MARCH? "MAR" :
		month == Calendar.APRIL? "APR" :
		month == Calendar.MAY? "MAY" :
		month == Calendar.JUNE? "JUN" :
		month == Calendar.JULY? "JUL" :
		month == Calendar.AUGUST? "AUG" :
		month == Calendar.SEPTEMBER? "SEP" :
		month == Calendar.OCTOBER? "OCT" :
		month == Calendar.NOVEMBER? "NOV": "DEC";
	}
	
}
