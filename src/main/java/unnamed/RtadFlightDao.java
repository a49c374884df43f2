/*
 * Stores one RTAD record per flight number and departure date-time in a SQLite table, keeping the
 * data as Gson JSON together with the time it was obtained. Reads rebuild a FlightCacheEntry from
 * the first matching row. Both save methods call deleteRtad for the entry before inserting. Each
 * method opens its own database from UserDbHelper and releases it in a finally block. Failures are
 * logged and turned into empty, zero or false results rather than thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

public class RtadFlightDao {
    private static final String TABLE_NAME_RTAD_FLIGHTS = "ba_rtad_flights";
    private static final String ATTR_FLIGHT_NO = "flight_number";
    private static final String ATTR_DEPARTURE_DATE_TIME = "departure_date_time";
    private static final String ATTR_RTAD_DATA_XML = "rtad_data_xml";
    private static final String ATTR_DATE_TIME_RTAD_OBTAINED = "date_time_rtad_obtained";

    /**
     * All four columns are text. rtad_data_xml holds the Gson JSON written by the save methods,
     * and date_time_rtad_obtained holds a zoned date-time string. There is no key constraint, so
     * one row per key depends on the delete before each insert.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE ba_rtad_flights ( flight_number varchar2, departure_date_time varchar2, rtad_data_xml varchar2, date_time_rtad_obtained varchar2);";
    }

    /**
     * Delegates to the helper's clearTable on the RTAD table and returns its result.
     */
    public static boolean tableExists() {
        return AtlasDatabaseHelper.clearTable("ba_rtad_flights");
    }

    /**
     * Builds the lookup key from the segment's marketed flight designator and its formatted
     * departure date-time, then reads through getRtadForFlight. Returns null only if building the
     * key throws; otherwise it returns getRtadForFlight's entry.
     */
    public static FlightCacheEntry getRtadForSegment(FlightSegment flightSegment) {
        try {
            String flightNumber = flightSegment.getMarketedFlightDesignator();
            String depDate = DateTimeUtils.formatSegmentDateTime(flightSegment, true, DateTimeUtils.isoDateFormat(), DateTimeUtils.outputDateFormat(), "T");
            return getRtadForFlight(flightNumber, depDate);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            return null;
        }
    }

    /**
     * Returns a FlightCacheEntry that is empty when either argument is null, no row matches or
     * reading fails; only the first matching row is used. The obtained-time string is parsed
     * before the JSON, so an unparseable time leaves the entry without RTAD even when JSON is
     * stored, and an empty JSON column also leaves it empty. The finally releases the cursor and
     * database, including on the early return.
     */
    public static FlightCacheEntry getRtadForFlight(String flightNumber, String departureDateTime) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        FlightCacheEntry entry = new FlightCacheEntry(null);
        AppLogger.debug("get rtad for flight number " + flightNumber + " on " + departureDateTime);
        try {
            if (flightNumber == null || departureDateTime == null) {
                return entry;
            }
            try {
                db = UserDbHelper.getInstance().getReadableDatabase();
                // Matching is exact on the flight number and on the departure value after
                // formatDateTimeRange reformats it.
                cursor = db.query(TABLE_NAME_RTAD_FLIGHTS, null, "flight_number = ? AND departure_date_time = ?", new String[]{flightNumber, DateTimeUtils.formatDateTimeRange(departureDateTime, DateTimeUtils.isoDateFormat(), DateTimeUtils.outputDateFormat(), "T")}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.debug("get rtad for flight found");
                    }
                    int rtadPos = cursor.getColumnIndex("rtad_data_xml");
                    int dateRtadObtainedPos = cursor.getColumnIndex("date_time_rtad_obtained");
                    String rtadJson = cursor.getString(rtadPos);
                    String rtadDateObtained = cursor.getString(dateRtadObtainedPos);
                    Date parseLastUpdateDate = DateTimeUtils.dateTimeWithZoneFormat().parse(rtadDateObtained);
                    if (!StringUtils2.isNullOrEmpty(rtadJson)) {
                        Gson gson = new Gson();
                        RtadFlight flightRTAD = gson.fromJson(rtadJson, RtadFlight.class);
                        entry.setRtadFlight(flightRTAD, parseLastUpdateDate);
                    }
                    AppLogger.debug("get rtad for flight found %s", entry.getRtadFlight());
                } else if (AppInfo.isOverrideEnabled()) {
                    AppLogger.debug("get rtad for flight not found");
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
            return entry;
        } finally {
            AtlasDatabaseHelper.releaseQuietly(cursor, db);
        }
    }

    /**
     * Returns the stored obtained time of the first matching row as epoch milliseconds. It returns
     * 0 for null arguments, no row, or any read or parse failure.
     */
    public static long getRtadObtainedTime(String fltNumber, String departureDate) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        long timeInMidnight = 0;
        try {
            if (fltNumber == null || departureDate == null) {
                return 0;
            }
            try {
                db = UserDbHelper.getInstance().getReadableDatabase();
                cursor = db.query(TABLE_NAME_RTAD_FLIGHTS, null, "flight_number = ? AND departure_date_time = ?", new String[]{fltNumber, DateTimeUtils.formatDateTimeRange(departureDate, DateTimeUtils.isoDateFormat(), DateTimeUtils.outputDateFormat(), "T")}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.debug("get rtad for flight found");
                    }
                    int dateRtadObtainedPos = cursor.getColumnIndex("date_time_rtad_obtained");
                    String rtadDateObtained = cursor.getString(dateRtadObtainedPos);
                    Date parseLastUpdateDate = DateTimeUtils.dateTimeWithZoneFormat().parse(rtadDateObtained);
                    Calendar c = Calendar.getInstance();
                    c.setTime(parseLastUpdateDate);
                    c.get(14);
                    timeInMidnight = c.getTimeInMillis();
                } else if (AppInfo.isOverrideEnabled()) {
                    AppLogger.debug("get rtad for flight not found");
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
            return timeInMidnight;
        } finally {
            AtlasDatabaseHelper.releaseQuietly(cursor, db);
        }
    }

    /**
     * Replaces the segment's RTAD row. It deletes by the RTAD flight's key, then inserts the RTAD
     * flight number, the departure date-time formatted from the segment, and the current time as
     * the obtained time. When isTerminal is true the JSON column is written as null, so a later
     * getRtadForFlight finds the row but returns an entry without RTAD. Returns true only when
     * insert yields a row id, since SQLite insert returns -1 on error.
     */
    public static boolean saveRtad(FlightCacheEntry rtadFlight, boolean isTerminal) {
        AppLogger.debug("save rtad for flight segment " + rtadFlight + " rtad " + rtadFlight.getRtadFlight());
        boolean successful = false;
        SQLiteDatabase db = null;
        try {
            try {
                deleteRtad(rtadFlight);
                String json = null;
                if (!isTerminal) {
                    Gson gson = new Gson();
                    json = gson.toJson(rtadFlight.getRtadFlight());
                }
                db = UserDbHelper.getInstance().getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(ATTR_FLIGHT_NO, rtadFlight.getRtadFlight().getFlightNumber());
                AppLogger.debug("save rtad for flight number %s", rtadFlight.getRtadFlight().getFlightNumber());
                String depDateTime = DateTimeUtils.formatSegmentDateTime(rtadFlight.getFlightSegment(), true, DateTimeUtils.isoDateFormat(), DateTimeUtils.outputDateFormat(), "T");
                values.put(ATTR_DEPARTURE_DATE_TIME, depDateTime);
                if (AppInfo.isOverrideEnabled()) {
                    AppLogger.debug("save rtad for flight dep date time %s", depDateTime);
                }
                values.put(ATTR_RTAD_DATA_XML, json);
                CalendarDay calendarDay = new CalendarDay(DateTimeUtils.nowMillis(), DateTimeUtils.dateTimeWithZoneFormat());
                String dateTimeStr = calendarDay.getDateString();
                values.put(ATTR_DATE_TIME_RTAD_OBTAINED, dateTimeStr);
                long rowId = db.insert(TABLE_NAME_RTAD_FLIGHTS, null, values);
                if (rowId > -1) {
                    successful = true;
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.debug("save rtad for flight success? %s", Boolean.valueOf(successful));
            }
            return successful;
        } finally {
            AtlasDatabaseHelper.releaseQuietly(null, db);
        }
    }

    /**
     * Same delete-then-insert as saveRtad, with three differences: the departure key comes from
     * the RTAD flight's first-leg scheduled local departure, the JSON is always written, and the
     * obtained time is the entry's own RTAD timestamp instead of now.
     */
    public static boolean saveTrackedFlightRtad(FlightCacheEntry rtadFlight) {
        if (AppInfo.isOverrideEnabled()) {
            AppLogger.debug("save rtad for tracked flight " + rtadFlight + " rtad " + rtadFlight.getRtadFlight());
        }
        SQLiteDatabase db = null;
        boolean successful = false;
        try {
            try {
                deleteRtad(rtadFlight);
                Gson gson = new Gson();
                String json = gson.toJson(rtadFlight.getRtadFlight());
                db = UserDbHelper.getInstance().getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(ATTR_FLIGHT_NO, rtadFlight.getRtadFlight().getFlightNumber());
                String depDateTime = DateTimeUtils.formatDateTimeRange(rtadFlight.getRtadFlight().getFirstLeg().getLegTimings().getScheduledDepartureDateTime().getLocal(), DateTimeUtils.isoDateFormat(), DateTimeUtils.outputDateFormat(), "T");
                values.put(ATTR_DEPARTURE_DATE_TIME, depDateTime);
                values.put(ATTR_RTAD_DATA_XML, json);
                CalendarDay calendarDay = new CalendarDay(rtadFlight.getRtadTimestamp(), DateTimeUtils.dateTimeWithZoneFormat());
                String dateTimeStr = calendarDay.getDateString();
                values.put(ATTR_DATE_TIME_RTAD_OBTAINED, dateTimeStr);
                long rowId = db.insert(TABLE_NAME_RTAD_FLIGHTS, null, values);
                if (rowId > -1) {
                    successful = true;
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.debug("save rtad for flight success? %s", Boolean.valueOf(successful));
            }
            return successful;
        } finally {
            AtlasDatabaseHelper.releaseQuietly(null, db);
        }
    }

    /**
     * Deletes rows matching the RTAD flight's number and its first-leg scheduled departure,
     * formatted the same way as saveTrackedFlightRtad's key. Without a scheduled departure, an
     * empty date value is used instead. Returns true only when at least one row was removed; false
     * on no match or any failure.
     */
    public static boolean deleteRtad(FlightCacheEntry rtadFlight) {
        SQLiteDatabase db = null;
        boolean deleted = false;
        try {
            try {
                db = UserDbHelper.getInstance().getWritableDatabase();
                String depDateTime = "";
                if (rtadFlight.getRtadFlight().getFirstLeg().getLegTimings().getScheduledDepartureDateTime() != null) {
                    depDateTime = DateTimeUtils.formatDateTimeRange(rtadFlight.getRtadFlight().getFirstLeg().getLegTimings().getScheduledDepartureDateTime().getLocal(), DateTimeUtils.isoDateFormat(), DateTimeUtils.outputDateFormat(), "T");
                }
                int deletedRows = db.delete("ba_rtad_flights", "flight_number = ? AND departure_date_time = ?", new String[]{rtadFlight.getRtadFlight().getFlightNumber(), depDateTime});
                if (AppInfo.isOverrideEnabled()) {
                    AppLogger.debug("save rtad for flight: Deleted rows %s", Integer.valueOf(deletedRows));
                }
                deleted = deletedRows > 0;
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
            return deleted;
        } finally {
            AtlasDatabaseHelper.releaseQuietly(null, db);
        }
    }
}
