package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of {@link TimelineDao}, which has no queries.
 */
public final class TimelineDao_Impl implements TimelineDao {
    public final RoomDatabase __db;

    public TimelineDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
    }

    /** The DAO needs no type converters. */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
