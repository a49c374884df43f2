package unnamed

import com.ba.mobile.common.auth0.networking.request.IdTokenRequest
import com.ba.mobile.common.auth0.networking.response.ExchangeTokenResponse

interface TokenExchangeApi {

    /**
     * The response may be null, and callers must handle that case.
     */
    @ApiEndpoint("/cust/v1/mobile-callback")
    suspend fun exchangeToken(@ParamMarker request: IdTokenRequest): ExchangeTokenResponse?
}
