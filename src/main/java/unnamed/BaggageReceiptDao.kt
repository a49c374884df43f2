/*
 * Room data access for baggage receipt rows: look up one row by pnr, insert with replace on
 * conflict, and delete rows older than a cutoff.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BaggageReceiptDao {

    @Query("SELECT * FROM baggage_receipt WHERE pnr == (:pnr)")
    suspend fun findByPnr(pnr: String): BaggageReceiptEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(baggageReceiptEntity: BaggageReceiptEntity)

    /**
     * The comparison is strict, so a row whose timestamp equals the cutoff is kept.
     */
    @Query("DELETE FROM baggage_receipt WHERE timestamp < (:timestampOfExpiryCutOff)")
    suspend fun deleteExpired(timestampOfExpiryCutOff: Long)

}
