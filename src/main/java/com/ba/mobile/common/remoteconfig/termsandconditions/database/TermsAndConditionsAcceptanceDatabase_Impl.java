/*
 * Builds the Room open helper for a version-1 SQLite schema with a single table,
 * terms_and_conditions_acceptance_table, whose only column is the non-null TEXT primary key
 * countryCode. It also supplies the invalidation tracker, a clearAllTables that empties that
 * table, and a lazily created TermsAndConditionsDao_Impl. Room calls the delegate's hooks in
 * order: it creates tables on first open, validates the schema when a migration has run, and runs
 * onOpen last on every open. The identity hash written into room_master_table must equal the first
 * hash given to RoomOpenHelper.
 */
package com.ba.mobile.common.remoteconfig.termsandconditions.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import unnamed.TermsAndConditionsDao;
import unnamed.TermsAndConditionsDao_Impl;

@SuppressWarnings({"PMD"})
public final class TermsAndConditionsAcceptanceDatabase_Impl extends TermsAndConditionsAcceptanceDatabase {

  // Volatile so that a DAO set inside the synchronized block in getTermsAndConditionsDao is seen
  // fully built by threads that read it without taking the lock.
  public volatile TermsAndConditionsDao _termsAndConditionsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two strings after the delegate are the
    // identity hash and the legacy hash that RoomOpenHelper checks against room_master_table on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `terms_and_conditions_acceptance_table` (`countryCode` TEXT NOT NULL, PRIMARY KEY(`countryCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row. Room reads this row on later opens to detect
        // a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3b5de4c34a21357f347e34115b3289c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs during destructive migration. The registered callbacks are told only after the
        // table is dropped, and createAllTables then rebuilds it.
        db.execSQL("DROP TABLE IF EXISTS `terms_and_conditions_acceptance_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is started, and both happen before user
        // callbacks, so onOpen callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Describes the expected table: countryCode, TEXT, not null, primary-key position 1, no
        // default, no foreign keys and no indices. It is compared with what TableInfo.read finds
        // on disk. Any difference returns an invalid result whose message shows both, which makes
        // Room refuse the database.
        final HashMap<String, TableInfo.Column> _columnsTermsAndConditionsAcceptanceTable = new HashMap<String, TableInfo.Column>(1);
        _columnsTermsAndConditionsAcceptanceTable.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTermsAndConditionsAcceptanceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTermsAndConditionsAcceptanceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTermsAndConditionsAcceptanceTable = new TableInfo("terms_and_conditions_acceptance_table", _columnsTermsAndConditionsAcceptanceTable, _foreignKeysTermsAndConditionsAcceptanceTable, _indicesTermsAndConditionsAcceptanceTable);
        final TableInfo _existingTermsAndConditionsAcceptanceTable = TableInfo.read(db, "terms_and_conditions_acceptance_table");
        if (!_infoTermsAndConditionsAcceptanceTable.equals(_existingTermsAndConditionsAcceptanceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "terms_and_conditions_acceptance_table(com.ba.mobile.common.remoteconfig.termsandconditions.database.TermsAndConditionsAcceptanceEntity).\n"
                  + " Expected:\n" + _infoTermsAndConditionsAcceptanceTable + "\n"
                  + " Found:\n" + _existingTermsAndConditionsAcceptanceTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3b5de4c34a21357f347e34115b3289c", "798faf19ec906bbec23c4b3dc49e0f94");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only the one table name
    // given after these maps.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "terms_and_conditions_acceptance_table");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread, because the delete and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `terms_and_conditions_acceptance_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log after the transaction ends. VACUUM runs only
      // when no outer transaction is still open, because SQLite rejects VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class; Room uses this list to find the converters the DAO needs.
    _typeConvertersMap.put(TermsAndConditionsDao.class, TermsAndConditionsDao_Impl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The schema has no auto-migrations, so this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public TermsAndConditionsDao getTermsAndConditionsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each building one.
    if (_termsAndConditionsDao != null) {
      return _termsAndConditionsDao;
    } else {
      synchronized(this) {
        if(_termsAndConditionsDao == null) {
          _termsAndConditionsDao = new TermsAndConditionsDao_Impl(this);
        }
        return _termsAndConditionsDao;
      }
    }
  }
}
