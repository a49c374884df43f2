/*
 * Implements routes storage over the Room table routesTable: conflict-replacing inserts, a bulk
 * delete, a replace-all that wraps the parent's logic in one transaction, a reactive full listing
 * and a row count. Each RouteAirport is flattened into thirteen columns, with city, state and
 * country stored as code and name pairs. On read the nested objects are rebuilt, and the state
 * comes back null only when both of its columns are NULL. The insert and delete methods first
 * check that no suspending transaction is active, and the shared delete statement is released even
 * when the delete fails.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public final class RouteDaoImpl extends RoutesDao {
  public final RoomDatabase __db;

  /**
   * Binds a RouteAirport into the thirteen placeholders of an INSERT OR REPLACE, so a row that
   * clashes with an existing one on a unique constraint replaces it instead of failing.
   */
  public final EntityInsertionAdapter<RouteAirport> __insertionAdapterOfAirportSummary;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RouteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAirportSummary = new EntityInsertionAdapter<RouteAirport>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `routesTable` (`id`,`lastUpdatedTimeStamp`,`airportCode`,`airportName`,`latitude`,`longitude`,`locationType`,`cityCode`,`cityName`,`stateCode`,`stateName`,`countryCode`,`countryName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RouteAirport value) {
        // Placeholder indexes follow the column order in the INSERT text; reordering either side
        // without the other would store values in the wrong columns.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getLastUpdatedTimeStamp());
        stmt.bindString(3, value.getAirportCode());
        stmt.bindString(4, value.getAirportName());
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        // The location type is nullable and is stored as SQL NULL when absent.
        if (value.getLocationType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocationType());
        }
        // City and country codes and names are bound without null checks, unlike the state, which
        // may be missing.
        final RouteCity _tmpCity = value.getCity();
        stmt.bindString(8, _tmpCity.getCode());
        stmt.bindString(9, _tmpCity.getName());
        final RouteState _tmpState = value.getState();
        // A missing state writes NULL to both state columns, which is exactly the case the reader
        // maps back to a null state.
        if (_tmpState != null) {
          if (_tmpState.getCode() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpState.getCode());
          }
          if (_tmpState.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpState.getName());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        final RouteCountry _tmpCountry = value.getCountry();
        stmt.bindString(12, _tmpCountry.getCode());
        stmt.bindString(13, _tmpCountry.getName());
      }
    };
    // One delete statement is shared and reused through acquire and release instead of being
    // compiled on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM routesTable";
        return _query;
      }
    };
  }

  @Override
  public void insertRoutes(final RouteAirport... airport) {
    // The whole varargs batch is inserted in a single transaction; if any row throws, success is
    // never marked and ending the transaction rolls back every row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAirportSummary.insert(airport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the pool even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAllRoutes(final RouteAirport... airports) {
    // Everything the parent's implementation does runs inside this one transaction, so its steps
    // commit together or roll back together.
    __db.beginTransaction();
    try {
      super.replaceAllRoutes(airports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<RouteAirport>> getAllRoutes() {
    final String _sql = "SELECT * FROM routesTable";
    // There are zero bind arguments, and this same statement object is reused by every rerun of
    // the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns each time routesTable is invalidated.
    return RxRoom.createFlowable(__db, new String[]{"routesTable"}, new Callable<List<RouteAirport>>() {
      @Override
      @NonNull
      public List<RouteAirport> call() throws Exception {
        // Each run opens a fresh cursor, which is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws instead of
          // silently reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUpdatedTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTimeStamp");
          final int _cursorIndexOfAirportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "airportCode");
          final int _cursorIndexOfAirportName = CursorUtil.getColumnIndexOrThrow(_cursor, "airportName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
          final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          // The list is pre-sized to the row count, so an empty table yields an empty list.
          final List<RouteAirport> _result = new ArrayList<RouteAirport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RouteAirport _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpLastUpdatedTimeStamp;
            _tmpLastUpdatedTimeStamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimeStamp);
            final String _tmpAirportCode;
            _tmpAirportCode = _cursor.getString(_cursorIndexOfAirportCode);
            final String _tmpAirportName;
            _tmpAirportName = _cursor.getString(_cursorIndexOfAirportName);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final String _tmpLocationType;
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmpLocationType = null;
            } else {
              _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            }
            final RouteCity _tmpCity;
            final String _tmpCityCode;
            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
            final String _tmpCityName;
            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            _tmpCity = new RouteCity(_tmpCityCode,_tmpCityName);
            final RouteState _tmpState;
            // The state is rebuilt unless both state columns are NULL; for example, a code of NULL
            // with a name present gives a state whose code is null and whose name is set.
            if (! (_cursor.isNull(_cursorIndexOfStateCode) && _cursor.isNull(_cursorIndexOfStateName))) {
              final String _tmpStateCode;
              if (_cursor.isNull(_cursorIndexOfStateCode)) {
                _tmpStateCode = null;
              } else {
                _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
              }
              final String _tmpStateName;
              if (_cursor.isNull(_cursorIndexOfStateName)) {
                _tmpStateName = null;
              } else {
                _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
              }
              _tmpState = new RouteState(_tmpStateCode,_tmpStateName);
            } else {
              _tmpState = null;
            }
            final RouteCountry _tmpCountry;
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            _tmpCountry = new RouteCountry(_tmpCountryCode,_tmpCountryName);
            // The constructor takes city, state and country before the location type, an order
            // that differs from the column order.
            _item = new RouteAirport(_tmpId,_tmpLastUpdatedTimeStamp,_tmpAirportCode,_tmpAirportName,_tmpLatitude,_tmpLongitude,_tmpCity,_tmpState,_tmpCountry,_tmpLocationType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countRoutes() {
    // COUNT(id) counts only the rows whose id is not NULL.
    final String _sql = "SELECT COUNT(id) FROM routesTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate returns one row; the 0 branch only covers a cursor that has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are released whether the read succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
