package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** The boarding_pass_pdf table: downloaded boarding pass PDFs by key. */
@Dao
interface BoardingPassDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(boardingPassPdf: BoardingPassPdfEntity)

    @Query("SELECT * FROM boarding_pass_pdf WHERE `key` == (:key)")
    suspend fun getByKey(key: String): BoardingPassPdfEntity?
}
