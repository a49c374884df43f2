package unnamed

import com.ba.mobile.common.oauth.model.OAuthResponse
import com.ba.mobile.connect.oauth.OAuthServiceImpl

/**
 * Session check for screens that need a signed-in token (tracked flights): asks the app's OAuth
 * service whether its token is valid, and fetches one, reporting to the given callback, when not.
 */
object SessionChecker {
    @JvmStatic
    fun isLoggedIn(): Boolean = OAuthServiceImpl.getInstance().isTokenValid()

    @JvmStatic
    fun requireLogin(callback: TypedWrapper<OAuthResponse>) {
        OAuthServiceImpl.getInstance().fetchToken(callback)
    }
}
