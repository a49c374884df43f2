/*
 * Retrofit declaration that POSTs an IdTokenRequest as the request body to the mobile-callback
 * path and returns a nullable ExchangeTokenResponse.
 */
package unnamed

import com.ba.mobile.common.auth0.networking.request.IdTokenRequest
import com.ba.mobile.common.auth0.networking.response.ExchangeTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenExchangeApi {

    @POST("/cust/v1/mobile-callback")
    suspend fun exchangeToken(@Body request: IdTokenRequest): ExchangeTokenResponse?
}
