package com.ba.mobile.common.teamsite.termsandconditions.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.TermsAcceptanceDao
import unnamed.TermsAcceptanceEntity

/**
 * Room database for managing Terms and Conditions acceptance state.
 */
@Database(
    entities = [
        TermsAcceptanceEntity::class
    ],
    version = 1
)
/**
 * Room generates the implementation. Changing TermsAcceptanceEntity's schema requires raising the
 * version above 1.
 */
abstract class TermsAndConditionsAcceptanceDatabase : RoomDatabase() {

    abstract fun acceptanceDao(): TermsAcceptanceDao
}
