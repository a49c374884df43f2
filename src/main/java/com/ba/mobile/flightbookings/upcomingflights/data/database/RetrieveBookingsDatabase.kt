/*
 * Room database with a single entity table, at schema version 3, whose DAO accessor Room
 * implements.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.RetrieveBookingsDao
import unnamed.RetrieveBookingsEntity

/**
 * Changing the entity's columns means raising this version, or Room will not open an existing
 * database.
 */
@Database(entities = [RetrieveBookingsEntity::class], version = 3)
abstract class RetrieveBookingsDatabase : RoomDatabase() {
    abstract fun bookingRecordDao(): RetrieveBookingsDao

}
