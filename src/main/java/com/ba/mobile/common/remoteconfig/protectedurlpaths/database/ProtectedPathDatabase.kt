/*
 * Room database that stores ProtectedPath rows, converting fields through UriTypeConverters, and
 * hands out their DAO. The companion caches a single instance per process, which getInstance
 * builds lazily with double-checked locking.
 */
package com.ba.mobile.common.remoteconfig.protectedurlpaths.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.ProtectedPath
import unnamed.ProtectedPathDao
import unnamed.UriTypeConverters

@Database(entities = [ProtectedPath::class], version = 1)
@TypeConverters(UriTypeConverters::class)
abstract class ProtectedPathDatabase: RoomDatabase() {
    abstract fun getProtectedPathDao(): ProtectedPathDao

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees an instance that another thread
         * stored inside it.
         */
        @Volatile
        private var instance: ProtectedPathDatabase? = null

        /**
         * Builds a fresh database on every call and never sets instance, so callers who want the
         * shared one must use getInstance.
         */
        fun create(context: Context): ProtectedPathDatabase {
            return Room.databaseBuilder(context, ProtectedPathDatabase::class.java, "protected_path_database").build()
        }

        /** The one database of the process, built on first use. */
        fun getInstance(context: Context): ProtectedPathDatabase =
            instance ?: synchronized(this) { instance ?: create(context.applicationContext).also { instance = it } }
    }
}
