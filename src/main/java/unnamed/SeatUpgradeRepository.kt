package unnamed

/**
 * Looks up the upgrade offer for one flight of a booking; null when the flight has none.
 */
interface SeatUpgradeRepository {
    suspend fun getSeatUpgrade(bookingReference: String, flightId: String): SeatUpgradeResult?
}
