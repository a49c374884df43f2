/*
 * Room database with the single TimelineEntity table at schema version 1, exposing it through
 * timelineDao.
 */
package com.ba.mobile.timeline.db

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.TimelineDao
import unnamed.TimelineEntity

@Database(entities = [TimelineEntity::class], version = 1)
abstract class TimelineDatabase : RoomDatabase() {
    abstract fun timelineDao(): TimelineDao
}
