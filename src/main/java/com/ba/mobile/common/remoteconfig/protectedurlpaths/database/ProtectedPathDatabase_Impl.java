/*
 * Implements ProtectedPathDatabase on Room with a single table, protected_path_database, whose
 * only column is a non-null TEXT path that is also the primary key. createOpenHelper supplies the
 * schema at version 1. It brings create statements, a drop hook for destructive migration, open
 * hooks, and a validation step that compares the live table with the expected layout. The
 * invalidation tracker watches that same table and clearAllTables empties it. getProtectedPathDao
 * lazily builds one ProtectedPathDao2 bound to this database.
 */
package com.ba.mobile.common.remoteconfig.protectedurlpaths.database;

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

import unnamed.ProtectedPathDao;
import unnamed.ProtectedPathDao2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProtectedPathDatabase_Impl extends ProtectedPathDatabase {
    // Volatile so that the unlocked read in getProtectedPathDao sees a fully built DAO.
    public volatile ProtectedPathDao pathDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The delegate's 1 is the schema version. The two strings passed after the delegate are
        // the identity hash, which is the same literal written into room_master_table below, and a
        // legacy hash. Room compares the stored hash against these on open to detect a schema
        // mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `protected_path_database` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
                // room_master_table holds one row with the fixed id 42, whose identity_hash
                // records which schema built the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0018b0127224136ccc1bd009844e2f45')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `protected_path_database`");
                // Runs after the table is dropped so that registered callbacks learn the data was
                // lost in a destructive migration.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        RoomDatabase.Callback _callback = mCallbacks.get(_i);
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        RoomDatabase.Callback _callback = mCallbacks.get(_i);
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so a
                // callback that queries through this database finds it ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        RoomDatabase.Callback _callback = mCallbacks.get(_i);
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsProtectedPathDatabase = new HashMap<String, TableInfo.Column>(1);
                // Column path: type TEXT, not null, primary-key position 1, no default value.
                _columnsProtectedPathDatabase.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProtectedPathDatabase = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProtectedPathDatabase = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProtectedPathDatabase = new TableInfo("protected_path_database", _columnsProtectedPathDatabase, _foreignKeysProtectedPathDatabase, _indicesProtectedPathDatabase);
                final TableInfo _existingProtectedPathDatabase = TableInfo.read(db, "protected_path_database");
                // Any difference fails validation, such as a missing table, an extra column or a
                // changed type. The message includes both the expected and the found layouts.
                if (!_infoProtectedPathDatabase.equals(_existingProtectedPathDatabase)) {
                    return new RoomOpenHelper.ValidationResult(false, "protected_path_database(com.ba.mobile.common.remoteconfig.protectedurlpaths.database.entities.DbPath).\n"
                            + " Expected:\n" + _infoProtectedPathDatabase + "\n"
                            + " Found:\n" + _existingProtectedPathDatabase);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0018b0127224136ccc1bd009844e2f45", "e8f13f3ce13d8195e3744c73f107bff5");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The shadow-table and view maps are empty, so the tracker observes only
        // protected_path_database.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "protected_path_database");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete and the VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `protected_path_database`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, after the transaction ends, even when the delete
            // failed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open, because SQLite does not
            // allow VACUUM inside a transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the type converters the DAO needs, as reported by ProtectedPathDao2.
        _typeConvertersMap.put(ProtectedPathDao.class, ProtectedPathDao2.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty, because no auto-migration specs are declared; getAutoMigrations likewise returns
        // an empty list.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public ProtectedPathDao getProtectedPathDao() {
        // Returns the DAO without locking once it exists. Otherwise it checks again under this
        // object's monitor, so only one DAO is ever built.
        if (pathDao != null) {
            return pathDao;
        } else {
            synchronized(this) {
                if(pathDao == null) {
                    pathDao = new ProtectedPathDao2(this);
                }
                return pathDao;
            }
        }
    }
}
