/*
 * Fetches bookings and, on full success, saves them and reports through onComplete whether the
 * next flight changed. When the offline-mode flag is on, it also retrieves orders for upcoming
 * bookings into cachedBookings and merges them into the saved set.
 * saveAndCheckBookingsForDisruption runs the disruption check, the legacy save, the merge and the
 * next-flight check in that order. The merge reads what the check stored, so the check must run
 * first.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.BookingSummary
import com.ba.mobile.connect.model.ServerException
import java.util.LinkedList

internal class RefreshAndCheckBookingsForDisruptionImpl(
    private val featureFlags: FeatureFlags,
    private val refreshNextFlightIfChanged: NextFlightIdChecker,
    private val flightsManagerWrapper: FlightsManagerWrapper,
    private val authenticateAndGetBookings: BookingLookup,
    private val saveAllBookingsLegacy: SaveAllBookingsLegacy,
    private val saveAllBookings: SaveAllBookings,
    private val retrieveOrderUseCase: RetrieveOrderUseCase,
    private val retrieveOrderPreferences: RetrieveOrderPreferences,
    private val logger: Logger
) : BookingUiCallback {

    /**
     * Filled by checkBookingsForDisruption and read by mergeAndSaveBookings; it persists across
     * invoke calls.
     */
    private val cachedBookings = mutableListOf<BookingRecord>()

    override suspend fun invoke(
        uiDecoupler: Any,
        onComplete: (Boolean) -> Unit
    ): BookingUiCallback.BookingResult {
        // onComplete is called only on the two paths that return Completed; error and unknown
        // results return without calling it.
        return when (val result = authenticateAndGetBookings.fetchBookingResult()) {
            is BookingLookup.BookingLookupResult.BookingErrorResult -> BookingUiCallback.BookingResult.BookingError(result.reason)
            is BookingLookup.BookingLookupResult.SuccessBookingResult -> {
                saveAndCheckBookingsForDisruption(result, uiDecoupler, onComplete)
            }

            is BookingLookup.BookingLookupResult.SuccessButBookingErrorResult -> {
                // The lookup succeeded but carried a booking error: nothing is saved and the
                // callback reports no change.
                onComplete(false)
                BookingUiCallback.BookingResult.Completed
            }

            is BookingLookup.BookingLookupResult.UnknownBookingResult -> BookingUiCallback.BookingResult.ServiceError(
                result.getErrorDetails(),
                result.getErrorMessage()
            )
        }
    }

    private suspend fun checkBookingsForDisruption(bookingRecords: List<BookingRecord>) {
        if (!featureFlags.isOfflineMode) return
        val localBookingReferences = bookingRecords.mapNotNull { it.bookingReference?.referenceID }
        // With an empty list nothing is fetched, and cachedBookings keeps whatever an earlier call
        // left in it.
        if (bookingRecords.isNotEmpty()) {
            try {
                cachedBookings.clear()
                // On failure, the first local booking stands in for the order and the rest for the remaining orders
                cachedBookings.addAll(
                    try {
                        retrieveOrderUseCase.fetchOrder(localBookingReferences).bookingRecords
                    } catch (e: Exception) {
                        // The list was ordered by sortUpcomingBookings, so this is the first
                        // record after sorting with SegmentDepartureComparator.
                        listOf(bookingRecords.first())
                    }
                )
                cachedBookings.addAll(
                    try {
                        retrieveOrderUseCase.fetchAllOrders(localBookingReferences).bookingRecords
                    } catch (e: Exception) {
                        bookingRecords.drop(1)
                    }
                )
                retrieveOrderPreferences.update(false)
            } catch (e: ServerException) {
                logger.log(e)
            }
        }
    }

    private suspend fun mergeAndSaveBookings(originalBookingRecords: List<BookingRecord>) {
        if (!featureFlags.isOfflineMode) return
        // Matched cached records are changed in place; cached records whose reference ID has no
        // original keep their own customerRole.
        cachedBookings.forEach { cachedBooking ->
            // Take the role from the matching original booking record
            val referenceId = cachedBooking.bookingReference?.referenceID
            val bookingRecord = originalBookingRecords.firstOrNull {
                it.bookingReference?.referenceID == referenceId
            }
            if (bookingRecord != null) {
                cachedBooking.customerRole = bookingRecord.customerRole
            }
        }
        // Filter to remove duplicated references
        val bookingsToSave = (cachedBookings + originalBookingRecords).distinctBy { it.bookingReference?.referenceID }
        saveAllBookings.save(BookingSummary(bookingRecords = bookingsToSave as ArrayList<BookingRecord>))
    }

    private fun sortUpcomingBookings(bookingRecords: List<BookingRecord>): List<BookingRecord> {
        // Records whose first flight segment is null, or is past according to
        // BookingManager.isPast, are dropped before sorting.
        return LinkedList<BookingRecord>().apply {
            bookingRecords.map { it to it.firstFlightSegment }.forEach { (record, segment) ->
                segment?.let { if (!BookingManager.isPast(segment)) add(record) }
            }
            sortWith(BookingManager.getInstance().SegmentDepartureComparator())
        }
    }

    private suspend fun saveAndCheckBookingsForDisruption(
        result: BookingLookup.BookingLookupResult.SuccessBookingResult,
        uiDecoupler: Any?,
        onComplete: (Boolean) -> Unit
    ): BookingUiCallback.BookingResult {
        // Read before any booking is saved, so shouldRefresh receives the segment that was current
        // before this refresh.
        val segmentId = flightsManagerWrapper.currentSegment()?.segmentId
        val bookingRecords = result.bookingResponse.bookingSummary.bookingRecords
        // Only upcoming bookings are checked, but the merge below receives the full unsorted list,
        // past bookings included.
        checkBookingsForDisruption(sortUpcomingBookings(bookingRecords.toList()))
        saveAllBookingsLegacy.save(result.serverCallHelper)
        mergeAndSaveBookings(result.bookingResponse.bookingSummary.bookingRecords)
        val isChanged = refreshNextFlightIfChanged.shouldRefresh(uiDecoupler, segmentId)
        onComplete(isChanged)
        return BookingUiCallback.BookingResult.Completed
    }
}
