/*
 * Declares the Room database with two DAO accessors; AppDatabase_Impl supplies the schema, the
 * open helper and the DAO instances.
 */
package com.ba.mobile.core.room;

import androidx.room.RoomDatabase;

import unnamed.DigitalBagTagItemDao;
import unnamed.ReceiptDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract DigitalBagTagItemDao getDigitalBagTagItemDao();
    public abstract ReceiptDao getReceiptDao();
}
