/*
 * Factory functions that build the boarding-pass Room database, its two DAOs, Retrofit APIs, an
 * HTTP client and a cleaner. The DAO and cleaner factories take the database returned by
 * provideDatabase.
 */
package unnamed

import okhttp3.OkHttpClient
import android.content.Context
import androidx.room.Room
import com.ba.mobile.flightbookings.boardingpass.data.database.BoardingPassDatabase
import retrofit2.Retrofit

abstract class BoardingPassModule {

    companion object {

        fun provideDatabaseClearer(database: BoardingPassDatabase): DatabaseCleaner {
            // When invoked, the returned cleaner wipes every table of the given database via
            // clearAllTables.
            return DatabaseCleaner { database.clearAllTables() }
        }

        fun provideBookingDao(database: BoardingPassDatabase): BoardingPassDao2 {
            return database.getBoardingPassDao()
        }

        fun createBoardingPassApi(
            retrofit: Retrofit
        ): BoardingPassApi {
            return retrofit.create(BoardingPassApi::class.java)
        }

        fun provideDatabase(context: Context): BoardingPassDatabase {
            return Room.databaseBuilder(
                context,
                BoardingPassDatabase::class.java,
                "boarding_pass_database"
            )
                .fallbackToDestructiveMigration()
                .build()
        }

        fun provideProfileDao(database: BoardingPassDatabase): BoardingPassDao {
            return database.getBoardingPassDetailsDao()
        }

        fun createProfileApi(
            retrofit: Retrofit
        ): MemberApi {
            return retrofit.create(MemberApi::class.java)
        }

        /**
         * Only builds the given builder, so any interceptors or timeouts must already be set on
         * it.
         */
        fun buildClient(builder: OkHttpClient.Builder): OkHttpClient {
            return builder.build()
        }
    }
}
