package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CountdownDao {
    /**
     * A row whose primary key already exists is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(baggageStatusEntity: BaggageStatusEntity)

    /**
     * Returns null when no row has this pnr. In deleteExpired, rows exactly at the cut-off are
     * kept.
     */
    @Query("SELECT * FROM baggage_status WHERE pnr == (:pnr)")
    suspend fun findByPnr(pnr: String): BaggageStatusEntity?

    /**
     * @param timestampOfExpiryCutOff all entries which are older than this timestamp will be deleted.
     */
    @Query("DELETE FROM baggage_status WHERE timestamp < (:timestampOfExpiryCutOff)")
    suspend fun deleteExpired(timestampOfExpiryCutOff: Long)
}
