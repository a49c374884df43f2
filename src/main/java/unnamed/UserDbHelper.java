/*
 * A SQLiteOpenHelper for the user database, shared through one static instance. getInstance
 * creates that instance from the application on first use. onCreate builds every table at once,
 * and onUpgrade applies cumulative steps keyed on the old schema version, so a database at any
 * earlier version reaches the current schema.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.data.db.FavouriteAirportsHelper;

public class UserDbHelper extends SQLiteOpenHelper {

    /**
     * A stored version lower than this makes Android call onUpgrade when the database is opened.
     */
    private static final int DATABASE_VERSION = 13;
    private static final String DATABASE_NAME = "ba_user_data";

    public static UserDbHelper instance;

    public UserDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This returns null if the application is not yet available; the exception is logged and not
     * thrown to the caller.
     */
    public static UserDbHelper getInstance() {
        try {
            if (instance == null) {
                if (BritishAirwaysApplication.getInstance() == null) {
                    throw new Exception("BritishAirwaysApplication is null in UserDbHelper");
                }

                initialize(BritishAirwaysApplication.getInstance());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return instance;
    }

    /**
     * A second call does nothing, so the first context passed wins.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new UserDbHelper(context);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            AppLogger.log("Db onCreate ");
            db.execSQL(FavouriteAirportsHelper.getTableCreationSQL());
            db.execSQL(TrackedFlights.createTableSql());
            db.execSQL(BoardingPassCache.createV1TableSql());
            db.execSQL(BoardingPassCache.createV2TableSql());
            db.execSQL(RtadFlightDao.getCreateTableSql());
            db.execSQL(FlightExtraDataStore.createTableSql());
            db.execSQL(CheckinApplicabilityCache.createTableSql());
            db.execSQL(ServerResponseCache.createTableSql());
            db.execSQL(RewardFlightsParamsHelper.createTableSql());
            db.execSQL(LocalNotificationDao.getCreateTableSql());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            if (oldVersion < 2) {
                db.execSQL(TrackedFlights.createTableSql());
                db.execSQL(BoardingPassCache.createV1TableSql());
                db.execSQL(RtadFlightDao.getCreateTableSql());
                db.execSQL(FlightExtraDataStore.createTableSql());
            }

            if (oldVersion < 5) {
                db.execSQL(CheckinApplicabilityCache.createTableSql());
            }

            if (oldVersion < 6) {
                db.execSQL(BoardingPassCache.createV2TableSql());
            }

            if (oldVersion < 7) {
                db.execSQL(LocalNotificationDao.getCreateTableSql());
            }

            // A v2 table made by the step above already has ticket_number.
            if (oldVersion >= 6 && oldVersion < 10)
                db.execSQL(BoardingPassCache.ticketNumberMigrationSql());

            // Recreating the checkin table drops any rows it held.
            if (oldVersion < 11) {
                db.execSQL(CheckinApplicabilityCache.dropTableSql());
                db.execSQL(CheckinApplicabilityCache.createTableSql());
                db.execSQL(ServerResponseCache.createTableSql());
                db.execSQL(RewardFlightsParamsHelper.createTableSql());
            }

            // The notification and server response tables are dropped and recreated, so their
            // stored data is lost on this upgrade.
            if(oldVersion < 12) {
                db.execSQL(LocalNotificationDao.getDropTableSql());
                db.execSQL(LocalNotificationDao.getDropTableV2Sql());
                db.execSQL(LocalNotificationDao.getCreateTableSql());
                db.execSQL(ServerResponseCache.dropTableSql());
                db.execSQL(ServerResponseCache.createTableSql());
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            // Rethrowing makes opening the database fail, and Android rolls back the upgrade
            // transaction instead of keeping a half-upgraded schema.
            throw new RuntimeException(e);
        }
    }
}
