package unnamed

/**
 * The customer's bookings from the retrieve-bookings service, upcoming or past; null when none
 * could be had. NextBookingRepositoryImpl reads them when the retrieve path is switched on.
 */
interface RetrieveBookingsRepository {
    suspend fun retrieveUpcomingBookings(forceRefresh: Boolean = false): RetrievedCustomerBookings?

    suspend fun retrievePastBookings(): RetrievedCustomerBookings?
}
