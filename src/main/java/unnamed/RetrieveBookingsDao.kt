/*
 * Room DAO for cached booking results keyed by bookingType; inserting replaces any row it
 * conflicts with.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RetrieveBookingsDao {

    /**
     * Returns null when no row exists for that bookingType.
     */
    @Query("SELECT * FROM retrieve_bookings WHERE bookingType == (:bookingType)")
    suspend fun findByBookingType(bookingType: BookingTimeframe): RetrieveBookingsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRetrieveBookings(retrieveBookingsEntity: RetrieveBookingsEntity)
}
