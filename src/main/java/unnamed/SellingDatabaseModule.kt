package unnamed

import android.content.Context
import androidx.room.Room
import com.ba.mobile.database.SellingDatabase
import com.ba.mobile.saleshub.banner.data.database.SalesHubBannerDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger module that provides the Room selling database as a singleton, the banner DAO from that
 * same instance, and a cleaner that empties every table.
 */
@Module
abstract class SellingDatabaseModule {
    companion object {
        @Provides
        fun provideClearTablesTask(sellingDatabase: SellingDatabase): DatabaseCleaner {
            // Not scoped, so each injection gets a new cleaner, but each one wraps the singleton
            // database.
            return DatabaseCleaner { sellingDatabase.clearAllTables() }
        }

        @Provides
        @Singleton
        fun provideSellingDatabase(context: Context): SellingDatabase {
            return Room.databaseBuilder(
                context,
                SellingDatabase::class.java,
                "selling_database"
            )
                .fallbackToDestructiveMigration()
                .build()
        }

        @Provides
        @Singleton
        fun provideSellingDao(database: SellingDatabase): SalesHubBannerDao {
            return database.salesHubBannerDao()
        }
    }
}
