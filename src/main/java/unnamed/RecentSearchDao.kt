/*
 * Room DAO that saves and reads back the recent-searches entity.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentSearch(entity: CustomerSearchEntity): Long

    /**
     * Reads only the row with id 1; returns null when that row is absent.
     */
    @Query("SELECT * FROM recent_searches WHERE id == 1")
    suspend fun getRecentSearches(): CustomerSearchEntity?
}
