/*
 * Declares the Room database that stores sales hub banners and their validity records at schema
 * version 4. The listed converters let Room persist URLs, ZonedDateTime values, banner requests
 * and layouts as columns. Callers reach the tables only through salesHubBannerDao.
 */
package com.ba.mobile.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ba.mobile.saleshub.banner.data.database.SalesHubBannerDao
import unnamed.SalesHubBannerEntity
import unnamed.SalesHubBannerRequestConverter
import unnamed.SalesHubBannerValidUntilEntity
import unnamed.SalesHubLayoutConverter
import unnamed.UrlConverter
import unnamed.ZonedDateTimeConverter

@Database(
    entities = [
        SalesHubBannerEntity::class, SalesHubBannerValidUntilEntity::class
    ],
    version = 4
)
@TypeConverters(
    UrlConverter::class,
    ZonedDateTimeConverter::class,
    SalesHubBannerRequestConverter::class,
    SalesHubLayoutConverter::class
)
abstract class SellingDatabase : RoomDatabase() {
    abstract fun salesHubBannerDao(): SalesHubBannerDao
}
