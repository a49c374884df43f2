/*
 * Keeps the app's settings in one private Android SharedPreferences file and exposes them as typed
 * getters and setters: stored credentials, PIN timing, service address, refresh dates, version
 * strings, message and lounge data, and on/off flags. Each named getter reads a fixed key with its
 * own default. Each named setter hands off to one of the overloaded setItem methods, which open an
 * editor, put one value and commit it. The public key constants let other code reach the same
 * entries through the general getItem and setItem methods. Every instance built from a Context
 * opens the same named file, so a value written through one instance is seen by the others.
 */
package com.ba.mobile.data;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings
{
    /**
     * Keys of the stored entries. An entry must be read back with the getter of the type it was
     * written with, because SharedPreferences throws ClassCastException on a type mismatch.
     */
    public static String PREFERENCES_2_3_UPGRADE_RESET=                 "UPDATEDATARESET";
    /**
     * Name of the preferences file that every instance opens; changing it leaves values saved
     * earlier in the old file, where they are no longer read.
     */
    private static String PREFERENCES_FILE=                             "BA2GoPrefs";
    public static String PREFERENCES_LAST_UPDATE_INTERVAL_KEY=          "UPDATEINTERVAL";
    public static String PREFERENCES_LAST_UPDATE_CHECK_KEY=             "LASTUPDATECHECK";
    public static String PREFERENCES_USERDETAILS_KEY=                   "ENC_DETAILS";
    public static String PREFERENCES_NONECDETAILS_KEY=                  "NONEC_DETAILS";
    public static String PREFERENCES_APPVERSION_KEY=                    "APPVERSION";
    public static String PREFERENCES_DBVERSION_KEY=                     "DBVERSION";
    public static String PREFERENCES_DBFILE_LOCATION_KEY=               "DBFILE";
    public static String PREFERENCES_MESSAGE_KEY=                       "MESSAGE";
    public static String PREFERENCES_ALWAYS_DISPLAY_MESSAGE_KEY=        "ALWAYSDISPLAYMSG";
    public static String PREFERENCES_LAST_PIN_TIME_KEY=                 "LAST_PIN_TIME";
    public static String PREFERENCES_PIN_REENTRY_CHECK_TIME_IN_SECS_KEY="PIN_REENTRY_CHECK_TIME_IN_SECS";
    public static String PREFERENCES_SERVICE_URL_KEY=                   "SERVICE_URL";
    public static String PREFERENCES_OVERRIDEDATE_KEY=                  "OVERRIDE_DATE";
    public static String PREFERENCES_VIBRATION_KEY=                     "VIBRATION";
    public static String PREFERENCES_LAST_BOOKING_REFRESH_TIME_KEY=     "BOOKING_LAST_REFRESH";
    public static String PREFERENCES_LAST_TRACKEDFLT_REFRESH_TIME_KEY=  "TRACKEDFLT_LAST_REFRESH";
    public static String PREFERENCES_RTAD_LAST_AIRPORT_KEY=             "RTAD_LAST_AIRPORT";
    public static String PREFERENCES_RTAD_ROUTE_FROM_KEY=               "RTAD_ROUTE_FROM_KEY";
    public static String PREFERENCES_RTAD_ROUTE_TO_KEY=                 "RTAD_ROUTE_TO_KEY";
    public static String PREFERENCES_AUTOREFESH_KEY=                    "AUTOREFESH";
    public static String PREFERENCES_FIRST_RUN_KEY=                     "FIRST_RUN";
    public static String PREFERENCES_BOOK_FLIGHTS_LAST_DEPARTURE_AIRPORT_KEY=   "BOOK_FLIGHTS_LAST_DEPARTURE_AIRPORT";
    public static String PREFERENCES_BOOK_FLIGHTS_LAST_ARRIVAL_AIRPORT_KEY=     "BOOK_FLIGHTS_LAST_ARRIVAL_AIRPORT";
    public static String PREFERENCES_LOUNGE_DATA_FILE_VERSION_KEY=      "LOUNGE_DATA_FILE_VERSION";
    public static String PREFERENCES_LOUNGE_PASSWORDS_DATA_KEY=         "LOUNGE_PASSWORDS_DATA";
    public static String PREFERENCES_SERVER_CALL_DATA = "SERVER_CALL_DATA";

    /**
     * Backing store, fixed at construction; every read and write below goes through it.
     */
    private final SharedPreferences settings;

    public Settings(Context ctx)
    {
        // MODE_PRIVATE limits the file to this app's own user id.
        settings=ctx.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Get the users stored username and password (encrypted)
     *
     * @return The username and password, or null if not present
     */
    public String getUsernamePassword()
    {
        // The default is null, so callers can tell an absent entry apart from a stored empty
        // string.
        String usernamePassword=settings.getString(PREFERENCES_USERDETAILS_KEY, null);

        return usernamePassword;
    }

    /**
     * Set the users stored username and password - must be encrypted by the caller
     *
     * @param usernamePasswordString
     *            The username and password
     */
    public void setUsernamePassword(String usernamePasswordString)
    {
        setItem(PREFERENCES_USERDETAILS_KEY, usernamePasswordString);
    }

    /**
     * Remove the username and password
     */
    public void removeUsernamePassword()
    {
        // Removal uses its own editor and commit, so the entry is gone from storage when this
        // returns, and getUsernamePassword then returns null.
        SharedPreferences.Editor editor=settings.edit();
        editor.remove(PREFERENCES_USERDETAILS_KEY);
        editor.commit();
    }

    /**
     * Get the users stored non-EC details
     *
     * @return The non-EC details, or null if not present
     */
    public String getNonECDetails()
    {
        // Returns null when absent, the same as getUsernamePassword.
        String usernamePassword=settings.getString(PREFERENCES_NONECDETAILS_KEY, null);

        return usernamePassword;
    }

    /**
     * Set the users stored non-EC details
     *
     * @param nonECDetailsString
     *            The non-EC details
     */
    public void setNonECDetails(String nonECDetailsString)
    {
        setItem(PREFERENCES_NONECDETAILS_KEY, nonECDetailsString);
    }

    /**
     * Remove the non-EC details
     */
    public void removeNonECDetails()
    {
        SharedPreferences.Editor editor=settings.edit();
        editor.remove(PREFERENCES_NONECDETAILS_KEY);
        editor.commit();
    }

    /**
     * @return The last time the user entered in their pin if remembered, or -1 if not
     */
    public long getLastPinTime()
    {
        // A result of -1 means no time has been stored yet, either by setLastPinTime or by
        // updateNextPinReentryTime.
        long lastPinTime=settings.getLong(PREFERENCES_LAST_PIN_TIME_KEY, -1);

        return lastPinTime;
    }

    public void setLastPinTime(long time)
    {
        setItem(PREFERENCES_LAST_PIN_TIME_KEY, time);
    }

    public int getPinReentryTimeInterval()
    {
        // When nothing has been stored, the interval defaults to 2419200 seconds.
        int pinReentryIntervalInSecs=settings.getInt(PREFERENCES_PIN_REENTRY_CHECK_TIME_IN_SECS_KEY, 2419200);

        return pinReentryIntervalInSecs;
    }

    public void setPinReentryTimeInterval(int timeInSecs)
    {
        setItem(PREFERENCES_PIN_REENTRY_CHECK_TIME_IN_SECS_KEY, timeInSecs);
    }

    public String getServiceUrl()
    {
        // A fixed default host is returned when the key is absent, so the result is never null.
        String url=settings.getString(PREFERENCES_SERVICE_URL_KEY, "www.britishairways.com");

        return url;
    }

    public void setServiceUrl(String newUrl)
    {
        setItem(PREFERENCES_SERVICE_URL_KEY, newUrl);
    }

    public String getOverrideDate()
    {
        // An empty string, rather than null, signals that no override date is set.
        String date=settings.getString(PREFERENCES_OVERRIDEDATE_KEY, "");

        return date;
    }

    public void setOverrideDate(String date)
    {
        setItem(PREFERENCES_OVERRIDEDATE_KEY, date);
    }

    public String getBookingLastRefreshDate()
    {
        // Refresh dates are kept as strings and are empty when never recorded; their format is
        // whatever the caller stored.
        String date=settings.getString(PREFERENCES_LAST_BOOKING_REFRESH_TIME_KEY, "");

        return date;
    }

    public void setBookingLastRefreshDate(String date)
    {
        setItem(PREFERENCES_LAST_BOOKING_REFRESH_TIME_KEY, date);
    }

    public String getTrackedFlightsLastRefreshDate()
    {
        String date=settings.getString(PREFERENCES_LAST_TRACKEDFLT_REFRESH_TIME_KEY, "");

        return date;
    }

    public void setTrackedFlightsLastRefreshDate(String date)
    {
        setItem(PREFERENCES_LAST_TRACKEDFLT_REFRESH_TIME_KEY, date);
    }

    public void updateNextPinReentryTime()
    {
        // Writes under the same key as setLastPinTime, using the long from
        // Utils.today().getTime(). After this call, getLastPinTime returns that value instead of
        // -1.
        setItem(PREFERENCES_LAST_PIN_TIME_KEY, Utils.today().getTime());
    }

    public int getUpdateInterval()
    {
        // Defaults to 1 when no interval has been saved.
        return settings.getInt(PREFERENCES_LAST_UPDATE_INTERVAL_KEY, 1);
    }

    public void setUpdateInterval(int interval)
    {
        setItem(PREFERENCES_LAST_UPDATE_INTERVAL_KEY, interval);
    }

    /** Last time update check was done */
    public long getLastUpdateCheck()
    {
        // A result of -1 means no check has been recorded.
        return settings.getLong(PREFERENCES_LAST_UPDATE_CHECK_KEY, -1);
    }

    public void setLastUpdateCheck(long time)
    {
        setItem(PREFERENCES_LAST_UPDATE_CHECK_KEY, time);
    }

    public String getAppVersion()
    {
        // An empty string is returned when no version has been saved.
        return settings.getString(PREFERENCES_APPVERSION_KEY, "");
    }

    public void setAppVersion(String version)
    {
        setItem(PREFERENCES_APPVERSION_KEY, version);
    }

    /** Last message displayed */
    public String getLastDisplayedMessage()
    {
        return settings.getString(PREFERENCES_MESSAGE_KEY, "");
    }

    public void setLastMessage(String msg)
    {
        setItem(PREFERENCES_MESSAGE_KEY, msg);
    }

    /** Set the version of the downloaded data package */
    public void setDBVersion(String databaseVersion)
    {
        // This class has no dedicated getter for this key, so it is read through getItem with the
        // public key constant.
        setItem(PREFERENCES_DBVERSION_KEY, databaseVersion);
    }

    public String getLoungeDataFileVersion()
    {
        return settings.getString(PREFERENCES_LOUNGE_DATA_FILE_VERSION_KEY, "");
    }

    public void setLoungeDataFileVersion(String loungeDataFileVersion)
    {
        setItem(PREFERENCES_LOUNGE_DATA_FILE_VERSION_KEY, loungeDataFileVersion);
    }

    public String getLoungePasswordsData()
    {
        return settings.getString(PREFERENCES_LOUNGE_PASSWORDS_DATA_KEY, "");
    }

    public void setLoungePasswordsData(String loungePasswordsData)
    {
        setItem(PREFERENCES_LOUNGE_PASSWORDS_DATA_KEY, loungePasswordsData);
    }

    /** Set the location of the database file */
    public void setDBLocation(String databaseFileUrl)
    {
        // As with the database version, there is no dedicated getter here, so the location is read
        // through getItem.
        setItem(PREFERENCES_DBFILE_LOCATION_KEY, databaseFileUrl);
    }

    public boolean shouldAlwaysDisplayMessage()
    {
        // Defaults to false when unset.
        return settings.getBoolean(PREFERENCES_ALWAYS_DISPLAY_MESSAGE_KEY, false);
    }

    public void setAlwaysDisplayMessage(boolean alwaysDisplayMessage)
    {
        setItem(PREFERENCES_ALWAYS_DISPLAY_MESSAGE_KEY, alwaysDisplayMessage);
    }

    public boolean useVibration()
    {
        // Vibration and auto-refresh default to on, while the other flags here default to off.
        return settings.getBoolean(PREFERENCES_VIBRATION_KEY, true);
    }

    public void setVibration(boolean val)
    {
        setItem(PREFERENCES_VIBRATION_KEY, val);
    }

    public boolean autorefreshEnabled()
    {
        return settings.getBoolean(PREFERENCES_AUTOREFESH_KEY, true);
    }

    public void setAutorefreshEnabled(boolean val)
    {
        setItem(PREFERENCES_AUTOREFESH_KEY, val);
    }

    public boolean isFirstRun()
    {
        // Defaults to false, so isFirstRun reports false until setFirstRun(true) has been stored.
        return settings.getBoolean(PREFERENCES_FIRST_RUN_KEY, false);
    }

    public void setFirstRun(boolean val)
    {
        setItem(PREFERENCES_FIRST_RUN_KEY, val);
    }

    /**
     * General get and set methods
     */
    public String getItem(String key, String defaultVal)
    {
        // The generic accessors let callers read any key with a default of their choosing. The
        // stored value must be a String here, or SharedPreferences throws ClassCastException.
        return settings.getString(key, defaultVal);
    }

    public Boolean getItem(String key, Boolean defaultVal)
    {
        // defaultVal is unboxed to boolean, so passing null throws NullPointerException.
        return settings.getBoolean(key, defaultVal);
    }

    public int getItem(String key, int defaultVal)
    {
        // The key must hold an int; a long stored under the same key by the long setItem overload
        // would not read back through this method.
        return settings.getInt(key, defaultVal);
    }

    public void setItem(String key, String value)
    {
        // Each setItem overload opens a fresh editor, puts one value and calls commit, which
        // writes to storage before returning. Because the writes are separate, two settings
        // changed in a row are committed one at a time.
        SharedPreferences.Editor editor=settings.edit();
        // Passing a null value removes the key, so later reads return their default. The
        // null-default getters then return null, and the others return their fixed fallback.
        editor.putString(key, value);
        editor.commit();
    }

    public void setItem(String key, int value)
    {
        SharedPreferences.Editor editor=settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setItem(String key, long value)
    {
        SharedPreferences.Editor editor=settings.edit();
        // Used for time values such as the last PIN time and the last update check, which are read
        // back with getLong.
        editor.putLong(key, value);
        editor.commit();
    }

    public void setItem(String key, boolean value)
    {
        SharedPreferences.Editor editor=settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Get the stored server call data
     *
     * @return The server call data, or null if not present
     */
    public String getServerCallData()
    {
        // Returns null when absent, like the credential getters, instead of the empty string used
        // by most other string entries.
        String usernamePassword=settings.getString(PREFERENCES_SERVER_CALL_DATA, null);

        return usernamePassword;
    }

    /**
     * Set the stored server call data
     *
     * @param serverCallData
     *            The server call data
     */
    public void setServerCallData(String serverCallData)
    {
        setItem(PREFERENCES_SERVER_CALL_DATA, serverCallData);
    }
}
