/*
 * Carries out the country-code table's reads and writes on a Room database as suspend calls. The
 * constructor builds a shared insertion adapter and a shared delete statement once, and the calls
 * reuse them. insertCountryCodes runs the interface's default body, a delete and then an insert,
 * inside one Room transaction so the table is replaced as a whole. Each call hands its work to
 * CoroutinesRoom.execute, which runs it on Room's coroutine dispatchers and resumes the caller
 * with the result.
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
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of the stored terms and conditions country codes
 * (terms_and_conditions_acceptance_table, one row per country code).
 *
 * @see TermsAndConditionsDao
 */
public final class TermsAndConditionsDao_Impl implements TermsAndConditionsDao {

    /**
     * Every statement and transaction below runs against this database.
     */
    public final RoomDatabase __db;

    /**
     * Binds each entity's countryCode into the INSERT OR REPLACE statement; insert(list) runs the
     * statement once per element.
     */
    public final EntityInsertionAdapter<TermsAndConditionsAcceptance> __insertionAdapterOfTermsAndConditionsAcceptance;

    /**
     * A reusable DELETE; each acquire must be paired with a release so the statement can be handed
     * out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteCountryCodes;

    public TermsAndConditionsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTermsAndConditionsAcceptance = new EntityInsertionAdapter<TermsAndConditionsAcceptance>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A country code already stored is replaced by the new row.
                return "INSERT OR REPLACE INTO `terms_and_conditions_acceptance_table` (`countryCode`) VALUES (?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final TermsAndConditionsAcceptance entity) {
                // The statement has one placeholder, so index 1 is its only binding.
                statement.bindString(1, entity.getCountryCode());
            }
        };
        this.__preparedStmtOfDeleteCountryCodes = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM terms_and_conditions_acceptance_table";
            }
        };
    }

    @Override
    public Object insertCountryCodes(final List<TermsAndConditionsAcceptance> countryCodes,
                                     final Continuation<? super Unit> $completion) {
        // withTransaction covers both steps of the default body, so if the insert fails the delete
        // is undone as well and the old codes remain.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
            return TermsAndConditionsDao.DefaultImpls.insertCountryCodes(TermsAndConditionsDao_Impl.this, countryCodes, __cont);
        }, $completion);
    }

    @Override
    public Object deleteCountryCodes(final Continuation<? super Unit> $completion) {
        // true runs the callable as a write in a transaction context.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCountryCodes.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Ending without setTransactionSuccessful, as happens when the delete
                        // throws, rolls the delete back.
                        __db.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so the statement goes back to the pool even if
                    // the transaction could not begin.
                    __preparedStmtOfDeleteCountryCodes.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertCountryCodeRows(final List<TermsAndConditionsAcceptance> countryCodes,
                                        final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // All rows go in one transaction: if one fails, none is written.
                __db.beginTransaction();
                try {
                    // Equal codes in the list do not fail: the later row replaces the earlier one,
                    // so two equal entries leave one row.
                    __insertionAdapterOfTermsAndConditionsAcceptance.insert(countryCodes);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCountryCodes(final Continuation<? super List<TermsAndConditionsAcceptance>> $completion) {
        final String _sql = "SELECT * FROM terms_and_conditions_acceptance_table";
        // The query has no placeholders, so it is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets a cancelled coroutine stop the query while it runs.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a plain read that needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TermsAndConditionsAcceptance>>() {
            @Override
            @NonNull
            public List<TermsAndConditionsAcceptance> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Throws if the result has no countryCode column, rather than reading a wrong
                    // index.
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    // Sized to the row count; an empty table gives an empty list, not null.
                    final List<TermsAndConditionsAcceptance> _result =
                            new ArrayList<TermsAndConditionsAcceptance>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        _result.add(new TermsAndConditionsAcceptance(_tmpCountryCode));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released whether reading succeeds or
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /** The DAO uses no provided type converters. */
    @NonNull
    public static List<Class<?>> getConverters() {
        return Collections.emptyList();
    }
}
