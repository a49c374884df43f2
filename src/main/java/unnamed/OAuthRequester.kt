/*
 * Asks for an OAuth token using header and payload maps and reports the result through the
 * listener.
 */
package unnamed

import com.ba.mobile.common.oauth.model.OAuthResponse

interface OAuthRequester {
    fun requestOAuthToken(
        securityHeaders: MutableMap<String, String>,
        payloadParams: MutableMap<String, String>,
        oAuthListener: AuthListener<OAuthResponse>
    )
}
