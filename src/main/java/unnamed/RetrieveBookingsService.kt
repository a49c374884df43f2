package unnamed

import com.ba.mobile.flightbookings.upcomingflights.data.network.response.RetrieveCustomerBookingsResponse

/**
 * Asks the retrieve-bookings service for the customer's bookings of one timeframe; null when the
 * call fails (CustomerBookingsRepository).
 */
interface RetrieveBookingsService {
    suspend fun getBooking(timeframe: BookingTimeframe): RetrieveCustomerBookingsResponse?
}
