/*
 * Declares the Room database for recent searches: one table of CustomerSearchEntity rows, reached
 * through RecentSearchDao.
 */
package com.ba.mobile.selling.recentsearches.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.CustomerSearchEntity
import unnamed.RecentSearchDao
import unnamed.TicketTypeConverter

/**
 * Any schema change to the entity needs a higher version plus a migration or destructive fallback.
 */
@Database(entities = [CustomerSearchEntity::class], version = 2)
@TypeConverters(TicketTypeConverter::class, CustomerSearchJsonListConverter::class)
internal abstract class RecentSearchesDatabase : RoomDatabase() {
    abstract fun recentSearchDao(): RecentSearchDao
}
