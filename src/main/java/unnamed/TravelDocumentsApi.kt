/*
 * Retrofit declaration that POSTs a CovidTravelWalletRequest for travel document verification. It
 * sends the transaction id in the ba_client_transactionId header and suspends until the response
 * is parsed.
 */
package unnamed

import com.ba.mobile.righttofly.data.network.request.CovidTravelWalletRequest
import com.ba.mobile.righttofly.data.network.response.CovidTravelWalletResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface TravelDocumentsApi {

    @POST("/sc4/baflt-bafad/rs/v2/travelDocuments/verification")
    suspend fun verifyTravelDocument(
        @Body covidTravelWalletRequest: CovidTravelWalletRequest,
        @Header("ba_client_transactionId") transactionId: String,
    ): CovidTravelWalletResponse

}
