package com.ba.mobile;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for SQLCipher's open helper factory: SQLCipher's native library ships for Android
 * devices only, so on this host the app's encrypted Room databases (the customer's bookings) open
 * through the platform's SQLite (Robolectric's) instead, with the same schema and queries. A test
 * uses it with {@code @Config(shadows = SqlCipherStandIn.class)} and
 * {@code instrumentedPackages = "net.zetetic.database.sqlcipher"}; the app's code is unchanged.
 */
@Implements(SupportOpenHelperFactory.class)
public class SqlCipherStandIn {

    @Implementation
    protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
