/*
 * Room database implementation for two tables, boarding_pass and boarding_pass_pdf, each keyed by
 * a text key. createOpenHelper builds the SQLite helper, whose delegate creates, drops and
 * validates those tables and forwards lifecycle events to registered callbacks. The invalidation
 * tracker watches the same two tables. The DAO getters lazily create one shared instance each, and
 * clearAllTables empties both tables. The table definitions in createAllTables and
 * onValidateSchema must agree, since validation compares the live schema against the expected one.
 */
package com.ba.mobile.flightbookings.boardingpass.data.database;

import androidx.annotation.NonNull;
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

import unnamed.BoardingPassDao;
import unnamed.BoardingPassPdfDaoImpl;
import unnamed.BoardingPassDao2;
import unnamed.BoardingPassDaoImpl;

@SuppressWarnings("unchecked")
public final class BoardingPassDatabase_Impl extends BoardingPassDatabase {
  /**
   * Volatile, so the unsynchronized null check in the getter sees an instance fully published by
   * another thread.
   */
  public volatile BoardingPassDao2 boardingPassDao;

  public volatile BoardingPassDao boardingPassPdfDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Delegate version 6 is the schema version. The identity hash passed after the delegate is
    // checked by RoomOpenHelper against the one stored in room_master_table to detect a changed
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass` (`key` TEXT NOT NULL, `boarding_pass_data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `bookingReference` TEXT NOT NULL, `flightId` TEXT NOT NULL, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `boarding_pass_pdf` (`key` TEXT NOT NULL, `pdf_path` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table holds one row, id 42, recording the identity hash of the schema just
        // created; INSERT OR REPLACE keeps it to that single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '349a735b2839862f543b9faeb75ec5c8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Once both tables are dropped, each callback is told of the destructive migration; a null
        // callback list is skipped.
        db.execSQL("DROP TABLE IF EXISTS `boarding_pass`");
        db.execSQL("DROP TABLE IF EXISTS `boarding_pass_pdf`");
        if (BoardingPassDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BoardingPassDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BoardingPassDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (BoardingPassDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BoardingPassDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BoardingPassDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned and the invalidation tracker initialised before any callback runs,
        // so callbacks run against an already assigned and tracked database.
        BoardingPassDatabase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        if (BoardingPassDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = BoardingPassDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            BoardingPassDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // In the expected column map, key has primary key position 1 and every other column has
        // position 0, meaning it is not part of the key. All columns are NOT NULL with no default.
        final HashMap<String, TableInfo.Column> _columnsBoardingPass = new HashMap<String, TableInfo.Column>(5);
        _columnsBoardingPass.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("boarding_pass_data", new TableInfo.Column("boarding_pass_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("bookingReference", new TableInfo.Column("bookingReference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPass.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardingPass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardingPass = new TableInfo("boarding_pass", _columnsBoardingPass, _foreignKeysBoardingPass, _indicesBoardingPass);
        // Reads the live table definition and compares it with the expected one. Any difference,
        // for example a missing flightId column, returns a failed result that names the entity and
        // shows both definitions.
        final TableInfo _existingBoardingPass = TableInfo.read(db, "boarding_pass");
        if (!_infoBoardingPass.equals(_existingBoardingPass)) {
          return new RoomOpenHelper.ValidationResult(false, "boarding_pass(com.ba.mobile.flightbookings.boardingpass.data.database.model.BoardingPassEntity).\n"
                  + " Expected:\n" + _infoBoardingPass + "\n"
                  + " Found:\n" + _existingBoardingPass);
        }
        final HashMap<String, TableInfo.Column> _columnsBoardingPassPdf = new HashMap<String, TableInfo.Column>(3);
        _columnsBoardingPassPdf.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassPdf.put("pdf_path", new TableInfo.Column("pdf_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardingPassPdf.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardingPassPdf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardingPassPdf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardingPassPdf = new TableInfo("boarding_pass_pdf", _columnsBoardingPassPdf, _foreignKeysBoardingPassPdf, _indicesBoardingPassPdf);
        final TableInfo _existingBoardingPassPdf = TableInfo.read(db, "boarding_pass_pdf");
        if (!_infoBoardingPassPdf.equals(_existingBoardingPassPdf)) {
          return new RoomOpenHelper.ValidationResult(false, "boarding_pass_pdf(com.ba.mobile.flightbookings.boardingpass.data.database.model.BoardingPassPdfEntity).\n"
                  + " Expected:\n" + _infoBoardingPassPdf + "\n"
                  + " Found:\n" + _existingBoardingPassPdf);
        }
        // Only reached when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "349a735b2839862f543b9faeb75ec5c8", "7d1c7b57819c5ce557540de4f85ccad5");
    // Wraps the callback with the configured database name and context; the factory taken from the
    // configuration decides which SQLite helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "boarding_pass","boarding_pass_pdf");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes commit together or not at all.
      _db.execSQL("DELETE FROM `boarding_pass`");
      _db.execSQL("DELETE FROM `boarding_pass_pdf`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint followed by VACUUM shrinks the file. VACUUM is skipped while an
      // outer transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so both this list and the required-spec set below are
    // empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Records, for each DAO interface, the converter classes its implementation needs, as reported
    // by that implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BoardingPassDao2.class, BoardingPassDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BoardingPassDao.class, BoardingPassPdfDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BoardingPassDao2 getBoardingPassDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each building one.
    if (boardingPassDao != null) {
      return boardingPassDao;
    } else {
      synchronized(this) {
        if(boardingPassDao == null) {
          boardingPassDao = new BoardingPassDaoImpl(this);
        }
        return boardingPassDao;
      }
    }
  }

  @Override
  public BoardingPassDao getBoardingPassDetailsDao() {
    // Uses the same pattern for the PDF DAO; both getters lock on this database object.
    if (boardingPassPdfDao != null) {
      return boardingPassPdfDao;
    } else {
      synchronized(this) {
        if(boardingPassPdfDao == null) {
          boardingPassPdfDao = new BoardingPassPdfDaoImpl(this);
        }
        return boardingPassPdfDao;
      }
    }
  }
}
