/*
 * Room DAO for one protected-path table: insert any number of rows at once, read them all, or
 * delete every row; all calls suspend.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 *  Interface for database access on protected paths
 */
@Dao
public interface ProtectedPathDao {
    @Insert
    @JvmSuppressWildcards
    public suspend fun insertProtectedPaths(vararg data: ProtectedPath)

    @Query("SELECT path FROM protected_path_database")
    public suspend fun getProtectedPaths(): List<ProtectedPath>

    @Query("DELETE FROM protected_path_database")
    public suspend fun clearProtectedPaths()
}
