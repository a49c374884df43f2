/*
 * Provides Room's concrete routes database. createOpenHelper builds an open helper whose delegate
 * creates or drops routesTable and, on open, keeps the database and attaches the invalidation
 * tracker. getRoutesDao creates a single RouteDaoImpl on first use, and clearAllTables empties the
 * table inside a transaction.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Creates routesTable and hands out its DAO. */
public final class RoutesDatabase_Impl extends RoutesDatabase {

    /**
     * Passed as both the identity hash and the legacy hash, so RoomOpenHelper compares this same
     * text with the hash stored in an existing database file when it opens it.
     */
    private static final String IDENTITY_HASH = "routesTable-v1";

    /**
     * Volatile so the double-checked creation in getRoutesDao hands other threads a fully built
     * DAO.
     */
    private volatile RoutesDao routesDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate's version 1 has to match the version in RoutesDatabase's @Database
        // annotation.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The columns that RouteDaoImpl writes and reads, NOT NULL where the route's field is.
                db.execSQL("CREATE TABLE IF NOT EXISTS `routesTable` (`id` TEXT NOT NULL, `lastUpdatedTimeStamp` INTEGER NOT NULL, "
                        + "`airportCode` TEXT NOT NULL, `airportName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, "
                        + "`locationType` TEXT, `cityCode` TEXT NOT NULL, `cityName` TEXT NOT NULL, `stateCode` TEXT, `stateName` TEXT, "
                        + "`countryCode` TEXT NOT NULL, `countryName` TEXT NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `routesTable`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the opened database for the base class before the invalidation tracker
                // attaches to it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so there are no shadow tables or views, and routesTable is the only
        // table observed for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "routesTable");
    }

    @Override
    public void clearAllTables() {
        // Room refuses this call on the main thread, so callers must clear the table from a
        // background thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The DELETE runs in a transaction so it is committed only after setTransactionSuccessful;
        // endTransaction in finally always closes it.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `routesTable`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Gives Room the type converters the DAO needs, keyed by the DAO interface.
        return Collections.singletonMap(RoutesDao.class, RouteDaoImpl.getRequiredConverters());
    }

    @Override
    public RoutesDao getRoutesDao() {
        // The first check skips locking once the DAO exists, and the second stops two threads from
        // both creating one.
        if (routesDao == null) {
            synchronized (this) {
                if (routesDao == null) {
                    routesDao = new RouteDaoImpl(this);
                }
            }
        }
        return routesDao;
    }
}
