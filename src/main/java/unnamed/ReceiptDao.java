package unnamed;

import androidx.room.Dao;

/**
 * The stored bag tag receipts (receiptsTable). Nothing in the build reads or writes them yet, so
 * the DAO has no queries.
 */
@Dao
public interface ReceiptDao {
}
