package unnamed

import com.ba.mobile.flightbookings.upcomingflights.data.network.request.BookingTypeRequest
import com.ba.mobile.flightbookings.upcomingflights.data.network.response.RetrieveCustomerBookingsResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the retrieve-bookings call: the customer's bookings of one timeframe
 * (CustomerBookingsRepository, RetrieveBookingsModule.provideRetrieveBookingsApi).
 */
interface RetrieveBookingsApi {
    @POST("/sc4/baflt-bamsr/rs/v1/bookings/retrieve")
    suspend fun retrieveBookings(
        @Query("newMmb") newMmb: Boolean,
        @Body requestBody: BookingTypeRequest,
    ): RetrieveCustomerBookingsResponse?
}
