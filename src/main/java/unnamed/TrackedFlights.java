/*
 * Keeps the flights a user tracks in the SQLite table ba_tracked_flights, reached through
 * UserDbHelper, with one row per flight number, departure date and direction. addFlight first
 * reads every row through getAllFlights and skips the insert when isFlightTracked finds a match,
 * so reading also purges rows whose arrival is more than 12 hours past. getAllFlights deletes
 * those rows through removeFlight as it walks the cursor and returns the rest sorted by
 * DepartureComparator. Each method opens its own database handle and releases it in a finally
 * block.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TrackedFlights {
    /**
     * One stored row of ba_tracked_flights. The date is the departure date; isDeparture tells
     * whether the flight was tracked from its departure or its arrival.
     */
    public static class TrackedFlight {
        private final String flightNumber;
        private final String arrivalDate;
        /**
         * Holds the dep_date column as stored; getDate and getDepartureDate both return it.
         */
        private final String date;
        private final boolean isDeparture;
        private final String depAirport;
        private final String depCity;
        private final String arrAirport;
        private final String arrCity;

        public TrackedFlight(String flightNumber, String arrivalDate, String date, boolean isDeparture, String depAirport, String depCity, String arrAirport, String arrCity) {
            this.flightNumber = flightNumber;
            this.arrivalDate = arrivalDate;
            this.date = date;
            this.isDeparture = isDeparture;
            this.depAirport = depAirport;
            this.depCity = depCity;
            this.arrAirport = arrAirport;
            this.arrCity = arrCity;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getDate() {
            return date;
        }

        public String getDepartureDate() {
            return date;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public boolean isDeparture() {
            return isDeparture;
        }

        public String getFromAirport() {
            return depAirport;
        }

        public String getFromCity() {
            return depCity;
        }

        public String getToAirport() {
            return arrAirport;
        }

        public String getToCity() {
            return arrCity;
        }
    }

    /**
     * Returns true without writing when a matching flight already exists, false on any exception,
     * and otherwise whether the insert produced a row.
     */
    public static boolean addFlight(String flightNumber, String depDate, String arrDate, boolean isDeparture, String depAirport, String depCity, String arrAirport, String arrCity) {
        SQLiteDatabase writableDatabase = UserDbHelper.getInstance().getWritableDatabase();
        boolean success;
        try {
            // Passes the raw depDate; isFlightTracked compares it by day, not by exact string,
            // against stored dates.
            if (isFlightTracked(getAllFlights(), flightNumber, depDate, isDeparture)) {
                Logger.d("Tracked Flights: not adding flight as already tracked");
                return true;
            }
            // Only the departure date is converted from ISO to the database format; arrDate is
            // stored exactly as given, and getAllFlights later parses it.
            String formattedDepDate = DateUtils.formatDateTimeRange(depDate, DateUtils.isoDateFormat(), DateUtils.dbDateFormat(), "T");
            ContentValues values = new ContentValues();
            values.put("flight_number", flightNumber);
            values.put("arr_date", arrDate);
            values.put("dep_date", formattedDepDate);
            // SQLite has no boolean type, so the value is stored as 1 or 0; removeFlight matches
            // it as "1"/"0" and getAllFlights reads it with getInt.
            values.put("departure", Boolean.valueOf(isDeparture));
            values.put("dep_airport", depAirport);
            values.put("dep_city", depCity);
            values.put("arr_airport", arrAirport);
            values.put("arr_city", arrCity);
            // insert returns -1 on failure and the new row id otherwise; the "flight_number"
            // column name lets a row be inserted even when values is empty.
            success = writableDatabase.insert("ba_tracked_flights", "flight_number", values) > -1L;
            Logger.d("Tracked Flights: add success? " + success + " for " + flightNumber + " dep date " + depDate + " arrDate " + arrDate + " isDep? " + isDeparture);
        } catch (Exception e) {
            ErrorLogger.e(e);
            return false;
        } finally {
            // Runs on every exit, including the early return for an already tracked flight; no
            // cursor was opened here, hence null.
            AtlasDatabaseHelper.releaseQuietly(null, writableDatabase);
        }
        return success;
    }

    public static boolean isTableCreated() {
        return AtlasDatabaseHelper.clearTable("ba_tracked_flights");
    }

    /**
     * Deletes every row matching flight number, formatted departure date and direction, so
     * duplicates go together; true only when at least one row was removed.
     */
    public static boolean removeFlight(String flightNumber, String depDate, boolean isDeparture) {
        int delCount;
        SQLiteDatabase writableDatabase = UserDbHelper.getInstance().getWritableDatabase();
        boolean success = false;
        try {
            // A null depDate becomes an empty string, which matches only rows whose dep_date is
            // empty.
            String formattedDepDate = depDate != null ? DateUtils.formatDateTimeRange(depDate, DateUtils.isoDateFormat(), DateUtils.dbDateFormat(), "T") : "";
            delCount = writableDatabase.delete("ba_tracked_flights", "flight_number = ? AND dep_date = ? AND departure = ?", new String[]{flightNumber, formattedDepDate, String.valueOf(isDeparture ? 1 : 0)});
            if (delCount > 0) {
                success = true;
            }
            Logger.d("Tracked Flights: delete success? " + success + " for " + flightNumber + " date " + depDate + " isDep? " + isDeparture);
        } catch (Exception e) {
            ErrorLogger.e(e);
            return false;
        } finally {
            AtlasDatabaseHelper.releaseQuietly(null, writableDatabase);
        }
        return success;
    }

    /**
     * The table has no key or unique constraint, so duplicates are kept out only by the check in
     * addFlight.
     */
    public static String createTableSql() {
        return "CREATE TABLE ba_tracked_flights ( flight_number varchar2, dep_date varchar2, arr_date varchar2, departure boolean, dep_airport varchar2, dep_city varchar2, arr_airport varchar2, arr_city varchar2);";
    }

    /**
     * Never returns null: on any failure it logs and returns the flights gathered so far, left
     * unsorted when the failure comes before the sort.
     */
    public static List<TrackedFlight> getAllFlights() {
        Cursor analytics = null;
        List<TrackedFlight> trackedFlights = new ArrayList();
        SQLiteDatabase readableDatabase = UserDbHelper.getInstance().getReadableDatabase();
        try {
            analytics = readableDatabase.rawQuery("SELECT * FROM ba_tracked_flights", null);
            // Current time in UTC, used as the expiry cut-off for every row.
            Date now = DateUtils.nowInZone(TimeZone.getTimeZone("UTC"));
            if (analytics != null && analytics.getCount() > 0) {
                Logger.d("tracked flights: %s", Integer.valueOf(analytics.getCount()));
                while (analytics.moveToNext()) {
                    String flightNumber = analytics.getString(analytics.getColumnIndex("flight_number"));
                    boolean isDep = analytics.getInt(analytics.getColumnIndex("departure")) > 0;
                    String date = analytics.getString(analytics.getColumnIndex("dep_date"));
                    String arrivalDate = analytics.getString(analytics.getColumnIndex("arr_date"));
                    String depAirport = analytics.getString(analytics.getColumnIndex("dep_airport"));
                    String depCity = analytics.getString(analytics.getColumnIndex("dep_city"));
                    String arrAirport = analytics.getString(analytics.getColumnIndex("arr_airport"));
                    String arrCity = analytics.getString(analytics.getColumnIndex("arr_city"));
                    Calendar calendar = DateUtils.getCurrentCalendarInZone(TimeZone.getTimeZone("UTC"));
                    // Parses the stored arrival date; a row that fails to parse throws, which ends
                    // the loop and skips the sort.
                    calendar.setTime(DateUtils.defaultDateTimeFormat().parse(arrivalDate));
                    // Calendar field 10 is Calendar.HOUR, so this adds 12 hours; an arrival at
                    // 10:00 expires after 22:00 UTC, and a read at 22:01 deletes that row.
                    calendar.add(10, 12);
                    if (calendar.getTime().before(now)) {
                        Logger.d("tracked flights delete");
                        // Deletes the expired row through its own writable handle while this
                        // cursor is still open; the flight is left out of the result.
                        removeFlight(flightNumber, date, isDep);
                    } else {
                        trackedFlights.add(new TrackedFlight(flightNumber, arrivalDate, date, isDep, depAirport, depCity, arrAirport, arrCity));
                    }
                }
            }
            // Orders the remaining flights by departure date, earliest first.
            Collections.sort(trackedFlights, new DepartureComparator());
        } catch (Exception e) {
            ErrorLogger.e(e);
        } finally {
            if (analytics != null) {
                // The cursor is closed here and then also handed to releaseQuietly with the
                // database.
                analytics.close();
            }
            AtlasDatabaseHelper.releaseQuietly(analytics, readableDatabase);
        }
        return trackedFlights;
    }

    /**
     * Returns false for a null or empty flight number or date, a null or empty list, or any
     * exception; otherwise true when one stored flight matches number, day and direction.
     */
    public static boolean isFlightTracked(List<TrackedFlight> flights, String flightNumber, String date, boolean isDeparture) {
        boolean tracked = false;
        try {
            if (!(flightNumber == null || flightNumber.length() == 0 || date == null || date.length() == 0 || flights == null)) {
                if (flights.size() != 0) {
                    for (int i = 0; i < flights.size(); i++) {
                        TrackedFlight storedFlight = flights.get(i);
                        // Compares the two booleans through their string forms, which equals
                        // isDeparture == storedFlight.isDeparture().
                        boolean currentDeparture = String.valueOf(isDeparture).equals(String.valueOf(storedFlight.isDeparture()));
                        // isSameDay lets a full date-time match a stored date on the same day
                        // rather than requiring identical strings.
                        if (storedFlight.getFlightNumber().equals(flightNumber) && RetrievalController.getInstance().isSameDay(storedFlight.getDate(), date) && currentDeparture) {
                            tracked = true;
                            break;
                        }
                    }
                    return tracked;
                }
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.e(e);
            return false;
        }
    }

    public static class DepartureComparator implements Comparator<TrackedFlight> {
        public DepartureComparator() {
        }

        @Override
        public int compare(TrackedFlight first, TrackedFlight second) {
            try {
                // Parses both stored departure dates and compares them as Dates; a parse failure
                // logs and returns 0, so that pair counts as equal.
                return DateUtils.defaultDateTimeFormat().parse(first.getDate()).compareTo(DateUtils.defaultDateTimeFormat().parse(second.getDate()));
            } catch (Exception e) {
                ErrorLogger.e(e);
                return 0;
            }
        }
    }
}
