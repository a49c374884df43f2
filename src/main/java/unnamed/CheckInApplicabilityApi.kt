/*
 * Retrofit interface that posts an online check-in request and suspends until the applicability
 * response arrives; the url argument fills the newServiceGroup path segment.
 */
package unnamed

import com.ba.mobile.flightbookings.checkin.network.request.OnlineCheckInRequest
import com.ba.mobile.flightbookings.checkin.network.response.OnlineCheckInApplicabilityResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CheckInApplicabilityApi {
    @Authenticated
    @POST("/sc4/{newServiceGroup}/rs/v1/checkinapplicabilities")
    @ServiceCall
    suspend fun fetchCheckInApplicability(
        @Path("newServiceGroup") url: String,
        @Body body: OnlineCheckInRequest
    ): OnlineCheckInApplicabilityResponse
}
