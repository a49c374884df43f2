package unnamed

import com.ba.mobile.common.oauth.model.OAuthResponse

/**
 * Provides the OAuth token, requests a new one and tells whether the current token is valid.
 */
interface OAuthTokenProvider {
    val token: String
    /**
     * The response is delivered through the listener rather than returned.
     */
    fun fetchToken(oAuthListener: TypedWrapper<OAuthResponse>)
    fun isTokenValid(): Boolean
}
