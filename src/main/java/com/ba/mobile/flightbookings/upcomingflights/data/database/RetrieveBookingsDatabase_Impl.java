/*
 * Implements the Room database behind one table, retrieve_bookings, where each row is keyed by
 * bookingType and holds a text payload and an integer timestamp. createOpenHelper hands Room a
 * RoomOpenHelper delegate at schema version 3 that creates, drops, validates and opens the schema.
 * On open the delegate stores the live database and starts the invalidation tracker before running
 * registered callbacks. The static accessors let that anonymous delegate reach inherited state of
 * the enclosing instance. The single DAO is built lazily once per database instance and then
 * shared by every caller.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.RetrieveBookingsDao;
import unnamed.RetrieveBookingsDao2;

public final class RetrieveBookingsDatabase_Impl extends RetrieveBookingsDatabase {
    /**
     * Volatile so that the unlocked first check in bookingRecordDao sees a DAO fully published by
     * another thread.
     */
    public volatile RetrieveBookingsDao _retrieveBookingsDao;

    // Accessors used by the open-helper delegate below.
    public static List getDropCallbacks(RetrieveBookingsDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List getCreateCallbacks(RetrieveBookingsDatabase_Impl database) {
        return database.mCallbacks;
    }

    /**
     * Returns its argument unchanged; onOpen calls this before initInvalidationTracker so the
     * tracker works against the database that was just opened.
     */
    public static SupportSQLiteDatabase setDatabase(RetrieveBookingsDatabase_Impl database, SupportSQLiteDatabase supportSQLiteDatabase) {
        database.mDatabase = supportSQLiteDatabase;
        return supportSQLiteDatabase;
    }

    public static void initInvalidationTracker(RetrieveBookingsDatabase_Impl database, SupportSQLiteDatabase supportSQLiteDatabase) {
        database.internalInitInvalidationTracker(supportSQLiteDatabase);
    }

    public static List getOpenCallbacks(RetrieveBookingsDatabase_Impl database) {
        return database.mCallbacks;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so retrieve_bookings is tracked with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "retrieve_bookings");
    }

    @Override
    public void clearAllTables() {
        // Deleting rows and vacuuming block on disk I/O, so a call from the main thread is
        // rejected here.
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabaseWritableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted rather than the table dropped, so the schema and room_master_table
            // stay in place.
            supportSQLiteDatabaseWritableDatabase.execSQL("DELETE FROM `retrieve_bookings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally even when the delete failed; the full checkpoint flushes the
            // write-ahead log into the main file before VACUUM compacts it.
            supportSQLiteDatabaseWritableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open, for example when clearAllTables was called from within
            // one.
            if (!supportSQLiteDatabaseWritableDatabase.inTransaction()) {
                supportSQLiteDatabaseWritableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 3 passed to Delegate is the schema version; the two strings after the delegate are
        // the hashes RoomOpenHelper checks against room_master_table to detect a schema change.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // bookingType is the primary key, so each booking type holds at most one row, and
                // a second write for the same type conflicts with the existing row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `retrieve_bookings` (`bookingType` TEXT NOT NULL, `retrieve_bookings_data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`bookingType`))");
                // room_master_table stores the schema hash that later opens read back to decide
                // whether validation or migration is needed.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a28c9d108f491a6a25e30f1ecaba60e')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used for destructive migration: after the table is dropped, each registered
                // callback's onDestructiveMigration runs against the same database.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `retrieve_bookings`");
                if (RetrieveBookingsDatabase_Impl.getDropCallbacks(RetrieveBookingsDatabase_Impl.this) != null) {
                    int size = RetrieveBookingsDatabase_Impl.getDropCallbacks(RetrieveBookingsDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) RetrieveBookingsDatabase_Impl.getDropCallbacks(RetrieveBookingsDatabase_Impl.this).get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                if (RetrieveBookingsDatabase_Impl.getCreateCallbacks(RetrieveBookingsDatabase_Impl.this) != null) {
                    int size = RetrieveBookingsDatabase_Impl.getCreateCallbacks(RetrieveBookingsDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) RetrieveBookingsDatabase_Impl.getCreateCallbacks(RetrieveBookingsDatabase_Impl.this).get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Order matters here: the database is stored and the tracker initialized before
                // any onOpen callback can run queries.
                RetrieveBookingsDatabase_Impl.setDatabase(RetrieveBookingsDatabase_Impl.this, supportSQLiteDatabase);
                RetrieveBookingsDatabase_Impl.initInvalidationTracker(RetrieveBookingsDatabase_Impl.this, supportSQLiteDatabase);
                if (RetrieveBookingsDatabase_Impl.getOpenCallbacks(RetrieveBookingsDatabase_Impl.this) != null) {
                    int size = RetrieveBookingsDatabase_Impl.getOpenCallbacks(RetrieveBookingsDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) RetrieveBookingsDatabase_Impl.getOpenCallbacks(RetrieveBookingsDatabase_Impl.this).get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // No FTS table is declared in this schema, so there are no sync triggers for this
                // to drop.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // In TableInfo.Column the fourth argument is the primary-key position: bookingType
                // is key column 1, and the other columns use 0, meaning they are not part of the
                // key.
                hashMap.put("bookingType", new TableInfo.Column("bookingType", "TEXT", true, 1, null, 1));
                hashMap.put("retrieve_bookings_data", new TableInfo.Column("retrieve_bookings_data", "TEXT", true, 0, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("retrieve_bookings", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(supportSQLiteDatabase, "retrieve_bookings");
                // TableInfo equality compares columns, foreign keys and indices; any mismatch,
                // such as a missing timestamp column, yields an invalid result whose message
                // prints both the expected and the found table.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "retrieve_bookings(com.ba.mobile.flightbookings.upcomingflights.data.database.model.RetrieveBookingsEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "3a28c9d108f491a6a25e30f1ecaba60e", "db6bae425e034b4792b5d9839f7174ae")).build());
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Maps the DAO class to the converter classes its implementation needs, so Room can match
        // them against the converters it was given.
        map.put(RetrieveBookingsDao.class, RetrieveBookingsDao2.getRequiredConverters());
        return map;
    }

    @Override
    public RetrieveBookingsDao bookingRecordDao() {
        RetrieveBookingsDao retrieveBookingsDao;
        // Double-checked locking: once the DAO is set, callers take the fast path without locking,
        // and the second check inside synchronized stops two racing threads from each creating a
        // DAO.
        if (this._retrieveBookingsDao != null) {
            return this._retrieveBookingsDao;
        }
        synchronized (this) {
            if (this._retrieveBookingsDao == null) {
                this._retrieveBookingsDao = new RetrieveBookingsDao2(this);
            }
            retrieveBookingsDao = this._retrieveBookingsDao;
        }
        return retrieveBookingsDao;
    }
}
