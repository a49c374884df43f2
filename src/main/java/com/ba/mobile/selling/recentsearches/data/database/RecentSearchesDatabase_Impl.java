/*
 * Room database implementation backing a single recent_searches table. createOpenHelper supplies a
 * version-2 delegate. The delegate creates the table and a master table holding an identity hash.
 * It drops the table on destructive migration and validates the schema by comparing the expected
 * TableInfo with the one read from disk. Registered callbacks are notified on create, open and
 * destructive migration. The lazily created DAO and clearAllTables both work on the same open
 * helper.
 */
package com.ba.mobile.selling.recentsearches.data.database;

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

import unnamed.RecentSearchDao;
import unnamed.RecentSearchesDao_Impl;

public final class RecentSearchesDatabase_Impl extends RecentSearchesDatabase {
    /**
     * Volatile for the double-checked creation in recentSearchDao; null until the first call.
     */
    public volatile RecentSearchDao _searchDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views, so recent_searches is
        // the only table whose changes are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "recent_searches");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // This call checks the current thread before any disk work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Wrapping the DELETE in a transaction means that if execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `recent_searches`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete. The FULL checkpoint writes the WAL into
            // the main file before VACUUM, and the returned cursor is closed right away.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.ba.mobile.selling.recentsearches.data.database.RecentSearchesDatabase
    public RecentSearchDao recentSearchDao() {
        RecentSearchDao recentSearchDao;
        // Fast path with no lock once the DAO exists. After the first call, every caller gets the
        // same instance.
        if (this._searchDao != null) {
            return this._searchDao;
        }
        synchronized (this) {
            // Rechecked under the lock so that two threads racing past the first check do not both
            // create a DAO.
            if (this._searchDao == null) {
                this._searchDao = new RecentSearchesDao_Impl(this);
            }
            recentSearchDao = this._searchDao;
        }
        return recentSearchDao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The delegate's version is 2. RoomOpenHelper is given the identity hash written into
        // room_master_table and a second hash, and compares them against the stored value to
        // decide between create, migrate or validate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) { // from class: com.ba.mobile.selling.recentsearches.data.database.RecentSearchesDatabase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL, and id alone is the primary key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `response` TEXT NOT NULL, `result` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row for that key even if table creation runs
                // again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '60321bdd09854742e9cf65ba3017e5ac')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `recent_searches`");
                if (RecentSearchesDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once; each callback gets onDestructiveMigration after the
                    // table has already been dropped.
                    int size = RecentSearchesDatabase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback) RecentSearchesDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                        i++;
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The null check skips notification when no callbacks were configured.
                if (RecentSearchesDatabase_Impl.this.mCallbacks != null) {
                    int size = RecentSearchesDatabase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback) RecentSearchesDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                        i++;
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker is initialised before
                // callbacks run, so the callbacks see a ready database.
                RecentSearchesDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                RecentSearchesDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (RecentSearchesDatabase_Impl.this.mCallbacks != null) {
                    int size = RecentSearchesDatabase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((RoomDatabase.Callback) RecentSearchesDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                        i++;
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                // Clears FTS sync triggers before any migration runs; none of the tables created
                // here are FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(4);
                // The primary-key position is 1 for id and 0 for the other columns. Every column
                // is notNull, and none has a default value.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
                hashMap.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
                // Both sets are empty: the expected table has no foreign keys and no indices.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("recent_searches", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "recent_searches");
                // Any difference in columns, keys or indices makes validation fail. The message
                // then names the entity class and prints the expected and found table info.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "recent_searches(com.ba.mobile.selling.recentsearches.data.database.entity.CustomerSearchEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "60321bdd09854742e9cf65ba3017e5ac", "b986b47d2cd05ab93e0ce10f52680089")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so an empty list is returned.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to the converters its implementation reports, so Room can check
        // that each of them was provided.
        HashMap hashMap = new HashMap();
        hashMap.put(RecentSearchDao.class, RecentSearchesDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
