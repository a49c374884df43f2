package unnamed

/**
 * Asks the upgrade applicability and price service about one booking; the flight id picks the booking's passenger.
 */
interface SeatUpgradeNetworkService {
    suspend fun getSeatUpgrade(bookingReference: String, flightId: String): SeatUpgradeSoapResponse.Envelope
}
