/*
 * Room data access for the boarding_pass table: insert or replace a row, delete rows older than a
 * time, delete all rows, read all rows, or read one row by key. Each method hands a Callable to
 * CoroutinesRoom.execute with the caller's Continuation and returns that call's result. Writes
 * pass true for the transaction flag and also open an explicit transaction. Reads pass false plus
 * a cancellation signal. Every method works on the one RoomDatabase. The insertion adapter and the
 * two delete statements are built once in the constructor and reused on each call.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BoardingPassDaoImpl implements BoardingPassDao2 {
    /**
     * Database shared by the insertion adapter, both shared statements and every query below.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<BoardingPassEntity> __insertionAdapterOfBoardingPassEntity;

    /**
     * Reusable delete statement. Each acquire must be paired with a release, which deleteExpired
     * does in a finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BoardingPassDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE replaces a row that conflicts on a unique or primary-key column
        // instead of failing the insert.
        this.__insertionAdapterOfBoardingPassEntity = new EntityInsertionAdapter<BoardingPassEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `boarding_pass` (`key`,`boarding_pass_data`,`timestamp`,`bookingReference`,`flightId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                             @NonNull final BoardingPassEntity entity) {
                // Bind indexes 1 to 5 must follow the column order in createQuery. Timestamp is
                // bound as a long and the other columns as strings.
                stmt.bindString(1, entity.getKey());
                stmt.bindString(2, entity.getBoardingPassData());
                stmt.bindLong(3, entity.getTimestamp());
                stmt.bindString(4, entity.getBookingReference());
                stmt.bindString(5, entity.getFlightId());
            }
        };
        this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict. With expiryTime 1000, a row stamped 999 is deleted and
                // a row stamped 1000 is kept.
                final String _query = "DELETE FROM boarding_pass WHERE timestamp < (?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row in the table is removed.
                final String _query = "DELETE FROM boarding_pass";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final BoardingPassEntity boardingPass,
                         final Continuation<? super Unit> continuation) {
        // true tells Room this work runs in a transaction. The callable still opens its own
        // explicit one.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBoardingPassEntity.insert(boardingPass);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteExpired(final long expiryTime,
                              final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction opens, and it is
                // released in the outer finally block.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, expiryTime);
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of deleted rows, but the count is
                        // discarded and callers get only Unit.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally so the shared statement is returned even
                    // when the transaction throws.
                    __preparedStmtOfDeleteOlder.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same acquire, transact and release order as deleteExpired, with nothing to bind.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllBoardingPasses(
            final Continuation<? super List<BoardingPassEntity>> continuation) {
        // Columns are matched by name further down, so the column order of SELECT * does not
        // matter.
        final String _sql = "SELECT * FROM boarding_pass";
        // The query is acquired here with zero bind arguments. The callable releases it after the
        // cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<List<BoardingPassEntity>>() {
                    @Override
                    public List<BoardingPassEntity> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // Column indexes are looked up once per query, not once per row.
                            // getColumnIndexOrThrow throws if a column is missing.
                            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                            final int _cursorIndexOfBoardingPassData = CursorUtil.getColumnIndexOrThrow(_cursor, "boarding_pass_data");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                            final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
                            final int _cursorIndexOfFlightId = CursorUtil.getColumnIndexOrThrow(_cursor, "flightId");
                            // The cursor's row count sizes the list up front. An empty table
                            // yields an empty list, never null.
                            final List<BoardingPassEntity> _result = new ArrayList<BoardingPassEntity>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final BoardingPassEntity _item;
                                final String _tmpKey;
                                // Each text column is checked for SQL NULL and mapped to a Java
                                // null.
                                if (_cursor.isNull(_cursorIndexOfKey)) {
                                    _tmpKey = null;
                                } else {
                                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                                }
                                final String _tmpBoardingPassData;
                                if (_cursor.isNull(_cursorIndexOfBoardingPassData)) {
                                    _tmpBoardingPassData = null;
                                } else {
                                    _tmpBoardingPassData = _cursor.getString(_cursorIndexOfBoardingPassData);
                                }
                                // Timestamp is read as a primitive long with no null check.
                                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                final String _tmpBookingReference;
                                if (_cursor.isNull(_cursorIndexOfBookingReference)) {
                                    _tmpBookingReference = null;
                                } else {
                                    _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                                }
                                final String _tmpFlightId;
                                if (_cursor.isNull(_cursorIndexOfFlightId)) {
                                    _tmpFlightId = null;
                                } else {
                                    _tmpFlightId = _cursor.getString(_cursorIndexOfFlightId);
                                }
                                _item = new BoardingPassEntity(_tmpKey, _tmpBoardingPassData, _tmpTimestamp, _tmpBookingReference, _tmpFlightId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Both the cursor and the query are freed here, whether the row
                            // mapping succeeds or throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object getByKey(final String key,
                           final Continuation<? super BoardingPassEntity> continuation) {
        // In SQLite, == is the same equality test as =.
        final String _sql = "SELECT * FROM boarding_pass WHERE `key` == (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The key is bound when getByKey is called, before the callable runs on Room's executor.
        _statement.bindString(_argIndex, key);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<BoardingPassEntity>() {
                    @Override
                    public BoardingPassEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                            final int _cursorIndexOfBoardingPassData = CursorUtil.getColumnIndexOrThrow(_cursor, "boarding_pass_data");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                            final int _cursorIndexOfBookingReference = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingReference");
                            final int _cursorIndexOfFlightId = CursorUtil.getColumnIndexOrThrow(_cursor, "flightId");
                            final BoardingPassEntity _result;
                            // moveToFirst returns false when no row matches. If several rows
                            // match, only the first is mapped.
                            if (_cursor.moveToFirst()) {
                                final String _tmpKey;
                                if (_cursor.isNull(_cursorIndexOfKey)) {
                                    _tmpKey = null;
                                } else {
                                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                                }
                                final String _tmpBoardingPassData;
                                if (_cursor.isNull(_cursorIndexOfBoardingPassData)) {
                                    _tmpBoardingPassData = null;
                                } else {
                                    _tmpBoardingPassData = _cursor.getString(_cursorIndexOfBoardingPassData);
                                }
                                final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                final String _tmpBookingReference;
                                if (_cursor.isNull(_cursorIndexOfBookingReference)) {
                                    _tmpBookingReference = null;
                                } else {
                                    _tmpBookingReference = _cursor.getString(_cursorIndexOfBookingReference);
                                }
                                final String _tmpFlightId;
                                if (_cursor.isNull(_cursorIndexOfFlightId)) {
                                    _tmpFlightId = null;
                                } else {
                                    _tmpFlightId = _cursor.getString(_cursorIndexOfFlightId);
                                }
                                _result = new BoardingPassEntity(_tmpKey, _tmpBoardingPassData, _tmpTimestamp, _tmpBookingReference, _tmpFlightId);
                            } else {
                                // With no matching key, the caller gets null.
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * No type converters are needed for this table, so the list is empty.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
