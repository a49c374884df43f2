/*
 * Retrofit service with one suspend POST that sends a raw request body and parses an envelope.
 */
package unnamed

import okhttp3.RequestBody
import retrofit2.http.POST

interface SeatUpgradeApi {

    @POST("/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeApplicabilityAndPriceV2.jws")
    suspend fun getUpgradeApplicabilityAndPrice(@retrofit2.http.Body seatUpgradeData: RequestBody): SeatUpgradeSoapResponse.Envelope

}
