package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ba.mobile.connect.ServerServiceEnum;
import com.google.gson.Gson;

public class ServerResponseCache {

    /**
     * Clear the 'Server Response Data' table
     *
     * @return is table emptied successfully
     */
    public static boolean clearCachedTable() {
        // The name must match the table in createTableSql.
        return AtlasDatabaseHelper.clearTable("ba_server_response_data");
    }

    /**
     * Drops the cached responses of one service, so its next call goes to the server.
     *
     * @return whether any row was deleted
     */
    public static boolean clear(ServerServiceEnum serverServiceEnum) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = UserDbHelper.getInstance().getWritableDatabase();
            return sqLiteDatabase.delete("ba_server_response_data", "service_name = ?",
                    new String[]{serverServiceEnum.getServiceName()}) > 0;
        } catch (Exception e) {
            ErrorLogger.logError(e);
            return false;
        } finally {
            AtlasDatabaseHelper.releaseQuietly(null, sqLiteDatabase);
        }
    }

    /**
     * Retrieve data from the 'Server Response Data' table
     *
     * @param type                 XML type Object Class of whatever you want to read
     * @param serverServiceEnum    enum which represents server service data entry in 'Server Response Data' table
     * @param uniqueIdentifier unique identifer of this data eg: siteId
     * @param isJson              is cached data in Json format or XML format
     * @return the deserialized object of the first valid entry, otherwise null
     */
    public static Object readResponse(Class<?> type, ServerServiceEnum serverServiceEnum, String uniqueIdentifier, boolean isJson) {
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = UserDbHelper.getInstance().getReadableDatabase();

            //Filter by unique identifier only when one is given
            if (uniqueIdentifier != null) {
                // This string is only logged. The query itself binds both values as arguments.
                AppLogger.log("Query %s", "SELECT * FROM ba_server_response_data WHERE unique_identifier = '" + uniqueIdentifier + "' AND service_name = '" + serverServiceEnum.getServiceName() + "'");
                cursor = sqLiteDatabase.query("ba_server_response_data",
                        null, "unique_identifier = ? AND service_name = ?",
                        new String[]{uniqueIdentifier, serverServiceEnum.getServiceName()}, null, null, null);

            } else {
                AppLogger.log("Query %s", "SELECT * FROM ba_server_response_data WHERE service_name = '" + serverServiceEnum.getServiceName() + "'");
                cursor = sqLiteDatabase.query("ba_server_response_data",
                        null, "service_name = ?",
                        new String[]{serverServiceEnum.getServiceName()}, null, null, null);
            }

            // There is no ORDER BY, so "first" is whatever order SQLite returns rows in.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Stale rows, empty rows and rows that throw while parsing are skipped. A parse
                // that returns null without throwing ends the loop and yields null.
                while (!cursor.isAfterLast()) {
                    String xml = cursor.getString(cursor.getColumnIndex("server_response_string"));
                    long millis = cursor.getLong(cursor.getColumnIndex("date_server_response_obtained"));

                    // a row that fails to parse is logged and the next row is tried
                    try {
                        if (!ServiceUpdateUtils.needsUpdateSince(serverServiceEnum, millis)) {
                            if (!TextUtils.isEmpty(xml)) {
                                AppLogger.log(serverServiceEnum.getServiceName() + (isJson ? " Json " : " XML ") + xml);

                                Object responseModel;

                                if (isJson) {
                                    Gson gson = new Gson();
                                    responseModel = gson.fromJson(xml, type);
                                } else {
                                    responseModel = XmlFileReaderAndWriterHelper.deserializeObject(xml, type);
                                }

                                return responseModel;
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.logError(e);
                    }

                    cursor.moveToNext();

                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        } finally {
            // Runs on every exit, including the return from inside the loop.
            AtlasDatabaseHelper.releaseQuietly(cursor, sqLiteDatabase);
        }

        AppLogger.log("No valid entry found for %s", serverServiceEnum.getServiceName());

        return null;
    }

    /**
     * Store server response and related info as a new row in the 'Server Response Data' table,
     * together with the date_server_response_obtained column which says when the record was created.
     *
     * @param serverResponseString     if you use JSON, pass the json string
     * @param serverServiceEnum    enum representing service
     * @param unique_identifier unique identifier of the data eg: siteid
     * @return is the new entry created successfully
     */
    public static boolean saveResponse(String serverResponseString, ServerServiceEnum serverServiceEnum, String unique_identifier) {
        // Always inserts a new row and never replaces one, so repeated saves for one service and
        // identifier pile up.
        SQLiteDatabase sqLiteDatabase = null;
        boolean saveSuccess = false;
        try {
            //Not to Insert if there is no data in Server XML
            if (TextUtils.isEmpty(serverResponseString))
                return saveSuccess;

            String service = serverServiceEnum.getServiceName();

            AppLogger.debug("Saving " + service + " Data");

            sqLiteDatabase = UserDbHelper.getInstance().getWritableDatabase();

            // save the content to db
            ContentValues baseServerValues = new ContentValues();
            baseServerValues.put("server_response_string", serverResponseString);
            baseServerValues.put("unique_identifier", unique_identifier);
            // Millis go into a varchar2 column. That type has TEXT affinity in SQLite, so the
            // value is stored as text and read back with getLong.
            baseServerValues.put("date_server_response_obtained", DateTimeUtils.nowMillis());
            baseServerValues.put("service_name", serverServiceEnum.getServiceName());

            // inserting new row
            try {
                long insertId = sqLiteDatabase.insert("ba_server_response_data", null, baseServerValues);
                // SQLiteDatabase.insert returns -1 on failure.
                saveSuccess = insertId > -1;
                AppLogger.debug(service + " saved success is " + saveSuccess);
            } catch (Exception ex) {
                ErrorLogger.logError(ex);
            }

        } catch (Exception e) {
            ErrorLogger.logError(e);
        } finally {
            AtlasDatabaseHelper.releaseQuietly(null, sqLiteDatabase);
        }

        return saveSuccess;
    }

    /**
     * Store object and related info as a new row in the 'Server Response Data' table.
     * <p>
     * This serialises the object into a JSON or XML string and saves that in the db
     *
     * @param object                   object to serialise
     * @param serverServiceEnum    enum representing service
     * @param unique_identifier unique identifier of the data eg: siteid
     * @param isJson              is cached data in Json format or XML format
     * @return is the new entry created successfully
     */
    public static boolean saveObject(Object object, ServerServiceEnum serverServiceEnum, String unique_identifier, boolean isJson) {
        String serialized;
        if (isJson) {
            Gson gson = new Gson();
            // Gson turns a null object into the text "null", which is not empty and therefore gets
            // saved.
            serialized = gson.toJson(object);
        } else {
            serialized = XmlFileReaderAndWriterHelper.serializeObject(object);
        }
        return saveResponse(serialized, serverServiceEnum, unique_identifier);
    }

    public static String createTableSql() {
        return "CREATE TABLE ba_server_response_data (server_response_string varchar2, unique_identifier varchar2, service_name varchar2, date_server_response_obtained varchar2);";
    }


    public static String dropTableSql() {
        // IF EXISTS makes this a no-op when the table is absent.
        return "DROP TABLE IF EXISTS ba_server_response_data";

    }
}
