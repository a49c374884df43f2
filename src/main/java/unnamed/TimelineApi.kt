/*
 * Retrofit interface whose suspend call fetches all timeline cards for one booking, with the pnr
 * argument substituted into the path.
 */
package unnamed

import com.ba.mobile.timeline.data.network.response.TimelineResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface TimelineApi {
    @GET("/sc4/baflt-bamsr/rs/v1/bookings/customers/timelinecards;timeLineCardName=All;PNRRef={pnr}")
    suspend fun fetchTimeline(
        @Path("pnr") pnr: String
    ): TimelineResponse
}
