/*
 * Stores check-in applicability responses per flight segment and passenger name as JSON rows in a
 * SQLite table, fronted by a static in-memory map. loadApplicability answers from the map when the
 * key is present; otherwise it queries the table, parses the first row and records the outcome in
 * the map. A save deletes and then inserts, refreshing the map, and a delete clears both. Rows and
 * map entries share one identity: booking reference, segment id, first name and last name.
 * getApplicability and saveApplicability supply the names themselves, from the lead-passenger
 * store or the account.
 */
package unnamed;

import unnamed.AppInfo;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.FullName;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.google.gson.Gson;

import java.util.HashMap;

public class CheckinApplicabilityCache {

    /**
     * Keyed by buildCacheKey. A null value means the table was checked and held no usable row, so
     * later loads return null without touching the database until a save or delete replaces the
     * entry.
     */
    public static HashMap<String, CheckApplicabilityForMobileCheckinResponse> applicabilityCache = new HashMap<>();

    public interface AppComponentProvider {
        NextBookingRepository getStore();
    }

    /**
     * The nested holder means the component is created by JVM class initialisation on first use of
     * ComponentHolder, not when the outer class loads.
     */
    public static class ComponentHolder {
        public static final AppComponentProvider component =
                ComponentFactory3.get(
                        BritishAirwaysApplication.getInstance().getApplicationContext(),
                        AppComponentProvider.class);

        public static AppComponentProvider getComponent() {
            return component;
        }
    }

	/**
	 * Deletes every row matching the four-part identity and drops the map entry. Returns true only
	 * if at least one row was removed. The map entry is removed even when no row matched, but not
	 * when the delete throws.
	 */
	public static boolean deleteApplicability(FlightSegment segment, String firstName, String surname) {

		SQLiteDatabase db = null;
		boolean success = false;
		try {
			db = UserDbHelper.getInstance().getWritableDatabase();
			int results = db.delete("ba_online_checkin_applicability", "booking_reference = ? AND flight_id = ? AND first_name = ? AND last_name = ?", new String[]{segment.getBookingReference(),segment.getSegmentId(), firstName, surname});
			if (results > 0) {
				success = true;
			}
            applicabilityCache.remove(buildCacheKey(segment, firstName, surname));
        } catch (Exception e) {
            ErrorLogger.logException(e);
        } finally {
            AtlasDatabaseHelper.releaseQuietly(null, db);
        }
        return success;
    }

    /**
     * Plain concatenation with no separator: booking ABC123, segment 7, first name Ann and surname
     * Lee give "ABC1237AnnLee". A null part is appended as the text null.
     */
    public static String buildCacheKey(FlightSegment segment, String firstName, String surname) {
        return segment.getBookingReference() + segment.getSegmentId() + firstName + surname;
    }

    /**
     * With a segment, asks the store for the lead passenger of its segment id and uses that name.
     * With no segment or no name, it falls back to the account's names. A null segment makes
     * loadApplicability return null.
     */
    public static CheckApplicabilityForMobileCheckinResponse getApplicability(FlightSegment segment) throws InterruptedException {
        FullName passengerName = null;
        if (segment != null) {
            passengerName = ComponentHolder.getComponent().getStore().getLeadPaxBlocking(segment.getSegmentId());
        }
        return loadApplicability(segment,
                passengerName != null ? passengerName.getFirstName() : AccountManager.getInstance().getFirstName2(),
                passengerName != null ? passengerName.getLastName() : AccountManager.getInstance().getLastName2());
    }

