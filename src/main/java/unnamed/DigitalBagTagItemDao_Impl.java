/*
 * Executes DigitalBagTagItemDao's queries against the Room database, mapping BagTagItem fields to
 * digitalBagTagItemTable columns: guid to deviceGuid, bagTagId to gapAddress, updatedTime to
 * lastItemUpdated, and lastTagWrite to a column of the same name. The constructor builds one
 * insert adapter, one delete adapter and two shared statements, all tied to the same database and
 * reused on every call. Each write runs in its own transaction that commits only if the statement
 * completes. Every call first asserts it is not inside a suspending transaction, so these blocking
 * methods are not mixed with coroutine transactions.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link DigitalBagTagItemDao} over digitalBagTagItemTable.
 */
public final class DigitalBagTagItemDao_Impl implements DigitalBagTagItemDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BagTagItem> __insertionAdapterOfBagTagItem;
    public final EntityDeletionOrUpdateAdapter<BagTagItem> __deletionAdapterOfBagTagItem;
    public final SharedSQLiteStatement __preparedStmtOfClear;
    public final SharedSQLiteStatement __preparedStmtOfSetLastTagWrite;

    public DigitalBagTagItemDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBagTagItem = new EntityInsertionAdapter<BagTagItem>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE: inserting a row that clashes with an existing key replaces that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `digitalBagTagItemTable` (`deviceGuid`,`gapAddress`,`lastItemUpdated`,`lastTagWrite`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BagTagItem item) {
                // deviceGuid is bound without a null check, so a BagTagItem must carry a guid; the
                // other three columns bind NULL when the boxed value is null.
                stmt.bindString(1, item.getGuid());
                if (item.getBagTagId() == null) stmt.bindNull(2); else stmt.bindString(2, item.getBagTagId());
                if (item.getUpdatedTime() == null) stmt.bindNull(3); else stmt.bindLong(3, item.getUpdatedTime());
                if (item.getLastTagWrite() == null) stmt.bindNull(4); else stmt.bindLong(4, item.getLastTagWrite());
            }
        };
        this.__deletionAdapterOfBagTagItem = new EntityDeletionOrUpdateAdapter<BagTagItem>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Room's @Delete matches on the primary key, so only deviceGuid is bound and the
                // item's other fields are ignored.
                return "DELETE FROM `digitalBagTagItemTable` WHERE `deviceGuid` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BagTagItem item) {
                stmt.bindString(1, item.getGuid());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM digitalBagTagItemTable";
            }
        };
        this.__preparedStmtOfSetLastTagWrite = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE digitalBagTagItemTable SET lastTagWrite = ? WHERE gapAddress = ?";
            }
        };
    }

    @Override
    public List<BagTagItem> getAll() {
        // The query takes no arguments, hence 0; the pooled query object is released in the
        // finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM digitalBagTagItemTable ORDER BY lastItemUpdated", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Column indices are looked up once before the loop; a missing column throws instead
            // of reading the wrong data.
            final int guidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceGuid");
            final int gapAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gapAddress");
            final int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastItemUpdated");
            final int tagWriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTagWrite");
            final List<BagTagItem> result = new ArrayList<>(cursor.getCount());
            // Rows come back in ascending lastItemUpdated order; SQLite sorts NULL first, so items
            // never updated lead the list.
            while (cursor.moveToNext()) {
                final BagTagItem item = new BagTagItem();
                item.setGuid(cursor.getString(guidIndex));
                item.setBagTagId(cursor.isNull(gapAddressIndex) ? null : cursor.getString(gapAddressIndex));
                item.setUpdatedTime(cursor.isNull(updatedIndex) ? null : cursor.getLong(updatedIndex));
                item.setLastTagWrite(cursor.isNull(tagWriteIndex) ? null : cursor.getLong(tagWriteIndex));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void replace(BagTagItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A failing insert throws before setTransactionSuccessful, so endTransaction rolls it
            // back.
            __insertionAdapterOfBagTagItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(BagTagItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBagTagItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired outside the transaction and released in finally, so the
        // next call can reuse it.
        final SupportSQLiteStatement stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(stmt);
        }
    }

    @Override
    public void setLastTagWrite(String gapAddress, long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfSetLastTagWrite.acquire();
        stmt.bindLong(1, time);
        // A null gapAddress binds NULL, and gapAddress = NULL matches no row in SQL, so the update
        // then changes nothing; an unknown address likewise updates zero rows.
        if (gapAddress == null) stmt.bindNull(2); else stmt.bindString(2, gapAddress);
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetLastTagWrite.release(stmt);
        }
    }
}
