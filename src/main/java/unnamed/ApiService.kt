package unnamed

import com.ba.mobile.selling.availability.data.network.request.AvailabilityRequest
import com.ba.mobile.selling.availability.data.network.response.AvailabilityResponse
import java.net.URI
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The flight availability service that AvailabilityNetworkServiceImpl calls: a search for the
 * requested journeys, or the next segment's search at the link that a chosen cabin gives. The
 * search keys, the channel and the visit host travel as headers.
 */
interface ApiService {

    @POST("sc4/baflt-mavl/rs/v1/availabilities")
    suspend fun searchAvailability(
        @Body body: AvailabilityRequest,
        @Header("Search-Key") searchKeys: List<String>,
        @Header("Channel-Url") channelUrl: String,
    ): AvailabilityResponse

    @GET
    suspend fun searchAvailabilityAt(
        @Url url: URI,
        @Header("Search-Key") searchKeys: List<String>,
        @Header("Channel-Url") channelUrl: String,
        @Header("Visit-Host") cookieVisit: String?,
    ): AvailabilityResponse
}
