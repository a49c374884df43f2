package unnamed

/**
 * The baggage service's calls as BaggageRepositoryImpl makes them: the receipt (the flight's checked bags) and the
 * bags' statuses, both for one flight key.
 */
class BaggageNetworkService(private val api: BaggageApi) {

    suspend fun getFlightDetails(flightKey: String): BaggageReceipt = api.fetchBaggageReceipt(flightKey).toBaggageReceipt()

    suspend fun getBaggageStatus(bookingReference: String): BaggageStatus =
        api.fetchBaggageStatus(bookingReference).toBaggageStatus()
}
