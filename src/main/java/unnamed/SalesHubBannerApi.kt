package unnamed

import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest
import com.ba.mobile.saleshub.banner.data.network.response.SalesHubBannerWrapperResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The sales hub banner service: the banner for the device's locale and SIM countries, at the
 * path the remote config names (SalesHubBannerURL). 204 when no sale runs.
 */
interface SalesHubBannerApi {
    @POST
    suspend fun getBanner(@Url path: String, @Body request: SalesHubBannerRequest): Response<SalesHubBannerWrapperResponse>
}
