package com.ba.mobile.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserDbHelper;

/**
 * Static helpers over a one-column table of favourite airport codes. Each method catches and logs
 * its own exceptions and returns a fallback instead of throwing.
 */
public class FavouriteAirportsHelper {
    
    private static final String TABLE_FAVOURITE_AIRPORTS = "ba_favourite_airports";
    private static final String FAVOURITE_AIRPORT_ID = "favourite_airport_id";

    /**
     * Gets the current list of Favourite airports added by the user.
     * 
     * @return List of Favourite airports.
     */
    public static List<String> getFavouriteAirportList() {
        // The caller always gets a list, never null. It is empty when there are no rows, the
        // cursor is null, or the query throws.
        List<String> favouriteList = new ArrayList<String>();
        Cursor cursor = null;

        try {
            String statement = "SELECT * FROM " + TABLE_FAVOURITE_AIRPORTS;
            cursor = UserDbHelper.getInstance().getWritableDatabase()
                    .rawQuery(statement, null);

            if (cursor != null && cursor.getCount() > 0) {
                int index = cursor.getColumnIndex(FAVOURITE_AIRPORT_ID);

                String airportCode;
                // A new cursor sits before the first row, so the first move(1) lands on row 0. The
                // loop ends once the cursor moves past the last row.
                while (cursor.move(1)) {
                    airportCode = cursor.getString(index);
                    favouriteList.add(airportCode);
                }
            }

        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, false);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return favouriteList;
    }

    /**
     * Adds a Favourite airport to the current list.
     * 
     * @param airportCode
     *            Favourite airport code to add.
     * @return The outcome of the operation; True if successfully added or false
     *         on error.
     */
    public static boolean addFavouriteAirport(String airportCode) {
        // Stays true when the code is already stored, so adding a duplicate reports success
        // without inserting anything.
        boolean status = true;

        try {
            // The table has no unique constraint, so this lookup is the only thing that keeps
            // codes from repeating.
            List<String> currentList = getFavouriteAirportList();
            // A null or empty code never counts as present, so it passes this check and gets
            // inserted.
            if (isAirportFavourite(currentList, airportCode) == false) {

                ContentValues insertValues = new ContentValues();
                insertValues.put(FAVOURITE_AIRPORT_ID, airportCode);

                long queryResult = UserDbHelper.getInstance().getWritableDatabase()
                        .insert(TABLE_FAVOURITE_AIRPORTS, FAVOURITE_AIRPORT_ID, insertValues);

                // SQLiteDatabase.insert returns -1 when the row could not be written.
                if (queryResult <= -1) {
                    status = false;
                }
            }

        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, false);
            status = false;
        }
        return status;
    }

    /**
     * Deletes a airport from the current favourite list.
     * 
     * @param airportCode
     *            The airport to delete.
     * @return The outcome of the operation, True if deleted successfully or
     *         False on error.
     */
    public static boolean deleteFavouriteAirport(String airportCode) {
        boolean status = true;

        try {
            String whereClause = FAVOURITE_AIRPORT_ID + " = ?";
            String[] whereArgs = { airportCode };

            int queryResult = UserDbHelper.getInstance().getWritableDatabase()
                    .delete(TABLE_FAVOURITE_AIRPORTS, whereClause, whereArgs);

            // delete returns the number of rows removed, so deleting a code that is not stored
            // also returns false. Every row matching the code is removed.
            if (queryResult <= 0) {
                status = false;
            }

        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, false);
            status = false;
        }

        return status;
    }

    /**
     * Gets the SQL clause for creating the table
     * 
     * @return String SQL clause
     */
    public static String getTableCreationSQL() {
        // SQLite accepts the varchar2 type name and gives the column TEXT affinity because the
        // name contains CHAR. There is no key, so duplicates are kept out only by
        // addFavouriteAirport.
        return "CREATE TABLE " + TABLE_FAVOURITE_AIRPORTS + " ( " + FAVOURITE_AIRPORT_ID + " varchar2);";
    }

    /**
     * Checks if an airport is present in the current list of favourites.
     * 
     * @param currentList
     *            The list of favourites.
     * @param airportCode
     *            The airport code to check against the favourites list.
     * 
     * @return Boolean True if the airport is present or False if not present.
     */
    public static boolean isAirportFavourite(List<String> currentList, String airportCode) {
        try {
            // A null or empty code or list returns false without looping. The match is
            // case-sensitive. A null entry in the list throws, is logged, and also yields false.
            if (airportCode != null && airportCode.length() != 0 && currentList != null && currentList.size() != 0) {
                for (int index = 0; index < currentList.size(); index++) {
                    if (currentList.get(index).equals(airportCode) == true) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            GoogleAnalyticsHelper.logException(e, false);
        }
        return false;
    }
}
