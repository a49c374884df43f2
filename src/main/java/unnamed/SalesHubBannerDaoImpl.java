/*
 * Stores and reads sales-hub banners and their validity records in two Room tables,
 * sales_hub_banner and sales_hub_banner_valid_until. The constructor builds two insert adapters
 * and two shared delete statements, which the suspend-style methods reuse. Each insert or delete
 * runs inside its own transaction through CoroutinesRoom.execute. saveBanner instead wraps the
 * interface's default saveBanner in one outer transaction. Reads bind their arguments up front,
 * query inside the callable, map only the first row through the converter fields and return null
 * when nothing matches. The same converter instances encode values on write and decode them on
 * read, so both directions stay in step.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ba.mobile.saleshub.banner.data.database.SalesHubBannerDao;
import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest;
import com.ba.mobile.saleshub.common.domain.model.SalesHubLayout;

import java.net.URL;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SalesHubBannerDaoImpl implements SalesHubBannerDao {
  public final RoomDatabase __db;

  /**
   * The four converters are instance fields used both by the insert adapters and by the read
   * mappers. A change to one encoding therefore affects stored and loaded values alike.
   */
  public final ZonedDateTimeConverter zonedDateTimeConverter = new ZonedDateTimeConverter();

  public final UrlConverter urlConverter = new UrlConverter();

  public final SalesHubLayoutConverter layoutConverter = new SalesHubLayoutConverter();

  public final SalesHubBannerRequestConverter requestConverter = new SalesHubBannerRequestConverter();

  /**
   * Binds one SalesHubBannerEntity into an INSERT OR REPLACE on sales_hub_banner; it is used by
   * insertBanner.
   */
  public final EntityInsertionAdapter<SalesHubBannerEntity> __insertAdapterOfSalesHubBannerEntity;

  public final EntityInsertionAdapter<SalesHubBannerValidUntilEntity> __insertAdapterOfSalesHubBannerValidUntilEntity;

  /**
   * Shared delete statements are compiled once. Each delete method must acquire one and release it
   * afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBanners;

  public final SharedSQLiteStatement __preparedStmtOfDeleteValidUntil;

  /**
   * The adapters below capture this instance's converter fields. Java runs field initialisers
   * before the constructor body, so those fields are already set.
   */
  public SalesHubBannerDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSalesHubBannerEntity = new EntityInsertionAdapter<SalesHubBannerEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SalesHubBannerEntity entity) {
        // Parameter indexes 1 to 12 follow the column list in createQuery. Adding or moving a
        // column means changing both together.
        statement.bindLong(1, entity.getId());
        // formatDateTime may yield null, which is bound as SQL NULL rather than passed to
        // bindString.
        final String _tmp = zonedDateTimeConverter.formatDateTime(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = zonedDateTimeConverter.formatDateTime(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // Title and CTA text are bound without a null check, so the entity must supply non-null
        // values for them.
        statement.bindString(4, entity.getTitle());
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        statement.bindString(6, entity.getCtaText());
        if (entity.getUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUrl());
        }
        final String _tmp_2 = urlConverter.urlToString(entity.getFallbackSalesPageURL());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        statement.bindLong(9, entity.getCountdownDays());
        final String _tmp_3 = urlConverter.urlToString(entity.getBackgroundImage());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        // The layout is stored as the integer code from layoutConverter; a null code becomes NULL.
        final Integer _tmp_4 = layoutConverter.fromLayout(entity.getLayout());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_4);
        }
        if (entity.getCountdownTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCountdownTitle());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL instead of 0. A nonzero id, such as 7, replaces
        // any row it conflicts with under OR REPLACE.
        return "INSERT OR REPLACE INTO `sales_hub_banner` (`id`,`start_date`,`end_date`,`title`,`description`,`cta_text`,`url`,`fallbackSalesPageURL`,`countdown_days`,`background_image`,`layout`,`countdown_title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfSalesHubBannerValidUntilEntity = new EntityInsertionAdapter<SalesHubBannerValidUntilEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SalesHubBannerValidUntilEntity entity) {
        statement.bindLong(1, entity.getId());
        // bannerId is a nullable Long, so a missing banner link is stored as NULL.
        if (entity.getBannerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getBannerId());
        }
        statement.bindLong(3, entity.getValidUntil());
        // The request is stored as the string requestConverter.encode returns. getValidBanner
        // compares against the same encoding, so lookups match only when encode gives identical
        // text for equal requests.
        statement.bindString(4, requestConverter.encode(entity.getRequest()));
      }

      @Override
      @NonNull
      public String createQuery() {
        // Uses the same nullif(?, 0) rule for id as the banner insert.
        return "INSERT OR REPLACE INTO `sales_hub_banner_valid_until` (`id`,`banner_id`,`valid_until`,`request`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteBanners = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // No WHERE clause, so every banner row is removed.
        final String _query = "DELETE FROM sales_hub_banner";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteValidUntil = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sales_hub_banner_valid_until";
        return _query;
      }
    };
  }

  @Override
  public Object saveBanner(final SalesHubBannerEntity banner, final long validUntil,
      final SalesHubBannerRequest request, final Continuation<? super Unit> continuation) {
    // withTransaction runs the interface's default saveBanner as one suspend transaction. It
    // passes this DAO, so any DAO calls made through it run within that transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return SalesHubBannerDao.DefaultImpls.saveBanner(SalesHubBannerDaoImpl.this, banner, validUntil, request, __cont);
    }, continuation);
  }

  @Override
  public Object insertBanner(final SalesHubBannerEntity banner,
      final Continuation<? super Long> continuation) {
    // Passing true runs the callable as a transactional write through Room's coroutine support.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the row just written.
          final Long _result = __insertAdapterOfSalesHubBannerEntity.insertAndReturnId(banner);
          // The transaction is marked successful only after the insert returns. If the insert
          // throws, endTransaction in finally ends it without committing.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertValidUntil(final SalesHubBannerValidUntilEntity validUntil,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Same pattern as insertBanner, for the validity table.
          final Long _result = __insertAdapterOfSalesHubBannerValidUntilEntity.insertAndReturnId(validUntil);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllBanners(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally. This
        // returns it to the shared holder even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBanners.acquire();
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
          __preparedStmtOfDeleteBanners.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllValidUntil(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, transaction and release order as deleteAllBanners, for the validity table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteValidUntil.acquire();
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
          __preparedStmtOfDeleteValidUntil.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getBannerById(final long id, final Continuation<? super SalesHubBannerEntity> continuation) {
    // The query has one placeholder, so acquire is given an argument count of 1.
    final String _sql = "SELECT * FROM sales_hub_banner WHERE id == (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets the read be cancelled along with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read with no surrounding transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SalesHubBannerEntity>() {
      @Override
      @Nullable
      public SalesHubBannerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "cta_text");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFallbackSalesPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackSalesPageURL");
          final int _cursorIndexOfCountdownDays = CursorUtil.getColumnIndexOrThrow(_cursor, "countdown_days");
          final int _cursorIndexOfBackgroundImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image");
          final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          final int _cursorIndexOfCountdownTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "countdown_title");
          final SalesHubBannerEntity _result;
          // Only the first row is read. With no matching id, the method returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final ZonedDateTime _tmpStartDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartDate);
            }
            // start_date is required. A NULL column, or text the converter parses to null, throws
            // IllegalStateException instead of building an entity.
            final ZonedDateTime _tmp_1 = zonedDateTimeConverter.parseDateTime(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpStartDate = _tmp_1;
            }
            final ZonedDateTime _tmpEndDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEndDate);
            }
            // end_date is allowed to stay null.
            _tmpEndDate = zonedDateTimeConverter.parseDateTime(_tmp_2);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCtaText;
            _tmpCtaText = _cursor.getString(_cursorIndexOfCtaText);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpFallbackSalesPageUrl;
            if (_cursor.isNull(_cursorIndexOfFallbackSalesPageUrl)) {
              _tmpFallbackSalesPageUrl = null;
            } else {
              _tmpFallbackSalesPageUrl = _cursor.getString(_cursorIndexOfFallbackSalesPageUrl);
            }
            final URL _tmpFallbackSalesPageUrl_1;
            // The stored text becomes a URL through urlConverter; a NULL column reaches the
            // converter as null.
            _tmpFallbackSalesPageUrl_1 = urlConverter.stringToUrl(_tmpFallbackSalesPageUrl);
            final int _tmpCountdownDays;
            _tmpCountdownDays = _cursor.getInt(_cursorIndexOfCountdownDays);
            final String _tmpBackgroundImageUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundImageUrl)) {
              _tmpBackgroundImageUrl = null;
            } else {
              _tmpBackgroundImageUrl = _cursor.getString(_cursorIndexOfBackgroundImageUrl);
            }
            final URL _tmpBackgroundImageUrl_1;
            _tmpBackgroundImageUrl_1 = urlConverter.stringToUrl(_tmpBackgroundImageUrl);
            final SalesHubLayout _tmpLayout;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLayout)) {
              _tmp_3 = null;
            } else {
              // A NULL layout column is passed to toLayout as null, not as 0.
              _tmp_3 = _cursor.getInt(_cursorIndexOfLayout);
            }
            _tmpLayout = layoutConverter.toLayout(_tmp_3);
            final String _tmpCountdownTitle;
            if (_cursor.isNull(_cursorIndexOfCountdownTitle)) {
              _tmpCountdownTitle = null;
            } else {
              _tmpCountdownTitle = _cursor.getString(_cursorIndexOfCountdownTitle);
            }
            // Arguments follow the entity constructor's parameter order, which matches the order
            // the columns were read.
            _result = new SalesHubBannerEntity(_tmpId,_tmpStartDate,_tmpEndDate,_tmpTitle,_tmpDescription,_tmpCtaText,_tmpUrl,_tmpFallbackSalesPageUrl_1,_tmpCountdownDays,_tmpBackgroundImageUrl_1,_tmpLayout,_tmpCountdownTitle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both run even when mapping throws. Because the statement acquired outside call is
          // released here, each callable can run only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getValidBanner(final long date, final SalesHubBannerRequest request,
      final Continuation<? super SalesHubBannerValidUntilEntity> continuation) {
    // Matches a row whose valid_until is at or after date and whose stored request text equals the
    // encoded request. For date 1000, rows with valid_until 1000 or 1500 match and 999 does not.
    // LIMIT 1 has no ORDER BY, so which of several matches comes back is not fixed.
    final String _sql = "SELECT * FROM sales_hub_banner_valid_until WHERE valid_until >= (?) AND request == (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // The request is encoded exactly as on insert, so the string equality can hit.
    _statement.bindString(_argIndex, requestConverter.encode(request));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SalesHubBannerValidUntilEntity>() {
      @Override
      @Nullable
      public SalesHubBannerValidUntilEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_id");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_until");
          final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
          final SalesHubBannerValidUntilEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpBannerId;
            if (_cursor.isNull(_cursorIndexOfBannerId)) {
              _tmpBannerId = null;
            } else {
              _tmpBannerId = _cursor.getLong(_cursorIndexOfBannerId);
            }
            final long _tmpValidUntil;
            _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
            final SalesHubBannerRequest _tmpRequest;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRequest);
            // The stored text is decoded back into a request with the same converter that encoded
            // it.
            _tmpRequest = requestConverter.decode(_tmp);
            _result = new SalesHubBannerValidUntilEntity(_tmpId,_tmpBannerId,_tmpValidUntil,_tmpRequest);
          } else {
            // No valid row for this request yields null.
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
   * Returns an empty list, so this DAO lists no required converter instances; all four are created
   * in its own field initialisers.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
