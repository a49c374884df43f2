/*
 * Room data access for the protected_path_database table, whose single path column stores each
 * ProtectedPath's URI as text through UriTypeConverters. All three operations are suspending calls
 * that run through CoroutinesRoom.execute. Inserts and clears run inside transactions; the read
 * runs outside one and carries a cancellation signal. The constructor builds the insertion adapter
 * and the delete statement once, and every call reuses them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProtectedPathDao2 implements ProtectedPathDao {
	public final EntityInsertionAdapter<ProtectedPath> __insertionAdapterOfProtectedPathDatabaseEntity;
	public final RoomDatabase __db;
	public final SharedSQLiteStatement __preparedStmtOfClearProtectedPaths;
	public final UriTypeConverters __uriTypeConverters = new UriTypeConverters();

	public ProtectedPathDao2(@NonNull final RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfProtectedPathDatabaseEntity = new EntityInsertionAdapter<ProtectedPath>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// OR ABORT makes a constraint conflict throw; that happens before
				// setTransactionSuccessful, so insertProtectedPaths rolls back the whole batch.
				return "INSERT OR ABORT INTO `protected_path_database` (`path`) VALUES (?)";
			}

			@Override
			public void bind(@NonNull androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull ProtectedPath entity) {
				statement.bindString(1, __uriTypeConverters.uriToString(entity.getPath()));
			}
		};
		this.__preparedStmtOfClearProtectedPaths = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "DELETE FROM protected_path_database";
				return _query;
			}
		};
	}

	@Override
	public Object insertProtectedPaths(final ProtectedPath[] protectedPaths,
									   final Continuation<Unit> $completion) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				// One transaction covers the array: of three paths, either all land or none do if
				// any insert throws.
				__db.beginTransaction();
				try {
					__insertionAdapterOfProtectedPathDatabaseEntity.insert(protectedPaths);
					__db.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					__db.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public Object clearProtectedPaths(final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
			@Override
			@NonNull
			public Unit call() throws Exception {
				// Acquired per call and released in the outer finally, after the transaction ends,
				// so the statement can be reused even when the delete fails.
				final SupportSQLiteStatement _stmt = __preparedStmtOfClearProtectedPaths.acquire();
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
					__preparedStmtOfClearProtectedPaths.release(_stmt);
				}
			}
		}, $completion);
	}

	@Override
	public Object getProtectedPaths(final Continuation<? super List<ProtectedPath>> $completion) {
		final String _sql = "SELECT path FROM protected_path_database";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		// false opens no transaction for this read; the signal lets the query stop if the calling
		// coroutine is cancelled.
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProtectedPath>>() {
			@Override
			@NonNull
			public List<ProtectedPath> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Presized to the row count; an empty table yields an empty list, not null.
					final List<ProtectedPath> _result = new ArrayList<ProtectedPath>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final ProtectedPath _item;
						final String _tmp = _cursor.getString(0);
						final URI _uri = __uriTypeConverters.stringToUri(_tmp);
						_item = new ProtectedPath(_uri);
						_result.add(_item);
					}
					return _result;
				} finally {
					// The cursor closes and the pooled query is released even if URI conversion
					// throws.
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	@NonNull
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
