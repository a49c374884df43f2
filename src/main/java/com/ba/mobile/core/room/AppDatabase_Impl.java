/*
 * Implements the Room database at schema version 4 with two tables. createOpenHelper builds an
 * open helper whose delegate creates, drops, opens and validates those tables.
 * createInvalidationTracker registers both tables so observers hear of changes, and clearAllTables
 * empties them on demand. On open, the delegate stores the database and starts invalidation
 * tracking before any user callbacks run. The DAO getters create one instance of each DAO lazily,
 * using double-checked locking on this object's monitor.
 */
package com.ba.mobile.core.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.DigitalBagTagItemDao;
import unnamed.DigitalBagTagItemDao_Impl;
import unnamed.ReceiptDao;
import unnamed.ReceiptDao_Impl;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile is what makes the unlocked fast-path read in the getter safe: a thread that sees a
   * non-null reference also sees a fully constructed DAO.
   */
  private volatile DigitalBagTagItemDao _digitalBagTagItemDao;

  private volatile ReceiptDao _receiptDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. The first hash string after the delegate must equal the value
    // that createAllTables writes into room_master_table, because RoomOpenHelper checks the stored
    // hash when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // deviceGuid is the primary key and must be non-null; every other column accepts null,
        // including the two INTEGER timestamps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `digitalBagTagItemTable` (`deviceGuid` TEXT NOT NULL, `gapAddress` TEXT, `lastItemUpdated` INTEGER, `lastTagWrite` INTEGER, PRIMARY KEY(`deviceGuid`))");
        // fullIdentifier is the primary key; bookingReference, flightKey and lastUpdated are also
        // NOT NULL, and the rest accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receiptsTable` (`fullIdentifier` TEXT NOT NULL, `bookingReference` TEXT NOT NULL, `flightKey` TEXT NOT NULL, `passengerName` TEXT, `sequenceNumber` TEXT, `priority` TEXT, `departureAirport` TEXT, `departureFlightDate` TEXT, `departureName` TEXT, `firstTransferAirport` TEXT, `firstTransferFlightNum` TEXT, `firstTransferFlightDate` TEXT, `secondTransferAirport` TEXT, `secondTransferFlightNum` TEXT, `secondTransferFlightDate` TEXT, `destinationName` TEXT, `destinationAirport` TEXT, `destinationFlightNum` TEXT, `destinationFlightDate` TEXT, `humanReadable` TEXT, `euDeparture` INTEGER, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`fullIdentifier`))");
        // A non-unique composite index speeds lookups by booking reference and flight key;
        // onValidateSchema expects it under exactly this name and column order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_receiptsTable_bookingReference_flightKey` ON `receiptsTable` (`bookingReference`, `flightKey`)");
        // Room's bookkeeping table keeps the schema identity hash in the row with id 42; INSERT OR
        // REPLACE overwrites that row if it already exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a8e3cd020dbd0c4ca16278d7bef9d51')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: after both tables are dropped, each registered callback
        // is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `digitalBagTagItemTable`");
        _db.execSQL("DROP TABLE IF EXISTS `receiptsTable`");
        // mCallbacks is null when no callbacks were registered on the builder, so each loop over
        // it is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised and before user
        // callbacks run, so that both work against the opened database.
        mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step; the post-migrate hook below has nothing to do for this
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table and compares it with the one read from the
        // database. Each Column takes the name, the type, whether it is NOT NULL, its primary-key
        // position (1 for the single key column, 0 otherwise) and a null default.
        final HashMap<String, TableInfo.Column> _columnsDigitalBagTagItemTable = new HashMap<String, TableInfo.Column>(4);
        _columnsDigitalBagTagItemTable.put("deviceGuid", new TableInfo.Column("deviceGuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalBagTagItemTable.put("gapAddress", new TableInfo.Column("gapAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalBagTagItemTable.put("lastItemUpdated", new TableInfo.Column("lastItemUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDigitalBagTagItemTable.put("lastTagWrite", new TableInfo.Column("lastTagWrite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDigitalBagTagItemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDigitalBagTagItemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDigitalBagTagItemTable = new TableInfo("digitalBagTagItemTable", _columnsDigitalBagTagItemTable, _foreignKeysDigitalBagTagItemTable, _indicesDigitalBagTagItemTable);
        final TableInfo _existingDigitalBagTagItemTable = TableInfo.read(_db, "digitalBagTagItemTable");
        // Validation stops at the first mismatch, so receiptsTable is not checked when
        // digitalBagTagItemTable differs; the message shows the expected and found table
        // descriptions.
        if (! _infoDigitalBagTagItemTable.equals(_existingDigitalBagTagItemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "digitalBagTagItemTable(com.ba.mobile.core.model.digitalbagtag.DigitalBagTagItem).\n"
                  + " Expected:\n" + _infoDigitalBagTagItemTable + "\n"
                  + " Found:\n" + _existingDigitalBagTagItemTable);
        }
        final HashMap<String, TableInfo.Column> _columnsReceiptsTable = new HashMap<String, TableInfo.Column>(22);
        _columnsReceiptsTable.put("fullIdentifier", new TableInfo.Column("fullIdentifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("flightKey", new TableInfo.Column("flightKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("passengerName", new TableInfo.Column("passengerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("departureAirport", new TableInfo.Column("departureAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("departureFlightDate", new TableInfo.Column("departureFlightDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("departureName", new TableInfo.Column("departureName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("firstTransferAirport", new TableInfo.Column("firstTransferAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("firstTransferFlightNum", new TableInfo.Column("firstTransferFlightNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("firstTransferFlightDate", new TableInfo.Column("firstTransferFlightDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("secondTransferAirport", new TableInfo.Column("secondTransferAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("secondTransferFlightNum", new TableInfo.Column("secondTransferFlightNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("secondTransferFlightDate", new TableInfo.Column("secondTransferFlightDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("destinationName", new TableInfo.Column("destinationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("destinationAirport", new TableInfo.Column("destinationAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("destinationFlightNum", new TableInfo.Column("destinationFlightNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("destinationFlightDate", new TableInfo.Column("destinationFlightDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("humanReadable", new TableInfo.Column("humanReadable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("euDeparture", new TableInfo.Column("euDeparture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiptsTable.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiptsTable = new HashSet<TableInfo.ForeignKey>(0);
        // Expects exactly one non-unique index, matching the CREATE INDEX statement above.
        final HashSet<TableInfo.Index> _indicesReceiptsTable = new HashSet<TableInfo.Index>(1);
        _indicesReceiptsTable.add(new TableInfo.Index("index_receiptsTable_bookingReference_flightKey", false, Arrays.asList("bookingReference", "flightKey")));
        final TableInfo _infoReceiptsTable = new TableInfo("receiptsTable", _columnsReceiptsTable, _foreignKeysReceiptsTable, _indicesReceiptsTable);
        final TableInfo _existingReceiptsTable = TableInfo.read(_db, "receiptsTable");
        if (! _infoReceiptsTable.equals(_existingReceiptsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "receiptsTable(com.ba.mobile.core.model.digitalbagtag.ReceiptItem).\n"
                  + " Expected:\n" + _infoReceiptsTable + "\n"
                  + " Found:\n" + _existingReceiptsTable);
        }
        // The schema is valid only when both tables match their expected column sets, foreign keys
        // and indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0a8e3cd020dbd0c4ca16278d7bef9d51", "1815ed376345ec6dcaeaa13818b0b18c");
    // The database file name comes from the builder configuration; a null name gives an in-memory
    // SQLite database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the Room builder creates the helper, which opens the file and drives
    // the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "digitalBagTagItemTable","receiptsTable");
  }

  @Override
  public void clearAllTables() {
    // Refuses main-thread calls, because the deletes and VACUUM below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `digitalBagTagItemTable`");
      _db.execSQL("DELETE FROM `receiptsTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after endTransaction, even if a delete failed. The checkpoint flushes the
      // WAL, and VACUUM is skipped while any outer transaction is open, since SQLite rejects
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DigitalBagTagItemDao getDigitalBagTagItemDao() {
    // Fast path without locking once the DAO exists.
    if (_digitalBagTagItemDao != null) {
      return _digitalBagTagItemDao;
    } else {
      synchronized(this) {
        // Rechecks under the lock, because another thread may have created the DAO between the
        // first check and acquiring the monitor.
        if(_digitalBagTagItemDao == null) {
          _digitalBagTagItemDao = new DigitalBagTagItemDao_Impl(this);
        }
        return _digitalBagTagItemDao;
      }
    }
  }

  @Override
  public ReceiptDao getReceiptDao() {
    // Same double-checked creation as the bag tag DAO, using the same monitor.
    if (_receiptDao != null) {
      return _receiptDao;
    } else {
      synchronized(this) {
        if(_receiptDao == null) {
          _receiptDao = new ReceiptDao_Impl(this);
        }
        return _receiptDao;
      }
    }
  }
}
