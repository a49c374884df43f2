/*
 * Room DAO for routesTable. replaceAllRoutes clears the table and inserts the new routes in one
 * transaction. getAllRoutes streams the rows as a Flowable.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable

@Dao
abstract class RoutesDao {

    @Transaction
    open fun replaceAllRoutes(vararg routes: AirportSummary) {
        // Deletes first so routes missing from the new set disappear. The transaction commits this
        // together with the insert.
        deleteAll()
        insertRoutes(*routes)
    }

    @Query("DELETE FROM routesTable")
    abstract fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRoutes(vararg routes: AirportSummary)

    @Query("SELECT * FROM routesTable")
    abstract fun getAllRoutes(): Flowable<List<AirportSummary>>

    @Query("SELECT COUNT(id) FROM routesTable")
    abstract fun countRoutes(): Int
}
