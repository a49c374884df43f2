/*
 * Stores and reads cached booking data in a Room table under suspending calls. Writes go through
 * an insertion adapter inside an explicit transaction. Reads run a one-argument query and map the
 * first row back into an entity. The timeframe enum is kept as its name string, converted both
 * ways by two helpers that throw on any other value. The constructor also prepares a shared
 * statement that deletes rows older than a given timestamp.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of the retrieve bookings cache.
 *
 * @see RetrieveBookingsDao
 */
public final class RetrieveBookingsDao2 implements RetrieveBookingsDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<RetrieveBookingsEntity> insertionAdapter;

    public final SharedSQLiteStatement deleteStatement;

    public RetrieveBookingsDao2(@NonNull final RoomDatabase myDatabase) {
        this.database = myDatabase;
        // Binds the entity in the same column order as the insert query; indexes start at 1.
        this.insertionAdapter = new EntityInsertionAdapter<RetrieveBookingsEntity>(myDatabase) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final RetrieveBookingsEntity entity) {
                statement.bindString(1, toBookingTypeString(entity.getBookingType()));
                statement.bindString(2, entity.getRetrieveBookingsJsonData());
                statement.bindLong(3, entity.getTimestamp());
            }

            @NonNull
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that clashes with an existing row's key overwrite
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `retrieve_bookings` (`bookingType`,`retrieve_bookings_data`,`timestamp`) VALUES (?,?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(myDatabase) {
            @NonNull
            @Override
            public String createQuery() {
                // Removes every row whose timestamp is strictly below the bound value; rows equal
                // to it stay.
                final String query = "DELETE FROM retrieve_bookings WHERE timestamp < (?)";
                return query;
            }
        };
    }

    @Override
    public Object insertRetrieveBookings(final RetrieveBookingsEntity retrieveBookingsData,
                                         final Continuation<? super Unit> continuation) {
        // Passing true asks Room to run the callable as a transactional call, and the callable
        // still opens its own transaction around the insert.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(retrieveBookingsData);
                    // Marked successful only after the insert returns; if the insert throws,
                    // endTransaction in the finally block rolls the write back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByBookingType(final BookingTimeframe type,
                                    final Continuation<? super RetrieveBookingsEntity> continuation) {
        final String query = "SELECT * FROM retrieve_bookings WHERE bookingType == (?)";
        // Acquires a pooled query with room for one argument; it is released in the finally block
        // below once the read ends.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int argsCount = 1;
        // SQLite argument positions start at 1, and the enum is stored by name, so UPCOMING is
        // matched as the string UPCOMING.
        statement.bindString(argsCount, toBookingTypeString(type));
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction; the signal lets a cancelled coroutine cancel
        // the query.
        return CoroutinesRoom.execute(database, false, signal, new Callable<RetrieveBookingsEntity>() {
            @Override
            @Nullable
            public RetrieveBookingsEntity call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Column positions are resolved by name, and a missing column throws instead
                    // of yielding a wrong index.
                    final int bookingTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookingType");
                    final int retrieveBookingsDataIndex =
                            CursorUtil.getColumnIndexOrThrow(cursor, "retrieve_bookings_data");
                    final int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    final RetrieveBookingsEntity result;
                    // Only the first matching row is read; with no row the method yields null.
                    if (cursor.moveToFirst()) {
                        final BookingTimeframe _tmpBookingType;
                        final String _tmp;
                        _tmp = cursor.getString(bookingTypeIndex);
                        _tmpBookingType = fromBookingTypeString(_tmp);
                        final String _temp;
                        _temp = cursor.getString(retrieveBookingsDataIndex);
                        final long _tmpTimestamp;
                        _tmpTimestamp = cursor.getLong(timestampIndex);
                        result = new RetrieveBookingsEntity(_tmpBookingType, _temp, _tmpTimestamp);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    public final String toBookingTypeString(@NonNull final BookingTimeframe type) {
        // Switching on a null value throws a NullPointerException before any case is tried.
        switch (type) {
            case PAST: return "PAST";
            case UPCOMING: return "UPCOMING";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                        + type);
        }
    }

    public final BookingTimeframe fromBookingTypeString(@NonNull final String value) {
        // Matching is exact and case-sensitive, so a stored past would throw here.
        switch (value) {
            case "PAST": return BookingTimeframe.PAST;
            case "UPCOMING": return BookingTimeframe.UPCOMING;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because the enum is converted by the two helpers above.
        return Collections.emptyList();
    }
}