	public static CheckApplicabilityForMobileCheckinResponse loadApplicability(FlightSegment segment, String firstName, String lastName) {
		CheckApplicabilityForMobileCheckinResponse data = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {			
			if (segment != null) {
                // A present key is answered from the map, even when its value is a cached null.
                if (applicabilityCache.containsKey(buildCacheKey(segment, firstName, lastName))) {
                    if (AppInfo.isOverrideEnabled()) {
                        Logger.log("CheckinApplicability source from list");
                    }
                    return applicabilityCache.get(buildCacheKey(segment, firstName, lastName));
                }
                db = UserDbHelper.getInstance().getReadableDatabase();
                if (AppInfo.isOverrideEnabled()) {
                    // This is only for logging, with the names masked; the real query below binds
                    // all four values as arguments.
                    Logger.log("Query %s", "SELECT * FROM ba_online_checkin_applicability WHERE booking_reference = '" + segment.getBookingReference() + "' AND flight_id = '" + segment.getSegmentId() + "' AND first_name = '***' AND last_name = '***'");
                    Logger.log("CheckinApplicability source from DB");
                }
                String[] whereArgs = new String[]{segment.getBookingReference(), segment.getSegmentId(), firstName, lastName};
                c = db.query("ba_online_checkin_applicability", null, "booking_reference = ? AND flight_id = ? AND first_name = ? AND last_name = ?", whereArgs, null, null, null);
                if(c != null && c.getCount() > 0) {

                    if (AppInfo.isOverrideEnabled()) {
                        Logger.log("1 or more entries found!");
                    }

                    // Only the first matching row is read.
                    c.moveToFirst();

                    int idxData = c.getColumnIndex("online_checkin_applicability_json");
                    int idxObtained = c.getColumnIndex("date_time_online_checkin_applicability_obtained");

                    String raw = c.getString(idxData);
                    if (AppInfo.isOverrideEnabled()) {
                        Logger.log("data %s", raw);
                    }
                    long obtained = c.getLong(idxObtained);
                    // A parse failure is logged and leaves data null, which is then cached like a
                    // missing row.
                    try {
                        if (!StringUtils2.isEmpty(raw)) {
                            data = new Gson().fromJson(raw, CheckApplicabilityForMobileCheckinResponse.class);
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                    if (data != null) {
                        // Copies the stored save timestamp onto the parsed response.
                        data.setObtained(obtained);
                    }
                } else {
                    if (AppInfo.isOverrideEnabled()) {
                        Logger.log("No entry found!");
                    }
                }
                // Caches the outcome, null included, so repeat lookups skip the database.
                applicabilityCache.put(buildCacheKey(segment, firstName, lastName), data);
			}
		} catch (Exception e) {
			// Any failure is logged, and the method returns whatever data held at that point.
			ErrorLogger.logException(e);
		} finally {
			AtlasDatabaseHelper.releaseQuietly(c, db);
		}		
		
		return data;
	}

	/**
	 * Schema for the table. The obtained column holds the millisecond timestamp written by
	 * saveApplicabilityForName.
	 */
	public static String createTableSql() {
        return "CREATE TABLE " + "ba_online_checkin_applicability" + " ( "
				+ "booking_reference varchar2" + ", "
                + "flight_id varchar2" + ", "
                + "first_name varchar2" + ", "
                + "last_name varchar2,  "
				+ "boolean"
				+ ", "
				+ "online_checkin_applicability_json varchar2"
				+ ", "
				+ "date_time_online_checkin_applicability_obtained long);";
	}

	public static String dropTableSql() {
		return "DROP TABLE IF EXISTS " + "ba_online_checkin_applicability";
	}

    /**
     * Saves under the account's first and last names.
     */
    public static boolean saveApplicability(FlightSegment segment, CheckApplicabilityForMobileCheckinResponse results) {
        return saveApplicabilityForName(segment, results, AccountManager.getInstance().getFirstName2(), AccountManager.getInstance().getLastName2());
    }
	
	public static boolean saveApplicabilityForName(FlightSegment segment, CheckApplicabilityForMobileCheckinResponse results, String firstName, String surname) {

		boolean success = false;
		SQLiteDatabase db = null;
		try {
			if (AppInfo.isOverrideEnabled()) {
				Logger.log("Save " + segment + " response " + results);
			}
			// Clearing first leaves a single row per identity after the insert. It also removes
			// the map entry.
			deleteApplicability(segment, firstName, surname);
			// A null response is stored as an empty string, which reads back as null.
			String json = results != null ? new Gson().toJson(results) : "";
			db = UserDbHelper.getInstance().getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("booking_reference", segment.getBookingReference());
			initialValues.put("flight_id", segment.getSegmentId());
			initialValues.put("first_name", firstName);
            initialValues.put("last_name", surname);
			initialValues.put("online_checkin_applicability_json", json);
			initialValues.put("date_time_online_checkin_applicability_obtained", DateUtils.nowMillis());
			// SQLiteDatabase.insert returns -1 on failure, so any row id counts as success.
			if (db.insert("ba_online_checkin_applicability", null, initialValues) > -1L) {
				success = true;
			}
            // Caches the passed response object as given, without setting its obtained time. This
            // runs whenever insert returns without throwing, whatever its result.
            applicabilityCache.put(buildCacheKey(segment, firstName, surname), results);
        } catch (Exception e) {
			ErrorLogger.logException(e);
		} finally {
			AtlasDatabaseHelper.releaseQuietly(null, db);
		}
		return success;
	}

}
