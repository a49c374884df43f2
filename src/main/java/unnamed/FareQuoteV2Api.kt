package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.PriceQuoteV2Request
import com.ba.mobile.selling.farequotev2.data.network.response.PriceQuoteV2Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The flight itineraries service: prices the offer of the chosen flights for the passengers. */
internal interface FareQuoteV2Api {
    @POST("sc4/baflt-mavl/rs/v1/flightitineraries")
    suspend fun getPriceQuoteV2(
        @Body request: PriceQuoteV2Request,
        @Header("Transaction-Id") transactionId: String?,
    ): PriceQuoteV2Response
}
