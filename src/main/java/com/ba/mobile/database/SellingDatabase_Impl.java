/*
 * Keeps the sales hub banner cache on the device: createOpenHelper gives Room a delegate that
 * creates, drops and opens the two tables, and salesHubBannerDao serves one DAO built on first
 * use. The two table names recur in createAllTables, dropAllTables, createInvalidationTracker and
 * clearAllTables, so a table change must be made in all four.
 */
package com.ba.mobile.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ba.mobile.saleshub.banner.data.database.SalesHubBannerDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SalesHubBannerDaoImpl;

/**
 * Room's implementation of SellingDatabase, written by hand in the shape Room generates (this build
 * runs no annotation processor): creates the cached sales hub banner's two tables and hands out
 * SalesHubBannerDaoImpl.
 */
public final class SellingDatabase_Impl extends SellingDatabase {

    /**
     * Passed as both the identity hash and the legacy hash, which RoomOpenHelper checks against
     * the hash stored in the file when it opens.
     */
    private static final String IDENTITY_HASH = "selling_database-v4";

    private volatile SalesHubBannerDao salesHubBannerDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 4. When the file's version differs, RoomOpenHelper applies the migrations
        // in config or, where config allows, drops and recreates the tables through the methods
        // below.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // The columns of SalesHubBannerEntity and SalesHubBannerValidUntilEntity, NOT NULL where the field is.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sales_hub_banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`start_date` TEXT NOT NULL, `end_date` TEXT, `title` TEXT NOT NULL, `description` TEXT, "
                        + "`cta_text` TEXT NOT NULL, `url` TEXT, `fallbackSalesPageURL` TEXT, `countdown_days` INTEGER NOT NULL, "
                        + "`background_image` TEXT, `layout` INTEGER, `countdown_title` TEXT)");
                // banner_id is nullable and has no foreign key, so SQLite neither ties a row here
                // to a banner nor deletes it with one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sales_hub_banner_valid_until` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`banner_id` INTEGER, `valid_until` INTEGER NOT NULL, `request` TEXT NOT NULL)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sales_hub_banner`");
                db.execSQL("DROP TABLE IF EXISTS `sales_hub_banner_valid_until`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views. The two names must match the created tables so that observers
        // of those tables hear of writes to them.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
                "sales_hub_banner", "sales_hub_banner_valid_until");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless config allows main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The deletes commit together: if one throws, setTransactionSuccessful is skipped and
        // endTransaction rolls both back. DELETE keeps SQLite's AUTOINCREMENT counters, so new ids
        // continue after the cleared ones.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `sales_hub_banner`");
            db.execSQL("DELETE FROM `sales_hub_banner_valid_until`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.singletonMap(SalesHubBannerDao.class, SalesHubBannerDaoImpl.getRequiredConverters());
    }

    @Override
    public SalesHubBannerDao salesHubBannerDao() {
        // Double-checked locking on this database. The volatile field lets later calls skip the
        // lock, and all callers share one DAO.
        if (salesHubBannerDao == null) {
            synchronized (this) {
                if (salesHubBannerDao == null) {
                    salesHubBannerDao = new SalesHubBannerDaoImpl(this);
                }
            }
        }
        return salesHubBannerDao;
    }
}
