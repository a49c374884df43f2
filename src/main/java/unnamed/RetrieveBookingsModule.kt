package unnamed

import android.content.Context
import androidx.room.Room
import com.ba.mobile.flightbookings.upcomingflights.data.database.RetrieveBookingsDatabase
import java.security.Key
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import retrofit2.Retrofit

abstract class RetrieveBookingsModule {

    companion object {
        /**
         * The key goes first, and with it the member's token that it encrypts, so the loads the
         * empty tables set off cannot fetch the member's bookings again (the open file keeps its
         * passphrase for the clear).
         */
        fun clearDatabase(database: RetrieveBookingsDatabase) {
            KeystoreKeyManager.deleteSecretKey()
            database.clearAllTables()
        }

        fun provideRetrieveBookingsApi(retrofit: Retrofit): RetrieveBookingsApi {
            return retrofit.create(RetrieveBookingsApi::class.java)
        }

        fun provideRetrieveBookingsDao(database: RetrieveBookingsDatabase): RetrieveBookingsDao {
            return database.bookingRecordDao()
        }

        /**
         * The file is encrypted with the key's raw bytes, so the file and the keystore key must
         * stay paired: a file left from a deleted key is deleted before a new key is made. A null
         * key passes a null passphrase.
         */
        fun provideDatabase(context: Context): RetrieveBookingsDatabase {
            val passPhrase: Key? = KeystoreKeyManager.getOrCreateSecretKey { context.deleteDatabase("retrieve_bookings") }
            val factory = SupportOpenHelperFactory(passPhrase?.encoded)
            return Room.databaseBuilder(
                context,
                RetrieveBookingsDatabase::class.java,
                "retrieve_bookings"
            )
                .openHelperFactory(factory)
                .fallbackToDestructiveMigration()
                .build()
        }

        fun provideClearer(retrieveBookingsDatabase: RetrieveBookingsDatabase): DatabaseCleaner {
            return DatabaseCleaner {
                clearDatabase(
                    retrieveBookingsDatabase
                )
            }
        }
    }
}
