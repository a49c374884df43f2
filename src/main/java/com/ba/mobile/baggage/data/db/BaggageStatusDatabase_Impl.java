/*
 * Builds the SQLite store for one table, baggage_status, keyed by pnr, through Room's open-helper
 * contract. createOpenHelper wraps a version-1 delegate in a RoomOpenHelper. That delegate creates
 * the tables, drops them, and checks the schema on disk against the entity's expected columns. It
 * also runs the registered callbacks at each stage. The invalidation tracker watches only
 * baggage_status. The DAO is built lazily and once per database instance.
 */
package com.ba.mobile.baggage.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BaggageStatusDao;
import unnamed.CountdownDao;

/** Room's implementation of BaggageStatusDatabase (schema version 1: the baggage_status table of BaggageStatusEntity). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaggageStatusDatabase_Impl extends BaggageStatusDatabase {
    // Volatile so that the double-checked creation in getBaggageStatusDao publishes a fully built
    // DAO to other threads.
    private volatile CountdownDao baggageStatusDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The version 1 and the identity hash "baggage_status_1" must match the hash written into
        // room_master_table. If they differ, Room treats the stored schema as different from this
        // one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // pnr is the primary key, so the table holds at most one row per pnr. The status
                // data is stored as text with a timestamp.
                db.execSQL("CREATE TABLE IF NOT EXISTS `baggage_status` (`pnr` TEXT NOT NULL, `baggage_status_data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`pnr`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that Room reads back on later opens to check the
                // schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'baggage_status_1')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Runs during a destructive migration. Registered callbacks are told after the
                // table is gone.
                db.execSQL("DROP TABLE IF EXISTS `baggage_status`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Assigned before the tracker is set up and before the callbacks run, so both see
                // an open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each column is given as name, type, not-null, primary-key position and default.
                // pnr is primary-key column 1, and 0 marks the other columns as not part of the
                // key.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
                _columns.put("pnr", new TableInfo.Column("pnr", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("baggage_status_data", new TableInfo.Column("baggage_status_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("baggage_status", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(db, "baggage_status");
                // Any difference between the expected and the found table, whether in columns,
                // types, nullability, keys or indices, makes the open fail. The message shows both
                // versions.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "baggage_status(unnamed.BaggageStatusEntity).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "baggage_status_1", "baggage_status_1");
        // config.name becomes the database file name. A null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so only changes to baggage_status notify
        // observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "baggage_status");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete below blocks on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. If it throws, endTransaction rolls it back and the
            // table is left unchanged.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `baggage_status`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO's required type converters are registered under the CountdownDao class, the same
        // type that getBaggageStatusDao returns.
        _typeConvertersMap.put(CountdownDao.class, BaggageStatusDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations. A version change is handled only by whatever migrations
        // the configuration supplies.
        return new ArrayList<Migration>();
    }

    @Override
    public CountdownDao getBaggageStatusDao() {
        // Double-checked on this, so concurrent first calls still create only one
        // BaggageStatusDao.
        if (baggageStatusDao == null) {
            synchronized (this) {
                if (baggageStatusDao == null) {
                    baggageStatusDao = new BaggageStatusDao(this);
                }
            }
        }
        return baggageStatusDao;
    }
}
