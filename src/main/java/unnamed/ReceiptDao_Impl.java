package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * Room implementation of {@link ReceiptDao}, which has no queries.
 */
public final class ReceiptDao_Impl implements ReceiptDao {
    public final RoomDatabase __db;

    public ReceiptDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
    }
}
