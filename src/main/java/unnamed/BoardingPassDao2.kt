/*
 * Room data-access interface for the boarding_pass table; each query runs as a suspending call.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BoardingPassDao2 {
    /**
     * REPLACE makes insert an upsert: a row that clashes on a unique key is removed and the new
     * row is written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(boardingPass: BoardingPassEntity)

    @Query("SELECT * FROM boarding_pass WHERE `key` == (:key)")
    suspend fun getByKey(key: String): BoardingPassEntity?

    @Query("SELECT * FROM boarding_pass")
    suspend fun getAllBoardingPasses(): List<BoardingPassEntity>

    @Query("DELETE FROM boarding_pass")
    suspend fun deleteAll()

    /**
     * The strict comparison keeps rows whose timestamp equals the cutoff.
     */
    @Query("DELETE FROM boarding_pass WHERE timestamp < (:timestampOfExpiryCutOff)")
    suspend fun deleteExpired(timestampOfExpiryCutOff: Long)
}
