package unnamed

/**
 * The customer's retrieved bookings kept on the device, one entry per timeframe, with the time
 * they were saved (RetrieveBookingsDatabaseServiceImpl).
 */
interface BookingsDatabaseService {
    suspend fun getRetrievedBookingsOrNull(bookingType: BookingTimeframe): CachedValue<RetrievedCustomerBookings>?

    suspend fun saveRetrievedBookings(
        retrievedCustomerBookings: RetrievedCustomerBookings,
        bookingType: BookingTimeframe,
    )
}
