package unnamed;

import androidx.room.Dao;

/**
 * The cached timeline cards (timelineCardTable). Nothing in the build reads or writes them, so the
 * DAO has no queries.
 */
@Dao
public interface TimelineDao {
}
