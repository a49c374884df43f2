package unnamed

import android.content.Context
import androidx.room.Room
import com.ba.mobile.selling.recentsearches.data.database.RecentSearchesDatabase
import com.ba.mobile.selling.recentsearches.data.database.CustomerSearchJsonListConverter
import com.google.gson.Gson

/** Provides the local recent searches database; its stored search lists are JSON written with the given Gson. */
internal object RecentSearchesDataModule {
    fun provideRecentSearchesDatabase(appContext: Context, gson: Gson): RecentSearchesDatabase =
        Room.databaseBuilder(appContext, RecentSearchesDatabase::class.java, "recent-searches-db")
            .addTypeConverter(CustomerSearchJsonListConverter(gson))
            .build()
}
