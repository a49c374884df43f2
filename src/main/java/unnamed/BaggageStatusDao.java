/*
 * Room data-access object for the baggage_status table, keyed in queries by pnr. Each of the three
 * methods wraps its work in a Callable run through CoroutinesRoom.execute with the caller's
 * continuation. The insert and delete commit in explicit transactions. The lookup reads at most
 * one row and maps it to an entity. The delete statement is prepared once and shared, so each use
 * must acquire it and release it afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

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

public final class BaggageStatusDao implements CountdownDao {
    public final RoomDatabase __db;
    /**
     * INSERT OR REPLACE overwrites a row that conflicts on a unique constraint instead of failing.
     */
    public final EntityInsertionAdapter<BaggageStatusEntity> __insertionAdapterOfBaggageStatusEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

    public BaggageStatusDao(@NonNull RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfBaggageStatusEntity = new EntityInsertionAdapter<BaggageStatusEntity>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BaggageStatusEntity baggageStatusEntity) {
                // Placeholder indexes start at 1 and must follow the column order in createQuery.
                stmt.bindString(1, baggageStatusEntity.getPnr());
                stmt.bindString(2, baggageStatusEntity.getBaggageStatusData());
                stmt.bindLong(3, baggageStatusEntity.getTimestamp());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `baggage_status` (`pnr`,`baggage_status_data`,`timestamp`) VALUES (?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() { return "DELETE FROM baggage_status WHERE timestamp < (?)"; }
        };
    }

    /**
     * No type converters are needed because the bound values are plain strings and longs.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public Object insert(BaggageStatusEntity baggageStatusEntity, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this as a write in a transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                BaggageStatusDao.this.__db.beginTransaction();
                try {
                    BaggageStatusDao.this.__insertionAdapterOfBaggageStatusEntity.insert(baggageStatusEntity);
                    // Without this call, endTransaction in the finally rolls the insert back.
                    BaggageStatusDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BaggageStatusDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByPnr(String pnr, Continuation<? super BaggageStatusEntity> continuation) {
        // Pooled query object, bound here and released in the finally below once the cursor is
        // closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM baggage_status WHERE pnr == (?)", 1);
        acquire.bindString(1, pnr);
        // A read without a transaction; the cancellation signal lets a cancelled coroutine abort
        // the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<BaggageStatusEntity>() {
            @Override
            @Nullable
            public BaggageStatusEntity call() throws Exception {
                BaggageStatusEntity baggageStatusEntity = null;
                Cursor query = DBUtil.query(BaggageStatusDao.this.__db, acquire, false, null);
                try {
                    // A missing column throws here, so a schema mismatch shows up as an exception
                    // instead of wrong values.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "pnr");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "baggage_status_data");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    // Only the first row is read; when no row matches the pnr the result is null.
                    if (query.moveToFirst()) {
                        baggageStatusEntity = new BaggageStatusEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3));
                    }
                    return baggageStatusEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteExpired(long j, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = BaggageStatusDao.this.__preparedStmtOfDeleteExpired.acquire();
                // Deletes rows whose timestamp is strictly below j; for example j = 1000 removes a
                // row at 999 but keeps one at 1000.
                acquire.bindLong(1, j);
                try {
                    BaggageStatusDao.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        BaggageStatusDao.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        BaggageStatusDao.this.__db.endTransaction();
                    }
                } finally {
                    // The outer finally returns the shared statement even when the transaction
                    // throws.
                    BaggageStatusDao.this.__preparedStmtOfDeleteExpired.release(acquire);
                }
            }
        }, continuation);
    }
}
