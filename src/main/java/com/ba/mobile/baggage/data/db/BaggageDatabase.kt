/*
 * Room database at schema version 1 whose single entity is BaggageReceiptEntity, with its dao
 * exposed through one abstract getter.
 */
package com.ba.mobile.baggage.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BaggageReceiptDao
import unnamed.BaggageReceiptEntity

@Database(entities = [BaggageReceiptEntity::class], version = 1)
abstract class BaggageDatabase:  RoomDatabase() {
    abstract fun getBaggageDao() : BaggageReceiptDao
}
