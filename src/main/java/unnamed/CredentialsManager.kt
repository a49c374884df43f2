/*
 * Declares suspending operations to authenticate, fetch and clear stored credentials, and to log
 * in or out, with login and logout reporting their outcome as a kotlin.Result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.auth0.android.result.Credentials
import com.ba.mobile.common.oauth.model.OAuthResponse

interface CredentialsManager {
    suspend fun authenticate(oAuthListeners: TypedWrapper<OAuthResponse>): Boolean
    /**
     * By default no minimum lifetime is requested and no refresh is forced.
     */
    suspend fun getCredentials(minTtl: Int = 0, forceRefresh: Boolean = false): Credentials?
    suspend fun clearCredentials()
    suspend fun login(
        activity: Activity,
        connection: String?,
        scope: String?,
        audience: String?,
        onProcessingStarted: (() -> Unit)?,
        callbackUrl: String
    ): kotlin.Result<Credentials>

    suspend fun logout(context: Context, federated: Boolean, logoutUrl: String): kotlin.Result<Unit>
}
