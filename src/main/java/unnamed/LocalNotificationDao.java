/*
 * Stores local notifications in one SQLite table through UserDbHelper's shared database. Each row
 * holds the notification serialized to JSON with Gson, its type name and its request id as text.
 * Inserts accept only SALE notifications, while getAll rebuilds SALE, TERMINAL_MOVE and
 * CHECKIN_OPEN rows into their concrete classes according to the stored type. The delete, exists
 * and insert methods catch exceptions, log them through ErrorLogger and return false; getAll does
 * not catch them. The create and drop statements are only returned as strings for the caller to
 * execute.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ba.mobile.enums.LocalNotificationTypeEnum;
import com.google.gson.Gson;

import java.util.ArrayList;

public class LocalNotificationDao {

    /**
     * A new Gson is built per call, and toJson serializes the runtime object's fields, so
     * insertSale stores whatever fields the passed notification carries.
     */
    public static String toJson4(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

    /**
     * Returns Object, so callers cast to the class they asked for, as getAll does per notification
     * type.
     */
    public static Object fromJson4(String json, Class<?> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    //region DELETE
    public static boolean deleteByType(LocalNotificationTypeEnum notificationType) {
        SQLiteDatabase db = UserDbHelper.getInstance().getWritableDatabase();
        int deleteQuantity;
        try {
            // ALL is handled separately: a null where clause deletes every row. The result is true
            // only if at least one row was removed, so an already empty table gives false.
            if (!notificationType.equals(LocalNotificationTypeEnum.ALL)) {
                deleteQuantity = db.delete("ba_local_notifications",
                        "notification_type = '" + notificationType.getName() + "'", null);
            } else {
                deleteQuantity = db.delete("ba_local_notifications", null, null);
            }
            return deleteQuantity > 0;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    /**
     * Only returns the statement; nothing runs here. The v2 variant below targets a separate table
     * that no other method here reads or writes.
     */
    public static String getDropTableSql() {
        return "DROP TABLE IF EXISTS ba_local_notifications";
    }

    public static String getDropTableV2Sql() {
        return "DROP TABLE IF EXISTS ba_local_notifications_v2";
    }

    public static boolean deleteByRequestId(LocalNotificationTypeEnum type, int notificationRequestId) {
        SQLiteDatabase db = UserDbHelper.getInstance().getWritableDatabase();
        int deleteQuantity;
        try {
            // Both conditions must match; the request id is compared as text, matching the
            // String.valueOf form insertSale stores, so id 42 matches the stored value '42'.
            deleteQuantity = db.delete("ba_local_notifications",
                    "notification_REQUEST_ID = '" + notificationRequestId + "'" +
                            " AND notification_type = '" + type.getName() + "'", null);
            return (deleteQuantity > 0);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }
    //endregion

    //region GET
    public static ArrayList<LocalNotificationData> getAll() {
        ArrayList<LocalNotificationData> localNotificationDataArrayList = new ArrayList<>();
        if (AppInfo.isOverrideEnabled()) {
            AppLogger.log("Query %s", "SELECT * FROM ba_local_notifications");
        }
        SQLiteDatabase db = UserDbHelper.getInstance().getReadableDatabase();
        // Reads every row with no filter or ordering. Rows whose type is none of the three cases
        // fall through the switch and are skipped, so the list can be shorter than the row count,
        // and an empty table gives an empty list. Exceptions from reading or parsing propagate
        // after the finally block closes the cursor.
        Cursor cursor = db.query("ba_local_notifications", null, null, null, null, null, null);
        try {
        //Parse cursor response
        if (cursor != null && cursor.getCount() > 0) {
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("1 or more entries found!");
            }
            while (cursor.moveToNext()) {
                LocalNotificationTypeEnum notificationType = LocalNotificationTypeEnum.getByName(cursor.getString(cursor.getColumnIndex("notification_type")));
                switch (notificationType) {
                    case SALE:
                        localNotificationDataArrayList.add((ScheduledNotification) fromJson4(cursor.getString(cursor.getColumnIndex("local_notification_data")), ScheduledNotification.class));
                        break;
                    case TERMINAL_MOVE:
                        localNotificationDataArrayList.add((TerminalMoveNotification) fromJson4(cursor.getString(cursor.getColumnIndex("local_notification_data")), TerminalMoveNotification.class));
                        break;
                    case CHECKIN_OPEN:
                        localNotificationDataArrayList.add((CheckInOpenNotification) fromJson4(cursor.getString(cursor.getColumnIndex("local_notification_data")), CheckInOpenNotification.class));
                        break;
                }
            }
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return localNotificationDataArrayList;
    }

    /**
     * All three columns are text-typed and there is no key or uniqueness constraint, so inserting
     * the same request id twice creates two rows.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE ba_local_notifications ( " +
                "local_notification_data varchar2, " +
                "notification_type varchar2, " +
                "notification_REQUEST_ID varchar2);";
    }

    public static boolean existsByRequestId(LocalNotificationTypeEnum type, int notificationRequestId) {
        try {
            if (AppInfo.isOverrideEnabled()) {
                AppLogger.log("Query %s", "SELECT * FROM ba_local_notifications WHERE notification_REQUEST_ID = '" + notificationRequestId + "' AND notification_type = '" + type.getName() + "'");
            }
            SQLiteDatabase db = UserDbHelper.getInstance().getReadableDatabase();
            // Here the values are bound as selection arguments. Any matching row makes the result
            // true; zero rows or any exception gives false, and the cursor is closed on both
            // paths.
            Cursor cursor = db.query("ba_local_notifications", null, "notification_REQUEST_ID = ? AND notification_type = ?", new String[]{Integer.toString(notificationRequestId), type.getName()}, null, null, null);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }
    //endregion

    //region INSERT
    public static boolean insertSale(ScheduledNotification scheduledNotification) {
        // Null input, or a notification whose type is not SALE, returns false without touching the
        // table; the stored type is always SALE's name.
        if (scheduledNotification == null) {
            return false;
        }
        try {
            if (!scheduledNotification.getNotificationType().equals(LocalNotificationTypeEnum.SALE)) {
                return false;
            }
            UserDbHelper.getInstance().getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("local_notification_data", toJson4(scheduledNotification));
            values.put("notification_type", LocalNotificationTypeEnum.SALE.getName());
            values.put("notification_REQUEST_ID", String.valueOf(scheduledNotification.getRequestId()));
            //Insert into SQL
            long newRowId = UserDbHelper.getInstance().getWritableDatabase().insert("ba_local_notifications", null, values);
            return newRowId > -1;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }
    //endregion
}
