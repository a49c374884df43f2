/*
 * Implements the Room database for a single table, timelineCardTable, at schema version 1.
 * timelineDao hands out one DAO per database instance, created on first use. createOpenHelper
 * builds the SQLite helper whose delegate creates or drops the table, checks the on-disk schema
 * against the expected columns, and forwards create, open and destructive-migration events to any
 * registered callbacks. clearAllTables empties the table in a transaction, then checkpoints and
 * compacts the file.
 */
package com.ba.mobile.timeline.db;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.TimelineDao;
import unnamed.TimelineDao_Impl;

public final class TimelineDatabase_Impl extends TimelineDatabase {

    /**
     * Volatile, so a DAO assigned inside the synchronized block is seen fully built by threads
     * that read it on the unlocked fast path.
     */
    public volatile TimelineDao dao;

    @Override
    public TimelineDao timelineDao() {
        TimelineDao timelineDao;
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Second check under the lock: two threads can both see null at the first check, and
            // only the first one into the block creates the DAO while the second reuses it.
            if (this.dao == null) {
                this.dao = new TimelineDao_Impl(this);
            }
            timelineDao = this.dao;
        }
        return timelineDao;
    }

    public void clearAllTables() {
        // Room's check throws when this is called on the main thread unless main-thread queries
        // were allowed in the builder.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `timelineCardTable`");
            setTransactionSuccessful();
        } finally {
            // Running in finally, endTransaction rolls the delete back if setTransactionSuccessful
            // was not reached.
            endTransaction();
            // The full checkpoint moves write-ahead-log pages into the main file before VACUUM
            // rebuilds it. VACUUM cannot run inside a transaction, hence the inTransaction check
            // that follows.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    public InvalidationTracker createInvalidationTracker() {
        // No view or shadow-table mappings. timelineCardTable is the only table tracked, so
        // observers of it are told when it changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "timelineCardTable");
    }

    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate carries schema version 1. RoomOpenHelper compares the hash stored in
        // room_master_table with the first hash string passed below to decide whether the schema
        // matches.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `timelineCardTable` (`timelineCardName` TEXT NOT NULL, `isCardValid` INTEGER NOT NULL, `timelineCardPriority` INTEGER NOT NULL, `timeToExpiry` TEXT, `lastUpdatedTimeStamp` INTEGER NOT NULL, `bookingReference` TEXT, `referenceID` TEXT, `companyID` TEXT, `flightSegment` TEXT, PRIMARY KEY(`timelineCardName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row. Its hash must equal the
                // first hash given to RoomOpenHelper, or the stored schema is treated as
                // different.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a178673867feb05ffe0b45b4ce20281e')");
            }

            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `timelineCardTable`");
                // mCallbacks is null when no callbacks were added, so each loop is guarded.
                if (TimelineDatabase_Impl.this.mCallbacks != null) {
                    int size = TimelineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TimelineDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (TimelineDatabase_Impl.this.mCallbacks != null) {
                    int size = TimelineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TimelineDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and invalidation tracking is set up before user callbacks
                // run, so those callbacks see a ready database.
                TimelineDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                TimelineDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (TimelineDatabase_Impl.this.mCallbacks != null) {
                    int size = TimelineDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TimelineDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops any FTS sync triggers before migration; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(9);
                // Column arguments are name, affinity, not-null, primary-key position, default and
                // origin. Position 1 marks timelineCardName as the first and only key column; 0
                // means not part of the key.
                hashMap.put("timelineCardName", new TableInfo.Column("timelineCardName", "TEXT", true, 1, (String) null, 1));
                hashMap.put("isCardValid", new TableInfo.Column("isCardValid", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("timelineCardPriority", new TableInfo.Column("timelineCardPriority", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("timeToExpiry", new TableInfo.Column("timeToExpiry", "TEXT", false, 0, (String) null, 1));
                hashMap.put("lastUpdatedTimeStamp", new TableInfo.Column("lastUpdatedTimeStamp", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", false, 0, (String) null, 1));
                hashMap.put("referenceID", new TableInfo.Column("referenceID", "TEXT", false, 0, (String) null, 1));
                hashMap.put("companyID", new TableInfo.Column("companyID", "TEXT", false, 0, (String) null, 1));
                hashMap.put("flightSegment", new TableInfo.Column("flightSegment", "TEXT", false, 0, (String) null, 1));
                TableInfo tableInfo = new TableInfo("timelineCardTable", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "timelineCardTable");
                // TableInfo equality compares columns, foreign keys and indices. On a mismatch the
                // message lists expected and found tables side by side, and Room fails the open
                // with it.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "timelineCardTable(com.ba.mobile.timeline.model.network.TimelineCard).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "a178673867feb05ffe0b45b4ce20281e", "1d6bad1bbdabc5fe3f064d0404e83e9d");
        // The helper factory from the configuration opens the file named in the configuration with
        // the RoomOpenHelper as its callback.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(openHelper).build());
    }

    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so schema changes rely on migrations supplied
        // elsewhere.
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Lists the type converters the DAO needs so Room can check they are provided when the
        // database is built.
        hashMap.put(TimelineDao.class, TimelineDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
