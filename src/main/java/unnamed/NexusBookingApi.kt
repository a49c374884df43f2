/*
 * Retrofit service with a single suspending POST that sends a NexusBookingRequest as the body and
 * returns the converted response.
 */
package unnamed

import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingRequest
import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NexusBookingApi {

    @POST(value = "/sc4/baflt-bamsr/rs/v1/bookings/determinenexus")
    suspend fun determineNexus(@Body request: NexusBookingRequest): NexusBookingResponse
}
