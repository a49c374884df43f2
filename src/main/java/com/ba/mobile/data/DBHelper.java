/*
 * Manages two SQLite databases through one helper class: a read-only reference database of
 * airports that ships as an asset and can be replaced by a download, and an internal user database
 * that holds favourite airports. For the reference database, callers run createExternalDataBase to
 * copy the asset when no current copy exists, then openExternalDataBase, then loadLocations or
 * loadBookFlightsLocations to fill the in-memory airport lists. The single myDataBase field is the
 * handle every query uses; it is opened lazily and reset to null by close and by the version
 * check. DB_PATH is static, so the last helper built sets it for all instances.
 */
package com.ba.mobile.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.HttpUtils;
import com.ba.mobile.data.db.FavouriteAirportsHelper;
import com.ba.mobile.model.Airport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Set from the app files directory on each construction and ends with a slash, so file names
     * are appended directly.
     */
    private static String DB_PATH = "";
    public static String EXTERNAL_DB_NAME = "ba_atlas.db";
    public static String INTERNAL_DB_NAME = "ba_user_data";
    public static final int INTERNAL_DATABASE_VERSION = 1;

    /**
     * Shared handle for queries; null until one of the open methods or the version check sets it.
     */
    private SQLiteDatabase myDataBase;
    private ArrayList<Airport> airports = new ArrayList<Airport>();
    private ArrayList<Airport> bookFlightsAirports = new ArrayList<Airport>();
    /**
     * Selects the onCreate behaviour: only the internal database gets the favourites table.
     */
    private boolean internalDb;

    private DBHelper(Context context, String databaseName, int version, boolean internalDataBase) {
        super(context, databaseName, null, version);
        DB_PATH = context.getFilesDir().getPath() + "/";
        internalDb = internalDataBase;
    }

    /**
     * Returns a new helper on each call rather than a cached one; the constructor then overwrites
     * the path with a trailing slash.
     */
    public static DBHelper getInstance(Context context, String databaseName, int version, boolean internalDataBase) {
        DB_PATH = context.getFilesDir().getPath();
        return new DBHelper(context, databaseName, version, internalDataBase);
    }

    public SQLiteDatabase getDatabase(){
        return myDataBase;
    }
    /**
     * Creates the default Data Base. If the Data Base already exists it is not re-created.
     */
    public void createExternalDataBase(Context myContext) throws IOException {
        // Any failure, such as a missing asset or a write error, is logged and the partly copied
        // file is deleted, so the next launch finds no database and copies again.
        try {
            boolean dbExist = checkExternalDataBaseExists();
            if (!dbExist) {
                this.getReadableDatabase();// By calling this method an empty database
                copyExternalDataBase(myContext);//will be created into the default system path of your application/ so we need to overwrite that database with our database.
                // The first-start event is sent only on the branch that actually copied the asset.
                GoogleAnalyticsHelper.trackEvent(null, null, null, GoogleAnalyticsHelper.NewAction.APP_FIRST_START, 1);
            }
        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
            deleteExternalDatabase();
        }
    }

    public void deleteExternalDatabase() {
        File f = new File(DB_PATH + EXTERNAL_DB_NAME);
        if(f != null)
            f.delete();
    }

    /**
     * Check if the external data base already exists, so as it doesn't need to be copied from the assets folder.
     */
    public boolean checkExternalDataBaseExists() {
        // An open failure is swallowed and leaves myDataBase unchanged; when it stays null the
        // method reports false.
        try {
            myDataBase = SQLiteDatabase.openDatabase(DB_PATH+EXTERNAL_DB_NAME, null,SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }

        boolean checkDb = false;
        try {
            if (myDataBase != null) {
                // Check DB version
                String currentVersion = getExternalDBVersion();
                String releaseDbVersion = BritishAirwaysApplication.app.getResources().getString(R.string.db_version);

                // Versions compare as floats. With a release value of 2.5, a stored 2.4 gives
                // false so the asset is copied again, while a stored 2.5 or 2.6 gives true. A
                // missing version table makes the stored value 1.
                float releaseDbVer = Float.parseFloat(releaseDbVersion);
                checkDb = false;
                try {
                    float currentVer = Float.parseFloat(currentVersion);
                    if (currentVer < releaseDbVer) {
                        checkDb = false;
                    } else {
                        checkDb = true;
                    }
                } catch (Exception ex) {
                    // Unparseable external version: treat as outdated
                    checkDb = false;
                }
                // The read-only handle is closed and cleared so a later open call starts from a
                // fresh handle instead of this one.
                myDataBase.close();
                myDataBase = null;
            }
        } catch (Exception e) {
            checkDb = false;
            GoogleAnalyticsHelper.logException(e, false);
        }

        return checkDb;
    }

    /**
     * Copies the data base from the assets-folder to the created empty data base in the system folder, from where it can be accessed and handled. This cannot be done using
     * getWriteableDatabase() method. A transfer of bytestream is necessary.
     */
    private void copyExternalDataBase(Context myContext) throws IOException {
        InputStream myInput = myContext.getAssets().open(EXTERNAL_DB_NAME);
        String outFileName = DB_PATH + EXTERNAL_DB_NAME;
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            // The nested finally closes the input even when closing the output throws.
            try { if (myOutput != null) myOutput.close(); } finally { myInput.close(); }
        }
    }

    /**
     * Downloads a replacement reference database to a side file and checks its length. It then
     * swaps the file in by renaming the current file to a backup and renaming the new file into
     * place, restoring the backup if that fails. Returns false on any failure inside the copy or
     * swap; errors from building the URL, opening the connection or getting the stream propagate
     * as IOException instead.
     */
    public boolean downloadExternalDatabase(String urlLocation) throws IOException {
        boolean downloadSuccess = true;
        URL url = new URL(urlLocation);
        // Open a connection to that URL.
        URLConnection ucon = url.openConnection();
        //Set connection and read timeouts
        ucon.setConnectTimeout(HttpUtils.CONNECTION_TIMEOUT_MS);
        ucon.setReadTimeout(HttpUtils.READ_TIMEOUT_MS);

        ucon.setRequestProperty("User-Agent", Utils.getUserAgent());

        // Define InputStreams to read from the URLConnection.
        int fileLen = ucon.getContentLength();
        InputStream is = ucon.getInputStream();
        FileOutputStream out = null;
        String outFileName = DB_PATH + EXTERNAL_DB_NAME + "_new";
        try {
            out = new FileOutputStream(outFileName);
            byte data[] = new byte[1024];
            int current = 0;
            int total = 0;
            while (current >= 0) {
                current = is.read(data, 0, data.length);
                if (current == -1)
                    break;
                out.write(data, 0, current);
                total += current;
            }
            // Example: a declared length of 5000 with 4096 bytes read throws; the catch turns this
            // into a false result and leaves the current database untouched.
            if (fileLen >= 0 && total != fileLen) {
                System.err.println("Error: Only read " + total + " bytes");
                System.err.println("Expected " + fileLen + " bytes");
                throw new IOException("Incomplete download: " + total + " of " + fileLen + " bytes");
            }
            is.close();
            out.flush();
            out.close();
            // Move new version of db over app db and remove the downloaded
            File newFile = new File(outFileName);
            File properFileName = new File(DB_PATH + EXTERNAL_DB_NAME);
            File backupFile = new File(properFileName + ".bak");
            if (backupFile.exists()) backupFile.delete();
            // If no current database exists, the first rename fails and the result is false, even
            // though the new file was fully downloaded.
            if (properFileName.renameTo(backupFile)){ // backup current database
                if (!newFile.renameTo(properFileName)) {
                    backupFile.renameTo(properFileName); // put the old database back
                    downloadSuccess = false;
                }
            }
            else
                downloadSuccess = false; // not able to backup
            // The backup is removed on both paths; after a restore it no longer exists under this
            // name.
            backupFile.delete();
        } catch (Exception er) {
            downloadSuccess = false;
            if (Utils.debug) {
                Log.e("DBHelper", "Caught exception " + er);
                er.printStackTrace();
            }
        }
        finally {
            // Assure all streams are closed.
            try { if (out != null) out.close(); } catch (Exception ex) {};
            try { if (is != null) is.close(); } catch (Exception ex) {};
        }
        return downloadSuccess;
    }

    /**
     * Opens the data base.
     *
     * @throws SQLException
     */
    public void openExternalDataBase() throws SQLException {
        // Does nothing while a handle is held, so reopening needs close or the version check
        // first. getWritableDatabase lets the helper create or open its own database; the handle
        // is then replaced by a read-only one on the file under DB_PATH, opened without locale
        // collators.
        if (myDataBase == null) {
            String myPath = DB_PATH + EXTERNAL_DB_NAME;
            myDataBase = this.getWritableDatabase();
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
        }
    }

    /**
     * Opens the helper's own database; for a new internal database this triggers onCreate.
     */
    public void openInternalDatabase() {
        if(myDataBase == null) {
            myDataBase = this.getWritableDatabase();
        }
    }



    @Override
    public synchronized void close() {
        // Closes the query handle before the helper so neither stays open; clearing the field lets
        // the open methods reopen later.
        if (myDataBase != null)
            myDataBase.close();
        myDataBase = null;
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the internal database gets a schema here; the external one is replaced by a copied
        // file instead.
        if (internalDb) {
            if (Utils.debug)
                Log.i("DEBUG", "Db onCreate ");

            db.execSQL(FavouriteAirportsHelper.getTableCreationSQL());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    FavouriteAirportsHelper.addFavouriteAirport("LHR");
                    FavouriteAirportsHelper.addFavouriteAirport("LGW");
                }
            };
            // The Handler binds to the current thread's Looper, so the thread running onCreate
            // must have one. The two default favourites are added one second later, outside this
            // onCreate call.
            Handler handler = new Handler();
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Empty, so raising the version number runs no migration steps on existing tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Rebuilds the airport list from the locations view and sorts it by Airport's natural order.
     * It needs an open handle; without one, or on any query error, the exception is logged and the
     * list is left cleared or partly filled.
     */
    public void loadLocations() {
        try {
            if (getAirports().size() > 0)
                getAirports().clear();
            String sql = "select cityname, countryname, airportcode, airportname from getflifolocations_vw";
            Cursor cursor = myDataBase.rawQuery(sql, new String[]{});
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String cityName = cursor.getString(0);
                String countryName = cursor.getString(1);
                String airportCode = cursor.getString(2);
                String airportName = cursor.getString(3);
                Airport airport = new Airport(airportCode, cityName, countryName, airportName);
                getAirports().add(airport);
                cursor.moveToNext();
            }
            Collections.sort(getAirports());
            cursor.close();
        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    /**
     * Same steps as loadLocations, but against the flight selling locations table; it fills the
     * separate booking list and sorts it the same way.
     */
    public void loadBookFlightsLocations() {
        try {
            if (getBookFlightsAirports().size() > 0)
                getBookFlightsAirports().clear();
            String sql = "select city_name, country_name, airport_code, airport_name, list_order from flight_selling_locations";
            Cursor cursor = myDataBase.rawQuery(sql, new String[]{});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String cityName = cursor.getString(0);
                String countryName = cursor.getString(1);
                String airportCode = cursor.getString(2);
                String airportName = cursor.getString(3);
                Airport airport = new Airport(airportCode, cityName, countryName, airportName);
                getBookFlightsAirports().add(airport);
                cursor.moveToNext();
            }
            Collections.sort(getBookFlightsAirports());
            cursor.close();
        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, true);
        }
    }

    /**
     * Reads the version from the first row; a missing table, an empty table or no open handle all
     * fall back to the string 1.
     */
    public String getExternalDBVersion() {
        String version;
        try {
            String sql = "select version_nr from version";
            Cursor cursor = myDataBase.rawQuery(sql, new String[]{});
            cursor.moveToFirst();
            version=cursor.getString(0);
            cursor.close();
        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, false);
            version="1";
        }
        return version;
    }

    /**
     * Throws NumberFormatException when the stored version is not numeric.
     */
    public double getExternalVersion() {
        return Double.parseDouble(getExternalDBVersion());
    }

    public ArrayList<Airport> getAirports() {
        return airports;
    }

    public ArrayList<Airport> getBookFlightsAirports() {
        return bookFlightsAirports;
    }

    /**
     * A linear scan returns the first airport whose code equals the given one exactly, case
     * included; a null code or no match returns null.
     */
    public static Airport getAirportForCode(ArrayList<Airport> airports, String code) {
        for (int i = 0; code != null && i < airports.size(); i++) {
            if (code.equals(airports.get(i).getAirportCode()) ) {
                return airports.get(i);
            }
        }
        return null;
    }

}
