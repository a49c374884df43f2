package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The linked digital bag tags (digitalBagTagItemTable). Calls block, so they run off the main
 * thread.
 */
@Dao
public interface DigitalBagTagItemDao {

    @Query("SELECT * FROM digitalBagTagItemTable ORDER BY lastItemUpdated")
    List<BagTagItem> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void replace(BagTagItem item);

    @Delete
    void delete(BagTagItem item);

    @Query("DELETE FROM digitalBagTagItemTable")
    void clear();

    @Query("UPDATE digitalBagTagItemTable SET lastTagWrite = :time WHERE gapAddress = :gapAddress")
    void setLastTagWrite(String gapAddress, long time);
}
