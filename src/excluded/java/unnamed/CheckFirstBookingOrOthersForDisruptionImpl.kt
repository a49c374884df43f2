package unnamed

import com.ba.mobile.connect.model.ServerException

class CheckFirstBookingOrOthersForDisruptionImpl(
    private val refreshNextFlightIfChanged: NextFlightIdChecker,
    private val flightsManagerWrapper: FlightsManagerWrapper,
    private val bookingsManagerWrapper: BookingRecordRepository,
    private val saveAllBookings: SaveAllBookings,
    private val retrieveOrderUseCase: RetrieveOrderUseCase,
    private val retrieveOrderPreferences: RetrieveOrderPreferences,
    private val logger: Logger
) : BookingCheckHandler {

    override suspend fun invoke(uiDecoupler: Any, checkForFirstBookingOnly: Boolean, onComplete: () -> Unit) {
        // Read before the bookings are saved, so shouldRefresh can compare the old next flight
        // with the new one.
        val oldNextFlightId = flightsManagerWrapper.getNextFlight()?.segmentId
        val ordersToRetrieve = bookingsManagerWrapper.getBookingRecords().mapNotNull { it.getBookingReference()?.referenceID }

        if (ordersToRetrieve.isNotEmpty()) {
            try {
                val orderResponse =
                    if (checkForFirstBookingOnly) {
                        retrieveOrderUseCase.retrieveFirst(ordersToRetrieve)
                    } else {
                        retrieveOrderUseCase.retrieveAll(ordersToRetrieve)
                    }

                // Carry the customer role over from the cached copy of each booking.
                orderResponse.getBookingRecords().forEach { updatedFlight ->
                    val currentReferenceID = updatedFlight.getBookingReference()?.referenceID
                    val bookingRecord = bookingsManagerWrapper.getCachedBookingRecords().firstOrNull {
                        it.getBookingReference()?.referenceID == currentReferenceID
                    }
                    bookingRecord?.let { updatedFlight.customerRole = it.customerRole }
                }

                // Fresh records come first, so distinctBy keeps the fresh copy over the cached one
                // for the same reference. All records with a null reference collapse into the
                // first of them.
                val updatedBookings = orderResponse.getBookingRecords() + bookingsManagerWrapper.getCachedBookingRecords()

                orderResponse.setBookingRecords(updatedBookings.distinctBy { it.getBookingReference()?.referenceID })

                saveAllBookings.save(orderResponse)
                // This is cleared only after a successful save. A ServerException leaves it set,
                // and any other exception skips the refresh and onComplete.
                retrieveOrderPreferences.setRetrieveOrdersPending(false)

            } catch (serverEx: ServerException) {
                logger.logException(serverEx)
            }
        }

        // This runs even when there were no references or the request failed.
        refreshNextFlightIfChanged.shouldRefresh(uiDecoupler, oldNextFlightId)
        onComplete.invoke()
    }
}
