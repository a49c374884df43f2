package unnamed;

import androidx.room.Dao;

/**
 * The stored bag tag receipts (receiptsTable). Nothing in the app reads or writes them, so
 * the DAO has no queries.
 */
@Dao
public interface ReceiptDao {
}
