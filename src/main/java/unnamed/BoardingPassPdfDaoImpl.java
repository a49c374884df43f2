/*
 * Reads and writes boarding pass PDF records through Room. The constructor builds one insertion
 * adapter that maps an entity onto a three-column insert; insert runs that adapter inside a write
 * transaction, and getByKey reads one row back by its key. Both are suspend calls bridged through
 * CoroutinesRoom, so the database work runs off the caller's thread and its result goes to the
 * continuation.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the boarding_pass_pdf table, written as Room generates it.
 */
public final class BoardingPassPdfDaoImpl implements BoardingPassDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BoardingPassPdfEntity> __insertionAdapterOfBoardingPassPdfEntity;

    public BoardingPassPdfDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Built once and reused for every insert: it compiles its statement from createQuery and
        // fills it through bind.
        this.__insertionAdapterOfBoardingPassPdfEntity = new EntityInsertionAdapter<BoardingPassPdfEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE makes a row that clashes with a stored one on a unique constraint
                // overwrite it, instead of failing the insert.
                return "INSERT OR REPLACE INTO `boarding_pass_pdf` (`key`,`pdf_path`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                                @NonNull final BoardingPassPdfEntity entity) {
                // Placeholders are 1-based and follow the column order above: key, pdf_path,
                // timestamp. bindString rejects null, so an entity needs both key and path set.
                stmt.bindString(1, entity.getKey());
                stmt.bindString(2, entity.getPdfPath());
                stmt.bindLong(3, entity.getTimestamp());
            }
        };
    }

    @Override
    public Object insert(final BoardingPassPdfEntity boardingPassPdf,
                         final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction makes the insert all-or-nothing. If setTransactionSuccessful is
                // not reached before endTransaction, the insert is rolled back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBoardingPassPdfEntity.insert(boardingPassPdf);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByKey(final String key,
                           final Continuation<? super BoardingPassPdfEntity> continuation) {
        final String _sql = "SELECT * FROM boarding_pass_pdf WHERE `key` == (?)";
        // Taken from Room's shared statement pool with one argument slot; it must go back through
        // release once the query is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, key);
        // Cancelling the calling coroutine also cancels the running query through this signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                new Callable<BoardingPassPdfEntity>() {
                    @Override
                    public BoardingPassPdfEntity call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                            final int _cursorIndexOfPdfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_path");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                            // Only the first matching row is read; with no match the result is
                            // null.
                            if (_cursor.moveToFirst()) {
                                return new BoardingPassPdfEntity(_cursor.getString(_cursorIndexOfKey),
                                        _cursor.getString(_cursorIndexOfPdfPath), _cursor.getLong(_cursorIndexOfTimestamp));
                            }
                            return null;
                        } finally {
                            _cursor.close();
                            // Released in finally, so the pooled statement is returned even when
                            // reading the cursor throws.
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The entity needs no type converters.
        return Collections.emptyList();
    }
}
