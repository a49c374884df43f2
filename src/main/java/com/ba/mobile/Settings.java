/*
 * Keeps the app's persisted options in one private SharedPreferences file and gives typed getters
 * and setters for each option. Getters read a key with a fixed default when nothing is stored.
 * Setters go through the setItem overloads, and each call opens an editor, puts one value and
 * commits it. Several setters in a row are therefore separate writes, not one atomic update.
 * UpdateManager uses this class to remember update checks, the last message shown and the last app
 * version announced.
 */
package com.ba.mobile;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
	
	/**
	 * These strings are the names stored in the preferences file. Renaming one leaves values saved
	 * under the old name unreadable through these accessors.
	 */
	public static String PREFERENCES_2_3_UPGRADE_RESET = "UPDATEDATARESET";
	private static String PREFERENCES_FILE= "BA2GoPrefs";
	public static String PREFERENCES_LAST_UPDATE_INTERVAL_KEY = "UPDATEINTERVAL";
	public static String PREFERENCES_LAST_UPDATE_CHECK_KEY = "LASTUPDATECHECK";
	public static String PREFERENCES_USERDETAILS_KEY = "ENC_DETAILS";
	public static String PREFERENCES_NONECDETAILS_KEY = "NONEC_DETAILS";
	public static String PREFERENCES_APPVERSION_KEY = "APPVERSION";
	public static String PREFERENCES_DBVERSION_KEY = "DBVERSION";
	public static String PREFERENCES_DBFILE_LOCATION_KEY = "DBFILE";
	public static String PREFERENCES_MESSAGE_KEY = "MESSAGE";
	public static String PREFERENCES_ALWAYS_DISPLAY_MESSAGE_KEY = "ALWAYSDISPLAYMSG";
	public static String PREFERENCES_LAST_PIN_TIME_KEY = "LAST_PIN_TIME";
	public static String PREFERENCES_PIN_REENTRY_CHECK_TIME_IN_SECS_KEY = "PIN_REENTRY_CHECK_TIME_IN_SECS";
	public static String PREFERENCES_SERVICE_URL_KEY = "SERVICE_URL";

	public static String PREFERENCES_OVERRIDEDATE_KEY = "OVERRIDE_DATE";
	
	public static String PREFERENCES_VIBRATION_KEY = "VIBRATION";
	public static String PREFERENCES_LAST_BOOKING_REFRESH_TIME_KEY = "BOOKING_LAST_REFRESH";
	public static String PREFERENCES_LAST_TRACKEDFLT_REFRESH_TIME_KEY = "TRACKEDFLT_LAST_REFRESH";
	
	// Remembered options of the RTAD section
	public static String PREFERENCES_RTAD_LAST_AIRPORT_KEY = "RTAD_LAST_AIRPORT";
	public static String PREFERENCES_RTAD_ROUTE_FROM_KEY = "RTAD_ROUTE_FROM_KEY";
	public static String PREFERENCES_RTAD_ROUTE_TO_KEY = "RTAD_ROUTE_TO_KEY";

	// 2020 Flag
	public static String PREFERENCES_INDIGO_2020_ENABLED_KEY = "INDIGO_2020_ENABLED_KEY";

	public static String PREFERENCES_AUTOREFESH_KEY = "AUTOREFESH";

	/**
	 * Opened once in the constructor. Every accessor reads and writes through this same file.
	 */
	private final SharedPreferences settings;
	
	public Settings(Context ctx){
		// Mode 0 is Context.MODE_PRIVATE.
		settings = ctx.getSharedPreferences(PREFERENCES_FILE, 0);
	}
	
	public String getUsernamePassword(){
		// Returns null when nothing was ever stored or after removeUsernamePassword has run.
		String usernamePassword = settings.getString(PREFERENCES_USERDETAILS_KEY, null);
		return usernamePassword;
	}
	
	public void setUsernamePassword(String usernamePasswordString){
		setItem(PREFERENCES_USERDETAILS_KEY,usernamePasswordString);
	}
	
	public void removeUsernamePassword() {
		// Removing the key, rather than storing a value, makes the getter fall back to its null
		// default.
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(PREFERENCES_USERDETAILS_KEY);
		editor.commit();
	}
	

	public String getNonECDetails(){
		String usernamePassword = settings.getString(PREFERENCES_NONECDETAILS_KEY, null);
		return usernamePassword;
	}
	
	public void setNonECDetails(String nonECDetailsString){
		setItem(PREFERENCES_NONECDETAILS_KEY,nonECDetailsString);
	}
	
	public void removeNonECDetails() {
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(PREFERENCES_NONECDETAILS_KEY);
		editor.commit();
	}

	
	public long getLastPinTime(){
		// -1 means no PIN time has been recorded yet.
		long lastPinTime = settings.getLong(PREFERENCES_LAST_PIN_TIME_KEY, -1);
		return lastPinTime;
	}
	
	public void setLastPinTime(long time){
		setItem(PREFERENCES_LAST_PIN_TIME_KEY,time);
	}
	
	public int getPinReentryTimeInterval(){
		// The value is in seconds.
		int pinReentryIntervalInSecs = settings.getInt(PREFERENCES_PIN_REENTRY_CHECK_TIME_IN_SECS_KEY ,2419200); // 28 days
		return pinReentryIntervalInSecs;
	}
	
	public void setPinReentryTimeInterval(int timeInSecs){
		setItem(PREFERENCES_PIN_REENTRY_CHECK_TIME_IN_SECS_KEY,timeInSecs);
	}
	
	public String getServiceUrl(){
		// The default is a bare host name with no scheme or path.
		String url = settings.getString(PREFERENCES_SERVICE_URL_KEY ,"www.airline.example");
		return url;
	}
	
	public void setServiceUrl(String newUrl){
		setItem(PREFERENCES_SERVICE_URL_KEY,newUrl);
	}

	public String getOverrideDate(){
		// Returns an empty string when no override date is stored.
		String date = settings.getString(PREFERENCES_OVERRIDEDATE_KEY ,""); 
		return date;
	}
	
	public void setOverrideDate(String date){
		setItem(PREFERENCES_OVERRIDEDATE_KEY,date);
	}
	
	
	public String getBookingLastRefreshDate(){
		String date = settings.getString(PREFERENCES_LAST_BOOKING_REFRESH_TIME_KEY ,""); 
		return date;
	}
	
	public void setBookingLastRefreshDate(String date){
		setItem(PREFERENCES_LAST_BOOKING_REFRESH_TIME_KEY,date);
	}
	
	public String getTrackedFlightsLastRefreshDate(){
		String date = settings.getString(PREFERENCES_LAST_TRACKEDFLT_REFRESH_TIME_KEY ,""); 
		return date;
	}
	
	public void setTrackedFlightsLastRefreshDate(String date){
		setItem(PREFERENCES_LAST_TRACKEDFLT_REFRESH_TIME_KEY,date);
	}
	
	


	public void updateNextPinReentryTime() {
		// Despite the method name, this writes the value of Utils.today().getTime() under the same
		// key that getLastPinTime reads.
		setItem(Settings.PREFERENCES_LAST_PIN_TIME_KEY, Utils.today().getTime());
	}

	/**
	 * Returns the update interval. Default is 1.
	 */
	public int getUpdateInterval() {
		return settings.getInt(PREFERENCES_LAST_UPDATE_INTERVAL_KEY, 1);
	}
	
	public void setUpdateInterval(int interval){
		setItem(PREFERENCES_LAST_UPDATE_INTERVAL_KEY,interval);
	}
	
	/**
	 * Returns the last update check time in milliseconds
	 */
	public long getLastUpdateCheck() {
		// -1 when no check was ever stored. UpdateManager turns this into a day long past, so the
		// first call runs a check.
		return settings.getLong(PREFERENCES_LAST_UPDATE_CHECK_KEY, -1);
	}
	
	/**
	 * Set the last update check time in milliseconds
	 */
	public void setLastUpdateCheck(long time) {
		setItem(PREFERENCES_LAST_UPDATE_CHECK_KEY,time);
	}

	/**
	 * Returns the current app version stored in settings
	 */
	public String getAppVersion() {
		// Holds the last available app version the user was alerted about. UpdateManager writes it
		// only when it shows that alert, so each new version is announced once.
		return settings.getString(PREFERENCES_APPVERSION_KEY, "");
	}

	/**
	 * Sets the current app version in settings
	 */
	public void setAppVersion(String version) {
		setItem(PREFERENCES_APPVERSION_KEY,version);

	}

	/**
	 * Returns the last displayed message stored in settings
	 */
	public String getLastDisplayedMessage() {
		// UpdateManager compares each downloaded message with this value to avoid showing the same
		// text twice.
		return settings.getString(PREFERENCES_MESSAGE_KEY, "");
	}

	/**
	 * Sets the last displayed message 
	 */
	public void setLastMessage(String msg) {
		setItem(PREFERENCES_MESSAGE_KEY,msg);
	}

	/**
	 * Sets the current database version in settings
	 */

	public void setDBVersion(String databaseVersion) {
		// Written when UpdateManager picks the database alert, before the user agrees to download.
		setItem(PREFERENCES_DBVERSION_KEY,databaseVersion);
	}

	/**
	 * Sets the current database location URl in settings
	 */

	public void setDBLocation(String databaseFileUrl) {
		setItem(PREFERENCES_DBFILE_LOCATION_KEY,databaseFileUrl);
	}

	public boolean shouldAlwaysDisplayMessage() {
		// Set from the previous data file. UpdateManager reads it before storing the new file's
		// flag, so a change takes effect on the next check.
		return settings.getBoolean(PREFERENCES_ALWAYS_DISPLAY_MESSAGE_KEY, false);
	}

	public void setAlwaysDisplayMessage(boolean alwaysDisplayMessage) {
		setItem(PREFERENCES_ALWAYS_DISPLAY_MESSAGE_KEY,alwaysDisplayMessage);
	}

	public boolean useVibration() {
		// Vibration is on until it is explicitly turned off.
		return settings.getBoolean(PREFERENCES_VIBRATION_KEY,true);
	}

	public void setVibration(boolean val) {
		setItem(PREFERENCES_VIBRATION_KEY,val);
	}

	public boolean autorefreshEnabled() {
		return settings.getBoolean(PREFERENCES_AUTOREFESH_KEY,false);
	}
	
	public void setAutorefreshEnabled(boolean val) {
		setItem(PREFERENCES_AUTOREFESH_KEY,val);
	}
	
	public boolean isIndigo2020Enabled() {
		return true;
	}

	public void setIndigo2020Enabled(boolean val) {
		// UpdateManager writes this after every data file it parses.
		setItem(PREFERENCES_INDIGO_2020_ENABLED_KEY,val);
	}
	
	public String getItem(String key, String defaultVal) {
		return settings.getString(key, defaultVal);
	}
	
	public Boolean getItem(String key, Boolean defaultVal) {
		// defaultVal is unboxed, so passing null throws NullPointerException.
		return settings.getBoolean(key, defaultVal);
	}
	
	public void setItem(String key, String value){
		// commit writes synchronously on the calling thread. Its boolean result is not checked
		// here.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Overload resolution picks the put method by the argument type. setPinReentryTimeInterval
	 * passes an int, so the value lands here and matches the getInt read. Reading a key with a
	 * getter of another type throws ClassCastException.
	 */
	public void setItem(String key, int value){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * setLastPinTime and setLastUpdateCheck pass a long, so their values are stored here and read
	 * back with getLong.
	 */
	public void setItem(String key, long value){
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public void setItem(String key, boolean value) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();

	}

}
