/*
 * Declares a Room database over the boarding-pass and boarding-pass PDF tables and exposes two
 * DAOs; Room generates the implementation, and any entity schema change requires raising the
 * version.
 */
package com.ba.mobile.flightbookings.boardingpass.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BoardingPassDao
import unnamed.BoardingPassEntity
import unnamed.BoardingPassPdfEntity
import unnamed.BoardingPassDao2

@Database(
    entities = [BoardingPassEntity::class, BoardingPassPdfEntity::class],
    version = 6,
)
abstract class BoardingPassDatabase : RoomDatabase() {
    abstract fun getBoardingPassDetailsDao(): BoardingPassDao
    abstract fun getBoardingPassDao(): BoardingPassDao2
}
