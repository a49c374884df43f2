package unnamed

import com.ba.mobile.saleshub.hub.data.network.request.SalesHubRequest
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The sales pages gateway: posts the campaign page's URL (and campaign name) and answers the
 * page's components, each read by ElementAdapter from its "type".
 */
interface SalesHubApi {
    @POST("sales/v1/pages")
    suspend fun fetchSalesHub(@Body request: SalesHubRequest): SalesHubResponse
}

/**
 * A campaign page: its components in page order.
 */
class SalesHubResponse(
    @SerializedName("components")
    val components: List<ElementHolder<Item>>,
)
