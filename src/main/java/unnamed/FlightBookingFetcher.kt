package unnamed

/**
 * Suspending contract that turns a FlightBooking into an ApiResponse.
 */
interface FlightBookingFetcher {
    suspend fun fetchBooking(flightBooking: FlightBooking): ApiResponse
}
