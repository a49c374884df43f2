/*
 * Exposes OAuth tokens with their expiry and refresh instants, plus calls to save a response and
 * to clear.
 */
package unnamed

import com.ba.mobile.common.oauth.model.OAuthResponse
import java.time.Instant

interface OAuthTokenStore {
    val accessToken: String
    val refreshToken: String
    val expiresAt: Instant
    val refreshedAt: Instant
    fun saveResponse(oAuthResponse: OAuthResponse)
    fun clear()
}
