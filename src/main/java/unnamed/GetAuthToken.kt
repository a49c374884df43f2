package unnamed

import com.ba.mobile.common.oauth.model.OAuthLockLevelError
import com.ba.mobile.common.oauth.model.OAuthResponse


/**
 * Stand-in for the token fetch of the older member log-in service (a sign-in service, not rebuilt:
 * the build signs in through Auth0). It refuses with an [OAuthException] without a server message.
 */
class GetAuthToken {
    suspend fun execute(verifyCaptcha: (CaptchaServerCallback<CaptchaResponse>) -> Unit) {
        throw OAuthException(null)
    }

    /** The older call form, with the credentials: refused the same way. */
    suspend fun execute(
        username: String,
        password: String,
        verifyCaptcha: (OAuthListener<OAuthResponse>) -> Unit,
    ): Lock? = throw OAuthException(null)

    /** How the account is locked, as a token's scope and locked minutes tell it. */
    class Lock(val isLocked: Boolean, val lockLevel: OAuthLockLevelError, val lockMinutes: Int?)
}
