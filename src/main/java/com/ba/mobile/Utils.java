/*
 * Static helpers shared across the app: a single clock (today()) that a debug override date can
 * replace, date parsing and formatting, text splitting and input checks, a network check with an
 * optional alert, options-menu building and dispatch, and storage of login and PIN state.
 * initSettings must run first, because it creates the Settings instance that most methods read
 * through, sets dataFileFolder and loads stored credentials into the BookingManager singleton.
 * Credentials are kept in Settings as '#'-joined strings and split again when read. The date
 * methods share one SimpleDateFormat and apply their own pattern on each call.
 */
package com.ba.mobile;

import com.ba.mobile.activity.launch.LaunchActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.ba.mobile.login.LoginDetails;
import com.ba.mobile.toolkit.BookingManager;
import com.ba.mobile.utils.BATabBar;
import com.ba.mobile.utils.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils
{
	/**
	 * Returned by getLogonState: LOGGED_IN when a username/password string is stored, NON_EXEC
	 * when only non-EC login details exist, otherwise NOT_LOGGED_IN.
	 */
	public enum LoggedInState
	{
		LOGGED_IN,
		NON_EXEC,
		NOT_LOGGED_IN
	}
	
	// Misc version tracking 
	public static final String	APP_VERSION			= "2.3";
	public static final String	BUILD_DATE			= "2 Feb 2012 11:15";
	public static final String	BUILD_VERSION		= "4";

	public static final String	UPDATE_DATA_URL      = "https://www.airline.example/mobiledataupdate/android/android_2.3.dat"; // The server path for latest data
	public static final String	UPDATE_DATA_DEV_URL  = "https://dev.airline.example/mobiledataupdate/android/android_2.3.dat"; // The development server

	// Menu Constants
	public final static int		HOME_MENU			= 1000;
	public final static int		SETTINGS_MENU		= 1001;
	public final static int		ABOUT_MENU			= 1002;
	public final static int		FAQ_MENU			= 1003;
	
	// Network timeout constants
	public static int			CONNECTION_TIMEOUT_MS	= 15 * 1000;
	public static int			READ_TIMEOUT_MS			= 30 * 1000;

	// Vars
	public static boolean		debug				= false;
	private static Settings		settings;
	/**
	 * Decremented by invalidPinAttempt and set back to 5 by resetPinAttempts; nothing here keeps
	 * it from going below zero.
	 */
	private static int			pinReentryCounter	= 5;					// Attempts allowed

	// Local Vars
	private static SimpleDateFormat df = new SimpleDateFormat();
	
	/**
	 * Set to the app's private files directory by initSettings and null until then.
	 */
	public static File			dataFileFolder		= null;
	
	// Timer Constants
	protected static final long	MILLISECS_PER_DAY  = 24 * 60 * 60 * 1000; // milliseconds in a day
	public static final long	MILLISECS_PER_HOUR = 60 * 60 * 1000; // milliseconds in an hour
	public static final long	MILLISECS_PER_MINUTE = 60 * 1000; // milliseconds in a minute
	
	// This constant is used to override the date for demo and testing
	private static java.util.Date	overrideDate    = null;
	
	
	/**
	 * Maps a 1-based month string to Calendar's 0-based constant, e.g. "3" gives Calendar.MARCH
	 * (2) and "03" parses to the same value; numbers outside 1 to 12 give -1, and a non-numeric
	 * string throws NumberFormatException from parseInt.
	 */
	public static int getCalMonth(String month)
	{
		int reqMonth = Integer.parseInt(month);
		int	calMonth = -1;
		
		switch(reqMonth)
		{
			case 1:
				calMonth = Calendar.JANUARY;
				break;
			
			case 2:
				calMonth = Calendar.FEBRUARY;
				break;
			
			case 3:
				calMonth = Calendar.MARCH;
				break;
				
			case 4:
				calMonth = Calendar.APRIL;
				break;
				
			case 5:
				calMonth = Calendar.MAY;
				break;
				
			case 6:
				calMonth = Calendar.JUNE;
				break;
				
			case 7:
				calMonth = Calendar.JULY;
				break;
				
			case 8:
				calMonth = Calendar.AUGUST;
				break;
				
			case 9:
				calMonth = Calendar.SEPTEMBER;
				break;
				
			case 10:
				calMonth = Calendar.OCTOBER;
				break;
				
			case 11:
				calMonth = Calendar.NOVEMBER;
				break;
				
			case 12:
				calMonth = Calendar.DECEMBER;
				break;
		}
		
		return calMonth;
	}
	/*
	 * Method to check that a text file exists in storage
	 * The filename is relative to the path of the apps private storage
	 */
	public static boolean doesFileExist(Context ctx, String filename)
	{
		// Opening the file is the existence test: openFileInput throws FileNotFoundException when
		// it is missing, which is caught and leaves false.
		boolean fileExists = false;
		
		try
		{
			FileInputStream fileCheck = ctx.openFileInput(filename);
			
			if(fileCheck != null)
			{
				fileExists = true;
				fileCheck.close();
			}
		}
		catch(FileNotFoundException e)
		{

		}
		catch(IOException e)
		{

		}
		
		return fileExists;
	}

	public static java.util.Date todayWithoutTime()
	{
		// Starts from getCalendar so the override date applies, then zeroes the time fields to
		// give midnight in the default time zone.
		Calendar cal = getCalendar();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		return cal.getTime();
	}
	
	/**
	 * Splits on a literal character and keeps or drops empty fields according to allowEmpty.
	 * Example: "a,,b," with ',' and allowEmpty true gives ["a", "", "b"], and with false gives
	 * ["a", "b"]; null input gives an empty array.
	 */
	public static String[] splitString(String data, char splitChar, boolean allowEmpty)
	{
		Vector<String> v = new Vector<String>();
		int indexStart, indexEnd;
		indexStart = 0;
		
		if(data != null)
		{
			if((indexEnd = data.indexOf(splitChar)) != -1)
			{
				while(indexEnd != -1)
				{
					String s = data.substring(indexStart, indexEnd);
					if(allowEmpty || s.length() > 0)
						v.addElement(s);
	
					indexStart = indexEnd + 1;
					indexEnd = data.indexOf(splitChar, indexStart);
				}
	
				// A trailing separator leaves indexStart equal to the length, so no final empty
				// element is added even when allowEmpty is true.
				if(indexStart != data.length())
				{
					String s = data.substring(indexStart);
					
					if(allowEmpty || s.length() > 0)
						v.addElement(s);
				}
			}
			else
			{
				// With no separator, the whole string is the only element; an empty string gives
				// [""] when allowEmpty is true, otherwise an empty array.
				if(allowEmpty || data.length() > 0)
					v.addElement(data);
			}
		}
		
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/************************************************************************
	 * Method name : today Description : Today's date, with hours, minutes,
	 * seconds Input parameters: none Output type : java.util.Date
	 ************************************************************************/
	public static java.util.Date today()
	{
		java.util.Date d = new java.util.Date();

		if(overrideDate != null)
		{
			d = overrideDate;
		}

		return d;
	}

	/**
	 * Get a calendar with today's date
	 */
	public static Calendar getCalendar()
	{
		// Calendar in the default time zone and locale, set to today() so the override date is
		// honoured.
		Calendar c = Calendar.getInstance();
		c.setTime(today());
		return c;
	}

	/************************************************************************
	 * Method name : isOnline Description : Is the network connection on?
	 * Checks for Airplane mode. If showDialog parameter is true, displays an
	 * error dialog Input parameters:ctx, showDialog, headerText Output type :
	 * boolean
	 ************************************************************************/
	public static boolean isOnline(final Context ctx, final boolean showDialog, String headerText)
	{
		// A demo account always counts as online; otherwise a null active network means offline.
		boolean rc = false;
		// If demo mode disable this check
		if(isDemoAccount())
		{
			rc = true;
		}
		else
		{
			ConnectivityManager mgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	
			if(mgr.getActiveNetworkInfo() != null)
			{
				rc = mgr.getActiveNetworkInfo().isConnectedOrConnecting();
			}
		}

		if(!rc && showDialog)
		{
			// The airplane-mode setting only chooses the message text; if the lookup fails, status
			// stays 0 and the generic message is shown.
			int status = 0;
			try
			{
				status = android.provider.Settings.System.getInt(ctx.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON);
			}
			catch(Exception e)
			{
			}

			String message;

			if(status == 1)
			{
				message = Messages.INTERNET_CONNECTION_OFFLINE;
			}
			else
			{
				message = Messages.UNABLE_TO_GET_CONNECTION;
			}

			AlertDialog dlg = new AlertDialog.Builder(ctx).create();
			dlg.setMessage(message);
			if(headerText != null)
				dlg.setTitle(headerText);
			// The listener does nothing, so pressing OK just dismisses the dialog.
			dlg.setButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
			dlg.show();
		}

		return rc;
	}

	// Menu Utility Methods
	// ********************

	public static void createOptionsMenu(Activity act, Menu menu)
	{
		// The shorter overloads fill every omitted flag with true.
		createOptionsMenu(act, menu, true, true, true);
	}

	public static void createOptionsMenu(Activity act, Menu menu, boolean includeHomeMenu)
	{
		createOptionsMenu(act, menu, includeHomeMenu, true, true);
	}

	public static void createOptionsMenu(Activity act, Menu menu, boolean includeHomeMenu, boolean includeWebViews)
	{
		createOptionsMenu(act, menu, includeHomeMenu, includeWebViews, true);
	}
	
	/**
	 * Items are added as Home, Settings, FAQs, About. FAQs and About carry intents;
	 * onOptionsContextMenuSelected returns false for their ids, which lets Android launch the
	 * attached intent.
	 */
	public static void createOptionsMenu(Activity act, Menu menu, boolean includeHomeMenu, boolean includeWebViews, boolean includeSettingsMenu)
	{
		if(includeHomeMenu)
		{
			menu.add(0, HOME_MENU, 0, "Home");
		}
		
		if(includeSettingsMenu)
		{
			menu.add(0, SETTINGS_MENU, 0, "Settings");
		}
		
		if(includeWebViews)
		{
			MenuItem item = menu.add(0, FAQ_MENU, 0, "FAQs");
			Intent intent = new Intent(act, WebViewActivity.class);
			
			// Needs initSettings to have run, since getSettings returns null before that.
			if(Utils.getSettings().isIndigo2020Enabled())
			{
				intent.putExtra("file", "file:///android_asset/faqsv2.html");
			}
			else
			{
				intent.putExtra("file", "file:///android_asset/faqs.html");
			}
			
			item.setIntent(intent);
			
			item = menu.add(0, ABOUT_MENU, 0, "About");
			Intent intent1 = new Intent(act, WebViewActivity.class);
			intent1.putExtra("file", "about_app.html"); // This will be loaded locally from assets folder
			
			item.setIntent(intent1);
		}
	}

	/**
	 * Handles only Home and Settings and returns false for every other id.
	 */
	public static boolean onOptionsContextMenuSelected(Activity act, MenuItem item)
	{
		boolean result = false;
		Intent intent;

		switch(item.getItemId())
		{
			case HOME_MENU:
				intent = new Intent(act, LaunchActivity.class);
				// Relaunches LaunchActivity with ChangeTab 2; CLEAR_TOP removes the activities
				// above it, and the current activity is finished.
				intent.putExtra("ChangeTab", 2);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // causes a recreation of the task stack with the chosen intent as the top
				act.startActivity(intent);
				act.finish();
				result = true;

				break;

			case SETTINGS_MENU:
				// The static tab index is set before Settings opens.
				BATabBar.selectedTabBarIndex = 4;
				intent = new Intent(act, SettingsActivity.class);
				act.startActivity(intent);

				result = true;

				break;

		}

		return result;
	}
	
	public static void initSettings(Context ctx)
	{
		// Settings must exist before the override-date lookup and the upgrade reset below, which
		// both read through it.
		settings = new Settings(ctx);
		
		if (debug)
		{
			String date = Utils.getOverrideDate();
			
			if ((date != null) && (!date.equals("")))
				Utils.setOverrideDate(date);
		}
		
		// Runs before loadECDetails, so credentials wiped by the one-time reset are not loaded
		// into BookingManager.
		removeLogonDetailsPostUpgrade(ctx);
		
		Utils.dataFileFolder 	= ctx.getFilesDir();
		Utils.loadECDetails();
	}
	
	private static void removeLogonDetailsPostUpgrade(Context ctx)
	{
		// On the first run the flag is false: the stored username/password is removed and the flag
		// is set, so later launches skip the removal.
		boolean hasDataBeenReset = settings.getItem(Settings.PREFERENCES_2_3_UPGRADE_RESET, Boolean.valueOf(false));

		if (!hasDataBeenReset)
		{
			// check if we need to reset
			settings.removeUsernamePassword();
			settings.setItem(Settings.PREFERENCES_2_3_UPGRADE_RESET, true);
		}
	}
	
	public static Settings getSettings()
	{
		return settings;
	}
	
	/**
	 * EC credentials take precedence; non-EC details are read only when no username/password
	 * string is stored.
	 */
	public static void loadECDetails()
	{
		String encryptedEC 			= settings.getUsernamePassword();
		String encryptedNonEC 		= settings.getNonECDetails();

		try
		{
			// Split tokens
			if (encryptedEC != null)
			{
				// Limit 2 splits at the first '#' only, so a password can contain '#'; a value
				// with no '#' gives one token, tokens[1] throws, and the catch below clears the
				// in-memory username and password.
				String[] tokens = encryptedEC.split("#", 2);
					
				// Store credentials
				BookingManager.getInstance().setLoginCredentials(tokens[0],
																 tokens[1]);
			}
			else 
			{
				if (encryptedNonEC != null)
				{
					// Splits on every '#' and needs at least three tokens, or the index error
					// falls into the catch.
					String[] tokens = encryptedNonEC.split("#");
					// Store non-EC credentials
					BookingManager.getInstance().setNonECLoginCredentials(tokens[0], // bookingRef
																		  tokens[1], // firstname
																		  tokens[2]);// lastname
				}
			}
		} 
		catch (Exception e)
		{
			if (debug)
			{
				Log.e("Utils.encrpyt", "Couldn't decrypt user details - " + e);
			}
			BookingManager.getInstance().username = null;
			BookingManager.getInstance().password = null;
		}		
	}
	
	public static boolean isDemoAccount()
	{
		// True only when both the in-memory username and password are "demo".
		return ((BookingManager.getInstance().username != null) &&
				(BookingManager.getInstance().username.equals("demo")) && 
				(BookingManager.getInstance().password.equals("demo")));
	}
	
	public static boolean doesPasswordMatchStored(String password)
	{
		boolean retval = false;
		String encryptedEC 			= settings.getUsernamePassword();
		
		try
		{			
			// Compares only the part after the first '#'; a missing stored value or a missing
			// second token ends in the catch and gives false.
			String[] tokens = encryptedEC.split("#", 2);
									
			if (tokens[1].equals(password)) 
			{
				retval = true;
			}			
		}
		catch (Exception e) 
		{
			retval = false;
		}
		
		return retval;
	}
	
	
	public static void storeECDetails(String tmpUsername, String tmpPassword)
	{
		String encryptedEC;
		
		encryptedEC = tmpUsername + "#" + tmpPassword;
		try
		{
			// The joined "user#pass" string is passed as is; BookingManager is updated below even
			// if this call threw.
			settings.setUsernamePassword(encryptedEC);
		} 
		catch (Exception e)
		{
			if (debug)
				Log.e("Utils.encrpyt", "Couldn't encrypt user details - " + e);
		}
		BookingManager.getInstance().username = tmpUsername;
		BookingManager.getInstance().password = tmpPassword;
	}
	
	public static void storeNonECDetails(String bookingRef, String fName, String lName)
	{
		String encryptedNonExecDetails = bookingRef + "#" + fName + "#" + lName;
		
		try 
		{
			// Stored upper-cased, e.g. booking ref "ab12" with names "x" and "y" is saved as
			// "AB12#X#Y".
			settings.setNonECDetails(encryptedNonExecDetails.toUpperCase());
		} 
		catch (Exception e) 
		{
			if (debug)
				Log.e("Utils.encrpyt", "Couldn't encrypt user details - " + e);
		}		
	}
	
	public static void removeECDetails()
	{
		// Clears both the stored string and the in-memory copy, so isDemoAccount and the login
		// state see no user.
		settings.removeUsernamePassword();
		BookingManager.getInstance().username = null;
		BookingManager.getInstance().password = null;
	}
	
	public static void removeNonECDetails()
	{
		settings.removeNonECDetails();
	}
	
	public static boolean timeToShowPinReentryScreen()
	{
		boolean retval 					= false;
		long lastPinTime     			= settings.getLastPinTime();
		int pinReentryIntervalInSecs 	= settings.getPinReentryTimeInterval();
		
		// -1 means no PIN time has been recorded: the current time is stored and no prompt is
		// shown this time.
		if (lastPinTime == -1)
		{
			// This is now the initial pin entry
			updateNextPinReentryTime();
			retval = false;
		}
		else if (pinReentryIntervalInSecs == -1)
		{
			// Never return true - if this setting is off, force password rather than PIN
			retval = false;
		}
		else if (pinReentryIntervalInSecs == 0)
		{
			// Always return true - this setting forces PIN on every resume 
			retval = true;
		}
		else 
		{
			// The calendar is used only for its time zone; its time is replaced by the last PIN
			// time.
			Calendar cal 		= getCalendar();			
	
			cal.setTimeInMillis(lastPinTime);
			cal.add(Calendar.SECOND, pinReentryIntervalInSecs);
			
			Date d = cal.getTime();
			
			Date check = today();
			
			// Strictly after, e.g. last PIN at 10:00:00 with an interval of 300 s gives true only
			// after 10:05:00.
			if (check.after(d))
				retval = true;
			}
		
		return retval;
	}
	
	public static int getUpdateInterval()
	{
		return settings.getUpdateInterval();
	}
	
	public static void setUpdateInterval(int interval)
	{
		settings.setUpdateInterval(interval);
	}
	
	public static int getPinReentryTimeInterval()
	{
		return settings.getPinReentryTimeInterval();
	}
	
	public static void setPinReentryTimeInterval(int timeInSecs)
	{
		settings.setPinReentryTimeInterval(timeInSecs);
	}
	
	public static void updateNextPinReentryTime()
	{
		// Uses today(), so an override date also moves the recorded PIN time.
		settings.setLastPinTime(today().getTime());
	}
	
	public static String getServiceUrl()
	{
		return settings.getServiceUrl();
	}
	
	public static void setServiceUrl(String newUrl)
	{
		settings.setServiceUrl(newUrl);
	}
	
	public static String getOverrideDate()
	{
		return settings.getOverrideDate();
	}
	
	public static boolean setOverrideDate(String date)
	{
		boolean retval = false;
		
		// Null clears both the in-memory override and the stored value, which is set to an empty
		// string.
		if (date == null)
		{
			overrideDate = null;
			settings.setOverrideDate("");
			retval = true;
		}
		else
		{
			try
			{
				// Expects "dd-MM-yyyy HH:mm"; on a parse failure the method returns false and
				// leaves the previous override in place.
				java.util.Date d = stringToDate(date,"dd-MM-yyyy HH:mm");
				if (d != null)
				{
					overrideDate = d;
					settings.setOverrideDate(date);
					retval = true;
				}
			}
			catch (Exception e)
			{
				retval = false;
			}
		}
		
		return retval;
	}
	
	public static boolean useVibration()
	{
		return settings.useVibration();
	}
	
	public static void setVibration(boolean val)
	{
		settings.setVibration(val);
	}
	
	public static boolean autorefreshEnabled()
	{
		return settings.autorefreshEnabled();
	}

	public static void setAutorefreshEnabled(boolean val)
	{
		settings.setAutorefreshEnabled(val);
	}	
		
	public static boolean isIndigo2020Enabled()
	{
		return settings.isIndigo2020Enabled();
	}
	
	public static void setIndigo2020Enabled(boolean val)
	{
		settings.setIndigo2020Enabled(val);
	}
	
	public static long diffDayPeriods(java.util.Calendar start, java.util.Calendar end)
	{
		// Each calendar's zone offset at its own instant is added to give local wall-clock
		// milliseconds, so a daylight-saving change does not shift the count. The division
		// truncates, so 23:00 to 01:00 the next day is 0 days.
		long endL 	 = end.getTimeInMillis() + end.getTimeZone().getOffset(end.getTimeInMillis());
		long startL = start.getTimeInMillis() + start.getTimeZone().getOffset(start.getTimeInMillis());

		return (endL - startL) / MILLISECS_PER_DAY;
	}

	public static String yyyy_mm_ddTodd_mmm_yyyy(String dateStr)
	{
		return convertDateString(dateStr, "yyyy-MM-dd", "dd MMM yyyy");
	}
	
	public static String yyyy_mm_ddToDay_dd_mmm_yyyy(String dateStr)
	{
		return convertDateString(dateStr, "yyyy-MM-dd", "EEEE dd MMM yyyy");
	}
	
	/**
	 * Returns the input unchanged if it cannot be parsed; month and day names come from the
	 * default locale.
	 */
	public static String convertDateString(String dateStr, String sourceFormat, String outputFormat)
	{
		String 	  retDateStr = dateStr;
		
		try
		{
			df.applyPattern(sourceFormat);
			java.util.Date aDate = df.parse(dateStr);
			df.applyPattern(outputFormat);
			retDateStr = df.format(aDate);
		} 
		catch (Exception e)
		{
			retDateStr = dateStr;
		}
		return retDateStr;
	}
	
	/**
	 * Returns null on any failure, including a null or unparsable string.
	 */
	public static java.util.Date stringToDate(String dateStr,String dateFormat)
	{
		java.util.Date aDate = null;
		
		try
		{
			df.applyPattern(dateFormat);
			aDate = df.parse(dateStr);
		} 
		catch (Exception e)
		{
			aDate = null;
		}
		return aDate;
	}
	
	public static String dateToString(java.util.Date aDate,String dateFormat)
	{
		// Returns null on any failure, e.g. a null date.
		String retDateStr = null;
		
		try
		{
			df.applyPattern(dateFormat);
			retDateStr = df.format(aDate);
		}
		catch (Exception e)
		{
			retDateStr = null;
		}
		
		return retDateStr;
	}
	
	public static java.util.Date yyyy_mm_dd_hhmmToDate(String dateStr)
	{
		java.util.Date aDate = null;

		try
		{
			df.applyPattern("yyyy-MM-dd HH:mm");
			aDate = df.parse(dateStr);
		}
		catch (Exception e)
		{
			aDate = null;
		}
		return aDate;
	}
	
	public static String getUserAgent()
	{
		// Spaces in the model or release are replaced with hyphens, so a model "A B" appears as
		// "A-B"; APP_VERSION forms the second field.
		return String.format("%s-BA2Go/%s/%s/%s", "Android", APP_VERSION, Build.MODEL, Build.VERSION.RELEASE).replace(" ", "-");
	}
	
	public static void invalidPinAttempt()
	{
		pinReentryCounter--;
	}
	
	public static void resetPinAttempts()
	{
		pinReentryCounter = 5;
	}
	
	public static int pinEntryAttemptsRemaining()
	{
		return pinReentryCounter;
	}
	
	
	private static boolean isLoggedOn()
	{
		// Only checks whether a username/password string is stored, not whether it is valid.
		boolean loggedOn 		   = false;
		String usernamePassword    = settings.getUsernamePassword();
		
		if (usernamePassword != null)
			loggedOn = true;
		
		return loggedOn;
	}
	
	public static LoggedInState getLogonState()
	{
		LoggedInState retval = LoggedInState.NOT_LOGGED_IN;
		LoginDetails loginDetails = BookingManager.getInstance().getLoginDetails();
		
		// In-memory LoginDetails are required; without them the result is NOT_LOGGED_IN whatever
		// is stored.
		if (loginDetails != null)
		{
    		if (Utils.isLoggedOn())
    		{
    			retval = LoggedInState.LOGGED_IN;
    		}
    		else if (BookingManager.getInstance().getLoginDetails().isNonEC)
    		{
    			retval = LoggedInState.NON_EXEC;
    		}
		}
		
		return retval;
	}
	
	public static boolean isValidUsername(String username)
	{
		// "demo" is always accepted; otherwise at least 6 characters with no spaces. A null
		// argument throws.
		return ((username.equals("demo")) || (!username.equals("") && username.length() >= 6 && !username.contains(" ")));
	}
	
	public static boolean isValidPassword(String password)
	{
		// "demo" is always accepted; otherwise 4 to 20 characters, and a 4-character password must
		// be all digits, e.g. "1234" passes, "abcd" fails, "abcde" passes.
		return ((password.equals("demo")) || (!password.equals("") && password.length() <= 20 && password.length() >= 4 && (password.length() != 4 || isNumeric(password))));
	}
	
	public static boolean isNumeric(String numbers)
	{
		Pattern p = Pattern.compile("[0-9]+");
		Matcher m = p.matcher(numbers);
		boolean isNumeric = m.matches();
		return isNumeric;
	}
	
	public static boolean isValidAlphaNumeric(String inputText)
	{
		Pattern p = Pattern.compile("[a-zA-Z0-9]+");
		Matcher m = p.matcher(inputText);
		boolean isAlphaNumeric = m.matches();
		return isAlphaNumeric;
	}
	
	public static boolean isValidAlphaNumericWithCommonSeperators(String inputText)
	{
		// Letters, digits, space, apostrophe and hyphen; the + makes an empty string fail.
		Pattern p = Pattern.compile("[a-zA-Z0-9 '-]+");
		Matcher m = p.matcher(inputText);
		boolean isAlphaNumeric = m.matches();
		return isAlphaNumeric;
	}
	
	public static boolean isValidFieldInput(String fieldText)
	{
		// The text "Required" in any case is treated the same as empty input.
		return ((fieldText != null) && (!fieldText.equalsIgnoreCase("Required")) && (!fieldText.equals(""))); 
	}
	
	public static String[] getUsernameAndPassword()
	{
		String   usernamePassword = null;
		String[] userPassword 	  = null;
		
		usernamePassword	      = settings.getUsernamePassword();
		
		if (usernamePassword != null)
		{
			// Null when nothing is stored; otherwise one or two elements, split at the first '#'.
			userPassword = usernamePassword.split("#", 2);
		}
		
		return userPassword;
	}
	
	public static String todaysDateFormatted()
	{
		java.util.Date today = Utils.today();
			
		// Uses its own formatter, not the shared df, so this call does not change df's pattern.
		SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm");
		
		String todaysDate = df.format(today);
		return todaysDate;
	}
	
	public static void shortVibrate(Context ctx)
	{
		Utils.vibrate(ctx, 50);
	}
	
	public static void vibrate(Context ctx, int ms)
	{
		// Vibrates only when the vibration setting is on.
		if (Utils.useVibration())
		{
			Vibrator vibrationService = (Vibrator)ctx.getSystemService(Context.VIBRATOR_SERVICE);
			vibrationService.vibrate(ms);
		}
	}
	
	public static void refreshWidget(Context ctx)
	{
		// Update the Home Screen widget
	    Intent broadcastIntent = new Intent(ctx, BAWidgetProvider.class);
	    // An explicit intent to BAWidgetProvider carrying this action asks the widget to refresh.
	    broadcastIntent.setAction("com.ba.mobile.UPDATE");
	    ctx.sendBroadcast(broadcastIntent);
	}
	
	public static int convertDipToPixels(Context ctx, float dip)
	{
		float SCALE = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 11 dip at
		// density 1.5 is 16.5 + 0.5 = 17 px.
		int valuePixels = (int)((dip * SCALE) + 0.5f);
		return valuePixels;
	}
	
	public static float convertPixelsToDip(Context ctx, int pixels)
	{
		float SCALE = ctx.getResources().getDisplayMetrics().density;
		float dip = (pixels - 0.5f) / SCALE;
		return dip;
	}
}
