package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ba.mobile.connect.json.rewardflight.AvailableFlightDatesDetails;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * The reward flights availability answers, kept per request in the user database: the request
 * parameters (in key order) are the key, with the answer's JSON and the time it was saved.
 */
public class RewardFlightsParamsHelper {

    private static final String TABLE = "ba_reward_flights_params";

    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE + " (request_params varchar2, parameter_details varchar2, date_saved varchar2);";
    }

    private static String paramsKey(HashMap<String, Object> params) {
        return new TreeMap<>(params).toString();
    }

    /**
     * Replaces the saved answer for these parameters.
     */
    public static void saveParameters(HashMap<String, Object> params, String parameterDetails) {
        try {
            SQLiteDatabase db = UserDbHelper.getInstance().getWritableDatabase();
            String key = paramsKey(params);
            db.delete(TABLE, "request_params = ?", new String[]{key});
            ContentValues values = new ContentValues();
            values.put("request_params", key);
            values.put("parameter_details", parameterDetails);
            values.put("date_saved", DateTimeUtils.nowMillis());
            db.insert(TABLE, null, values);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * When the answer for these parameters was saved, in milliseconds; 0 when none is saved.
     */
    public static long getRequestKey(HashMap<String, Object> params) {
        try (Cursor cursor = query(params, "date_saved")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return 0L;
    }

    /**
     * Puts the saved answer for these parameters into RewardSearchState, or null when none is saved.
     */
    public static void prepareParams(HashMap<String, Object> params) {
        AvailableFlightDatesDetails details = null;
        try (Cursor cursor = query(params, "parameter_details")) {
            if (cursor != null && cursor.moveToFirst()) {
                details = new Gson().fromJson(cursor.getString(0), AvailableFlightDatesDetails.class);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        RewardSearchState.getInstance().setFlightDatesDetails(details);
    }

    public static void clear() {
        try {
            UserDbHelper.getInstance().getWritableDatabase().delete(TABLE, null, null);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private static Cursor query(HashMap<String, Object> params, String column) {
        return UserDbHelper.getInstance().getReadableDatabase().query(TABLE, new String[]{column},
                "request_params = ?", new String[]{paramsKey(params)}, null, null, null);
    }
}
