/*
 * Stores and reads the recent searches response in one recent_searches row through Room.
 * insertRecentSearch converts the entity's timestamp to epoch milliseconds and its response list
 * to JSON, then inserts or replaces the row inside a transaction. getRecentSearches reads the row
 * with id 1 and converts both columns back. Both run through CoroutinesRoom off the caller's
 * thread. The JSON converter is fetched lazily from the database, because it is registered on the
 * builder rather than created here.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ba.mobile.selling.recentsearches.data.database.CustomerSearchJsonListConverter;
import com.ba.mobile.selling.recentsearches.data.database.entity.CustomerSearchJson;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of the stored recent searches (recent_searches, one row with id 1). The
 * timestamp column goes through {@link TicketTypeConverter}, the response list through the
 * provided {@link CustomerSearchJsonListConverter}.
 *
 * @see RecentSearchDao
 */
public final class RecentSearchesDao_Impl implements RecentSearchDao {

    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and the binding of an entity's four columns.
     */
    public final EntityInsertionAdapter<CustomerSearchEntity> __insertionAdapterOfCustomerSearchEntity;

    /**
     * Created here, unlike the list converter, which must come from the database.
     */
    public final TicketTypeConverter __ticketTypeConverter = new TicketTypeConverter();

    /**
     * Starts null; read only through __customerSearchJsonListConverter(), which fills it on first
     * use.
     */
    public CustomerSearchJsonListConverter __customerSearchJsonListConverter;

    public RecentSearchesDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCustomerSearchEntity = new EntityInsertionAdapter<CustomerSearchEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE lets a new entity with an existing id overwrite that row instead of
                // failing on the key.
                return "INSERT OR REPLACE INTO `recent_searches` (`id`,`timestamp`,`response`,`result`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final CustomerSearchEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, __ticketTypeConverter.toEpochMillis(entity.getTimestamp()));
                // Goes through the lazy getter, because the field is still null before first use.
                final String _response = __customerSearchJsonListConverter().toJson(entity.getResponse());
                // A null JSON string binds SQL NULL rather than throwing.
                if (_response == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _response);
                }
                statement.bindString(4, entity.getResultType());
            }
        };
    }

    @Override
    public Object insertRecentSearch(final CustomerSearchEntity entity,
                                     final Continuation<? super Long> $completion) {
        // The true flag marks this as a write inside a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // The insert is committed only if setTransactionSuccessful runs; a throw from
                // insertAndReturnId rolls it back in endTransaction.
                __db.beginTransaction();
                try {
                    // Returns the inserted row's id.
                    final Long _result = __insertionAdapterOfCustomerSearchEntity.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getRecentSearches(final Continuation<? super CustomerSearchEntity> $completion) {
        // Reads only row 1, so an entity stored under another id is never returned here.
        final String _sql = "SELECT * FROM recent_searches WHERE id == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets Room cancel the query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerSearchEntity>() {
            @Override
            @Nullable
            public CustomerSearchEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
                    final int _cursorIndexOfResultType = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
                    // An empty table yields null rather than an entity.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final Instant _tmpTimestamp = __ticketTypeConverter.fromEpochMillis(_cursor.getLong(_cursorIndexOfTimestamp));
                    // A NULL response column is passed on to fromJson as null.
                    final String _tmpResponseJson = _cursor.isNull(_cursorIndexOfResponse) ? null : _cursor.getString(_cursorIndexOfResponse);
                    final List<CustomerSearchJson> _tmpResponse = __customerSearchJsonListConverter().fromJson(_tmpResponseJson);
                    // The entity needs a non-null list, so a null converter result fails loudly
                    // here instead of building a bad entity.
                    if (_tmpResponse == null) {
                        throw new IllegalStateException("Expected non-null List<CustomerSearchJson>, but it was null.");
                    }
                    final String _tmpResultType = _cursor.getString(_cursorIndexOfResultType);
                    return new CustomerSearchEntity(_tmpId, _tmpTimestamp, _tmpResponse, _tmpResultType);
                } finally {
                    // Closes the cursor and returns the statement to Room's pool on every path,
                    // including the early null return.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /** The provided converter is the instance given to the database builder. */
    private synchronized CustomerSearchJsonListConverter __customerSearchJsonListConverter() {
        // getTypeConverter returns the instance given to the database builder; synchronized keeps
        // one cached instance across threads.
        if (__customerSearchJsonListConverter == null) {
            __customerSearchJsonListConverter = __db.getTypeConverter(CustomerSearchJsonListConverter.class);
        }
        return __customerSearchJsonListConverter;
    }

    /** The DAO needs the provided list converter. */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Room checks this list so that the database is built with the list converter this DAO
        // needs.
        return Collections.singletonList(CustomerSearchJsonListConverter.class);
    }
}
