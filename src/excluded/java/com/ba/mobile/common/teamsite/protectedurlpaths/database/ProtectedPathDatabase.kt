package com.ba.mobile.common.teamsite.protectedurlpaths.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.PathTypeConverters
import unnamed.ProtectedPathDao
import unnamed.ProtectedPathEntity

/**
 * Room database for storing protected URL paths locally.
 *
 * Version 1 schema contains a single table.
 */
@Database(
    entities = [
        ProtectedPathEntity::class
    ],
    version = 1
)
/**
 * Lets Room store the entity's path fields through PathTypeConverters, for every DAO in this
 * database.
 */
@TypeConverters(PathTypeConverters::class)
abstract class ProtectedPathDatabase : RoomDatabase() {

    abstract fun pathDao(): ProtectedPathDao

    companion object {
        /**
         * Creates a new instance of [ProtectedPathDatabase].
         *
         * Performs the following:
         * 1. Creates a Room database builder with:
         *    - Context for database persistence
         *    - Database class type for instantiation
         *    - Database filename "protected_path_database"
         *
         * @param context Context used to build the database
         * @return The built [ProtectedPathDatabase] instance
         */
        fun create(context: Context): ProtectedPathDatabase {
            // Each call builds a separate instance over the same file, so callers should keep one.
            // Renaming the file leaves previously stored paths unread.
            return Room.databaseBuilder(
                context,
                ProtectedPathDatabase::class.java,
                "protected_path_database"
            ).build()
        }
    }
}
