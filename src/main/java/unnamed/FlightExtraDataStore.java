/*
 * Static helpers for the flight extra-data table. They supply its creation SQL, a call to the
 * database helper's clearTable, and a lookup that copies a flight cache entry and queries the
 * table by segment id. The lookup opens a readable database from UserDbHelper and releases both
 * the cursor and the database in finally.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class FlightExtraDataStore {
    public static boolean tableExists() {
        return AtlasDatabaseHelper.clearTable("ba_extra_data_for_flights");
    }

    public static String createTableSql() {
        return "CREATE TABLE ba_extra_data_for_flights ( flight_id varchar2);";
    }

    /**
     * Returns a fresh copy of the entry, and null for null input. The query only positions the
     * cursor, so the copy carries just what copyFrom gave it, whether or not a row matches.
     */
    public static FlightCacheEntry getExtraForFlight(FlightCacheEntry flightCacheEntry) {
        if (AppInfo.isOverrideEnabled()) {
            AppLogger.log("get extra for flight %s", flightCacheEntry);
        }
        if (flightCacheEntry == null) {
            return flightCacheEntry;
        }
        FlightCacheEntry entry = new FlightCacheEntry(flightCacheEntry.getSegment());
        entry.copyFrom(flightCacheEntry);
        Cursor cursor = null;
        SQLiteDatabase readableDatabase = null;
        try {
            // A null segment skips the query, and the plain copy is returned.
            if (flightCacheEntry.getSegment() != null) {
                readableDatabase = UserDbHelper.getInstance().getReadableDatabase();
                cursor = readableDatabase.query("ba_extra_data_for_flights", null, "flight_id = ?", new String[]{flightCacheEntry.getSegment().getSegmentId()}, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.log("get rtad for flight not found");
                    }
                } else {
                    cursor.moveToFirst();
                    if (AppInfo.isOverrideEnabled()) {
                        AppLogger.log("get extra for flight found");
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            // This runs on every path. The cursor and database may still be null here when the
            // segment was null or the open failed.
            AtlasDatabaseHelper.releaseQuietly(cursor, readableDatabase);
        }
        return entry;
    }
}
