/*
 * Refreshes stored bookings from the order service, then checks whether the next flight changed,
 * then signals completion. It records the current next-flight segment id and gathers the reference
 * ids of all booking records. If there are any, it fetches either the first order or all orders,
 * copies customer roles over from cached records, merges the result with the cache, saves it and
 * clears the pending-retrieval flag. A ServerException is logged and skipped, so the next-flight
 * check and onComplete still run.
 */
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

    override suspend fun checkFirstBooking(uiDecoupler: Any?, checkForFirstBookingOnly: Boolean, onComplete: () -> Unit) {
        // Read before any saving, so shouldRefresh compares against the next flight as it was
        // before this refresh.
        val oldNextFlightId = flightsManagerWrapper.getNextFlight()?.segmentId
        val ordersToRetrieve = bookingsManagerWrapper.getBookingRecords().mapNotNull { it.bookingReference?.referenceID }

        if (ordersToRetrieve.isNotEmpty()) {
            try {
                val orderResponse =
                    if (checkForFirstBookingOnly) {
                        retrieveOrderUseCase.retrieveFirst(ordersToRetrieve)
                    } else {
                        retrieveOrderUseCase.retrieveAll(ordersToRetrieve)
                    }

                // Carry the customer role over from the cached copy of each booking.
                orderResponse.bookingRecords.forEach { updatedFlight ->
                    val currentReferenceID = updatedFlight.bookingReference?.referenceID
                    val bookingRecord = bookingsManagerWrapper.getCachedBookingRecords().firstOrNull {
                        it.bookingReference?.referenceID == currentReferenceID
                    }
                    bookingRecord?.let { updatedFlight.customerRole = it.customerRole }
                }

                val updatedBookings = orderResponse.bookingRecords + bookingsManagerWrapper.getCachedBookingRecords()

                // distinctBy keeps the first occurrence, so a fetched record beats a cached one:
                // fetched A plus cached A and B gives fetched A, then cached B.
                orderResponse.bookingRecords = ArrayList(updatedBookings.distinctBy { it.bookingReference?.referenceID })

                saveAllBookings.save(orderResponse)
                // Reached only when save returns normally; exceptions other than ServerException
                // escape, skipping the refresh check and onComplete.
                retrieveOrderPreferences.setRetrieveOrdersPending(false)

            } catch (serverEx: ServerException) {
                logger.logException(serverEx)
            }
        }

        refreshNextFlightIfChanged.shouldRefresh(uiDecoupler, oldNextFlightId)
        onComplete.invoke()
    }
}
