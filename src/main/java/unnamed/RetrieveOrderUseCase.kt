package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

/**
 * Fetches the orders of the customer's bookings from the retrieve-order service: the first
 * booking's, or the other bookings' (RetrieveOrderUseCaseImpl). fetchOrder and fetchAllOrders
 * are the names RefreshAndCheckBookingsForDisruptionImpl gives the two.
 */
interface RetrieveOrderUseCase {
    /** The order of the first of the references. */
    suspend fun retrieveFirst(bookingReferences: List<String>): BookingSummary

    /** The orders of the references after the first. */
    suspend fun retrieveAll(bookingReferences: List<String>): BookingSummary

    suspend fun fetchOrder(bookingReferences: List<String>): BookingSummary = retrieveFirst(bookingReferences)

    suspend fun fetchAllOrders(bookingReferences: List<String>): BookingSummary = retrieveAll(bookingReferences)
}
