/*
 * Keeps a SQLite database that is shipped as the ba_atlas.db asset. On construction it copies the
 * asset into place if it is absent and replaces it when its stored version is below 5.6. It then
 * loads airport and flight-selling data into memory. Each step catches and logs its own
 * exceptions, so construction goes on past failures. A single instance is obtained lazily through
 * getInstance.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ba.mobile.BritishAirwaysApplication
import java.io.File
import java.io.FileOutputStream

public class AtlasDatabaseHelper(context: Context, private val exceptionLogger: Logger2) : SQLiteOpenHelper(context, "ba_atlas.db", null, 1) {
    private final val appContext: Context = context
    /**
     * No schema is built in SQL here; the tables come from the asset that copyDatabase writes over
     * the file.
     */
    public open override fun onCreate(db: SQLiteDatabase) {
    }

    public open override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun copyDatabase(dbFile: File, context: Context) {
        try {
            val logger: AppLogger.Logger = AppLogger.logger
            logger.info("In copyDatabase")
            logger.info("dbFile: %s", dbFile.path)
            // The asset is streamed over dbFile, replacing whatever the file held. The use blocks
            // close both streams even when copying throws.
            context.getAssets().open("ba_atlas.db").use { streamIn ->
                FileOutputStream(dbFile).use { streamOut ->
                    streamIn.copyTo(streamOut)
                    streamOut.flush()
                }
            }
            logger.info("Finished copyDatabase")
        } catch (exception: Exception) {
            exceptionLogger.logException(exception)
        }

    }

    fun copyDatabaseIfMissing(context: Context) {
        try {
            val dbFile: File = context.getDatabasePath("ba_atlas.db")

            if (!dbFile.exists()) {
                // Opening and closing the database through the helper makes SQLiteOpenHelper
                // create the file and its directory, so FileOutputStream has a path to write to.
                // That empty file is then overwritten by the asset.
                getReadableDatabase().use { db -> }
                copyDatabase(dbFile, context)
            }
        } catch (exception: Exception) {
            exceptionLogger.logException(exception)
        }

    }

    fun readDatabaseVersion(): String {
        try {
            // Reads the first column of the first row of the version table as a string.
            return getReadableDatabase().use { db ->
                db.rawQuery("select version_nr from version", arrayOf<String>()).use { c ->
                    c.moveToFirst()
                    c.getString(0)
                }
            }
        } catch (e: Exception) {
            exceptionLogger.logException(e)
            // The fallback "1" parses to 1.0, which is below 5.6, so a failed read leads
            // checkVersionAndReset to replace the database.
            return "1"
        }

    }

    fun loadAirportsDataToMemory() {
        try {
            val logger: AppLogger.Logger = AppLogger.logger
            logger.info("enter loadAirportsDataToMemory")
            getReadableDatabase().use { db -> AirportDatabase.getInstance().load(db) }
            logger.info("exit loadAirportsDataToMemory")
        } catch (e: Exception) {
            exceptionLogger.logException(e)
        }

    }

    fun loadFlightSellingDataToMemory() {
        try {
            val logger: AppLogger.Logger = AppLogger.logger
            logger.info("enter loadFlightSellingDataToMemory")
            getReadableDatabase().use { db ->
                FlightSellingData.loadFirst(db)
                FlightSellingData.loadSecond(db)
                FlightSellingData.loadThird(db)
            }
            logger.info("exit loadFlightSellingDataToMemory")
        } catch (e: Exception) {
            exceptionLogger.logException(e)
        }

    }

    fun checkVersionAndReset(context: Context) {
        try {
            val version: String = readDatabaseVersion()
            val expectedVersion: Float = "5.6".toFloat()
            try {
                // The version is compared as a float. "5.5" gives 5.5 < 5.6 and falls through to
                // the reset, while "5.6" or "6.0" returns early.
                if (!(version.toFloat() < expectedVersion)) {
                    return
                }
            } catch (e: Exception) {
                exceptionLogger.logException(e)
            }
            // An outdated or unreadable version replaces the database with the bundled copy
            if (getReadableDatabase().isOpen()) {
                getReadableDatabase().close()
            }
            // Deleting the file lets copyDatabaseIfMissing find it absent and copy the bundled
            // asset again.
            context.deleteDatabase("ba_atlas.db")
            copyDatabaseIfMissing(context)
        } catch (exception: Exception) {
            exceptionLogger.logException(exception)
        }

    }

    /**
     * Order matters: the file must exist and be current before the two load calls read airport and
     * flight-selling data from it.
     */
    init {
        copyDatabaseIfMissing(context)
        checkVersionAndReset(context)
        loadAirportsDataToMemory()
        loadFlightSellingDataToMemory()
    }

    companion object {
        /**
         * Construction, with its copying and loading, waits until the first getInstance call.
         * Kotlin's default lazy is synchronized, so concurrent first calls share one value.
         */
        private val instanceProvider: kotlin.Lazy<AtlasDatabaseHelper> = lazy { createInstance() }

        @JvmStatic
        public fun getInstance(): AtlasDatabaseHelper {
            val value: AtlasDatabaseHelper = instanceProvider.value
            return value
        }

        @JvmStatic
        fun releaseQuietly(c: Cursor?, db: SQLiteDatabase?) {
            // empty declaration
        }

        @JvmStatic
        fun clearTable(table: String): Boolean {
            var rowsDeleted: Int = 0
            var db: SQLiteDatabase? = null
            var success: Boolean = false
            try {
                db = UserDbHelper.getInstance().getWritableDatabase()
                rowsDeleted = db.delete(table, null, null)
                AppLogger.logger.info("delete All " + table + " rows deleted " + rowsDeleted)
                // Success requires at least one deleted row, so clearing an already empty table
                // returns false.
                success = rowsDeleted > 0
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            } finally {
                releaseQuietly(null, db)
            }
            AppLogger.logger.info("delete All " + table + " success? " + success)
            return success
        }

        private fun createInstance(): AtlasDatabaseHelper {
            val helper: AtlasDatabaseHelper = ComponentFactory3.create(BritishAirwaysApplication.getCurrentInstance().getApplicationContext(), HelperProvider::class.java).getHelper()
            return helper
        }

        interface HelperProvider {
            fun getHelper(): AtlasDatabaseHelper

        }

    }

}
