/*
 * Room database, at schema version 1, that stores TermsAndConditionsAcceptance rows and exposes
 * their DAO, with no cached-instance helper.
 */
package com.ba.mobile.common.remoteconfig.termsandconditions.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.TermsAndConditionsAcceptance
import unnamed.TermsAndConditionsDao

@Database(entities = [TermsAndConditionsAcceptance::class], version = 1)
abstract class TermsAndConditionsAcceptanceDatabase: RoomDatabase() {
    abstract fun getTermsAndConditionsDao(): TermsAndConditionsDao
}
