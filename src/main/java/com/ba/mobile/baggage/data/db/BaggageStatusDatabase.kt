/*
 * Room database at schema version 1 holding BaggageStatusEntity rows, reached through the
 * CountdownDao returned by its one abstract getter.
 */
package com.ba.mobile.baggage.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BaggageStatusEntity
import unnamed.CountdownDao

@Database(entities = [BaggageStatusEntity::class], version = 1)
abstract class BaggageStatusDatabase: RoomDatabase() {
    abstract fun getBaggageStatusDao(): CountdownDao
}
