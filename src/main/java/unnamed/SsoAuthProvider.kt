/*
 * Emits SSO state request bodies; when the OAuth token is invalid, the handler's content step runs
 * before the state is fetched.
 */
package unnamed

import io.reactivex.Observable
import okhttp3.RequestBody

class SsoAuthProvider(
    private val ssoService: SharedStateSource,
    private val oAuthService: OAuthTokenProvider,
    private val oAuthResponseHandler: ContentProvider2
) : ResultFlowSource {

    override val results: Observable<RequestBody> get() {
        return if (oAuthService.isTokenValid()) {
            ssoService.getState()
        } else {
            oAuthResponseHandler.getContent().andThen(ssoService.getState())
        }
    }

}
