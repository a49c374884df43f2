package unnamed

/**
 * Paid-seat availability per booking reference and flight. forceRefresh skips any cached answer.
 */
interface PaidSeatAvailabilityRepository {
    suspend fun getPaidSeatAvailability(
        bookingReference: String,
        flightId: String,
        forceRefresh: Boolean = false,
    ): PaidSeatAvailability
}
