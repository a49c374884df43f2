package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

/**
 * Fetches orders through the retrieve-order repository and turns them into the app's booking
 * records. The cache is skipped while the preferences ask for it; the callers clear that flag
 * once the bookings are saved.
 */
class RetrieveOrderUseCaseImpl(
    private val retrieveOrderRepository: BookingRepository2,
    private val retrieveOrderPreferences: RetrieveOrderPreferences
) : RetrieveOrderUseCase {

    override suspend fun retrieveFirst(bookingReferences: List<String>): BookingSummary =
        retrieve(bookingReferences.take(1))

    override suspend fun retrieveAll(bookingReferences: List<String>): BookingSummary =
        retrieve(bookingReferences.drop(1))

    private suspend fun retrieve(bookingReferences: List<String>): BookingSummary {
        // With no reference there is nothing to ask the service for.
        if (bookingReferences.isEmpty()) return BookingSummary()
        val orders = retrieveOrderRepository.retrieveBookings(
            bookingReferences,
            retrieveOrderPreferences.shouldIgnoreCache()
        )
        return BookingSummary(ArrayList(orders.bookingRecords.map { BookingRecordMapper.mapToBookingRecord(it) }))
    }
}
