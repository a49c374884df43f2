/*
 * Wraps Auth0's callback APIs in suspend functions. Each suspendCancellableCoroutine hands its
 * continuation to a private callback class, which resumes it once with a result or an error. Both
 * login and authenticate end in exchangeCredentials, which trades the ID token for the app's own
 * tokens, saves that response, reports it to the listener, and only then persists the Auth0
 * credentials. The login and logout callbacks reach back into this instance to report failures
 * through trackServiceError, along with the Auth0 domain. getCredentials turns any failure other
 * than cancellation into null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.ba.mobile.common.oauth.model.OAuthLockLevelError
import com.ba.mobile.common.oauth.model.OAuthResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/*
 * Concrete implementation of [CredentialsManager]. Uses [WebAuthProvider] to run the browser
 * login flow and wraps callback-based APIs in coroutines so callers can work with suspend
 * functions and [Result].
 *
 * Login flow:
 * 1. [login] launches the Auth0 browser session.
 * 2. The returned [Credentials] are exchanged to obtain the app authorization response.
 * 3. The credentials are then persisted.
 */
class Auth0ManagerImpl(
    private val context: Context,
    private val auth0: Auth0,
    private val auth0TokenService: IdTokenService,
    private val oAuthDataStoreManager: OAuthTokenStore,
    private val credentialsManager: CredentialsStore,
    private val webAuthProviderBuilder: WebAuthProvider.Builder,
    private val trackServiceError: FormErrorListener
) : CredentialsManager {

    /**
     * CredentialsCallback compares this against the exception message by exact string equality, so
     * any other wording goes down the exception path instead.
     */
    companion object {
        /** The message of the library's exception when nothing was saved. */
        private const val NO_CREDENTIALS = "No Credentials were previously set."
    }

    /**
     * runCatching turns browser errors and any failure of the later token exchange into a failed
     * Result, so a successful browser login can still return failure.
     */
    override suspend fun login(
        activity: Activity,
        connection: String?,
        scope: String?,
        audience: String?,
        onProcessingStarted: (() -> Unit)?,
        callbackUrl: String
    ): kotlin.Result<Credentials> = runCatching {
        // Suspends until LoginCallback resumes it, with the Auth0 credentials on success or the
        // AuthenticationException on failure.
        val credentials = suspendCancellableCoroutine<Credentials> { continuation ->
            val options = CustomTabsOptions
                .newBuilder()
                .showTitle(true)
                .build()

            // builder is a var because the optional connection and audience each replace it. A
            // null scope falls back to the string resource.
            var builder = webAuthProviderBuilder
                .withScheme("https")
                .withScope(scope ?: context.getString(ErrorStringIds.auth0_default_scope))
                .withRedirectUri(callbackUrl)
                .withCustomTabsOptions(options)
            connection?.let {
                builder = builder.withConnection(it)
            }
            audience?.let {
                builder = builder.withAudience(it)
            }

            // Here `this` is the Auth0ManagerImpl, which LoginCallback needs in order to reach
            // trackServiceError and the Auth0 domain.
            builder.start(activity, LoginCallback(continuation, this))
        }
        // Runs only after the browser returns credentials and before the network exchange, so
        // callers can show progress while the exchange runs.
        onProcessingStarted?.invoke()
        exchangeCredentials(credentials, DelegatingOAuthListener())
        // The Result carries the Auth0 credentials, not the exchanged OAuthResponse; that response
        // goes to the listener and the token store.
        credentials
    }

    override suspend fun logout(context: Context, federated: Boolean, logoutUrl: String): kotlin.Result<Unit> =
        runCatching {
            // Local credentials are cleared before the browser logout starts, so they stay cleared
            // even if that logout fails or is cancelled.
            clearCredentials()
            suspendCancellableCoroutine<Unit> { continuation ->
                val options = CustomTabsOptions
                    .newBuilder()
                    .showTitle(true)
                    .build()
                // Unlike login, this builds from WebAuthProvider.logout(auth0) rather than the
                // injected builder, and it uses a custom scheme instead of https.
                var builder = WebAuthProvider
                    .logout(auth0)
                    .withScheme("com.ba.mobile")
                    .withReturnToUrl(logoutUrl)
                    .withCustomTabsOptions(options)
                // The federated option is added only when the caller asks for it.
                if (federated) {
                    builder = builder.withFederated()
                }
                builder.start(context, LogoutCallback(continuation, this))
            }
        }

    override suspend fun clearCredentials() {
        credentialsManager.clearCredentials()
    }

    /**
     * Every error other than NO_CREDENTIALS also ends in null, which the token refresh
     * (OAuthServiceImpl) answers with a logout. Cancellation propagates.
     */
    override suspend fun getCredentials(minTtl: Int, forceRefresh: Boolean): Credentials? {
        return try {
            // Passes a null scope and empty parameters, forwarding minTtl and forceRefresh. If
            // nothing was saved, CredentialsCallback resumes with null; any other failure resumes
            // with an exception, which the catch below also turns into null.
            suspendCancellableCoroutine { continuation ->
                credentialsManager.getCredentials(
                    null,
                    minTtl,
                    emptyMap(),
                    forceRefresh,
                    CredentialsCallback(continuation)
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the next catch
            // would turn cancellation into null.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun authenticate(oAuthListeners: TypedWrapper<OAuthResponse>): Boolean {
        // Forces a refresh. It returns false when no credentials are available or fetching them
        // failed, while a failure in the exchange propagates as an exception rather than false.
        val credentials = getCredentials(forceRefresh = true) ?: return false
        exchangeCredentials(credentials, oAuthListeners)
        return true
    }

    internal suspend fun exchangeCredentials(
        credentials: Credentials,
        oAuthListeners: ResultCallback<OAuthResponse>
    ) {
        // If this suspend call throws, nothing is saved, no listener is called and no credentials
        // are stored.
        val ws = auth0TokenService.exchangeIdToken(
            idToken = credentials.idToken,
        )
        // Scope is matched by exact string. For example, "LOCK-LEVEL-2 AUTHN-LEVEL-15" maps to
        // LOCK_LEVEL_2, while "LOCK-LEVEL-5 AUTHN-LEVEL-15", a different token order or extra
        // spacing all map to UNKNOWN.
        val oAuthResponse = OAuthResponse(
            accessToken = ws.accessToken,
            refreshToken = ws.refreshToken,
            accessTokenTimeOut = ws.expiresInSeconds,
            refreshTokenTimeOut = ws.refreshExpiresInSeconds,
            tokenType = ws.tokenType,
            scope = when (ws.scope) {
                "LOCK-LEVEL-2 AUTHN-LEVEL-15" -> OAuthLockLevelError.LOCK_LEVEL_2
                "LOCK-LEVEL-1 AUTHN-LEVEL-15" -> OAuthLockLevelError.LOCK_LEVEL_1
                "LOCK-LEVEL-6 AUTHN-LEVEL-15" -> OAuthLockLevelError.LOCK_LEVEL_6
                "LOCK-LEVEL-4 AUTHN-LEVEL-15" -> OAuthLockLevelError.LOCK_LEVEL_4
                "LOCK-LEVEL-3 AUTHN-LEVEL-15" -> OAuthLockLevelError.LOCK_LEVEL_3
                else -> OAuthLockLevelError.UNKNOWN
            }
        )
        // Order matters: the exchanged response is saved before the listener hears of it, and the
        // Auth0 credentials are stored last, so an exception from the listener leaves them
        // unstored.
        oAuthDataStoreManager.saveResponse(oAuthResponse)
        oAuthListeners.onSuccess(oAuthResponse)
        storeCredentials(credentials)
    }

    internal suspend fun storeCredentials(credentials: Credentials) {
        // saveCredentials is called synchronously and the continuation is resumed right away, so
        // this suspension completes without waiting on any callback.
        suspendCancellableCoroutine<Unit> { continuation ->
            credentialsManager.saveCredentials(credentials)
            continuation.resume(Unit)
        }
    }

    /**
     * Credentials callback implementation for handling credentials authentication result
     *
     * @property continuation The continuation to resume with the result
     */
    private class CredentialsCallback(
        private val continuation: CancellableContinuation<Credentials?>
    ) : Callback<Credentials, CredentialsManagerException> {
        override fun onSuccess(result: Credentials) = continuation.resume(result)

        override fun onFailure(error: CredentialsManagerException) =
            when (error.message) {
                // Missing credentials count as a normal empty result rather than an error.
                NO_CREDENTIALS -> continuation.resume(null)
                else -> continuation.resumeWithException(error)
            }
    }

    /**
     * Login callback implementation for handling login result, response and tracking possible errors
     *
     * @property continuation The continuation to resume with the result
     * @property authManager The auth manager used to track errors
     */
    private class LoginCallback(
        private val continuation: CancellableContinuation<Credentials>,
        private val authManager: Auth0ManagerImpl
    ) : Callback<Credentials, AuthenticationException> {
        override fun onSuccess(result: Credentials) = continuation.resume(result)

        /**
         * The error is reported with its code, description and the Auth0 domain before the login
         * coroutine resumes with the exception.
         */
        override fun onFailure(error: AuthenticationException) {
            authManager.trackServiceError.onFormError(
                code = error.getCode(),
                reason = error.getDescription(),
                url = authManager.auth0.getDomainUrl(),
            )
            continuation.resumeWithException(error)
        }
    }

    /**
     * Callback implementation for handling logout result and tracking possible errors
     *
     * @property continuation The continuation to resume with the result
     * @property authManager The auth manager used to track errors
     */
    private class LogoutCallback(
        private val continuation: CancellableContinuation<Unit>,
        private val authManager: Auth0ManagerImpl
    ) : Callback<Void?, AuthenticationException> {
        /**
         * The logout callback yields Void?, which is discarded; only completion matters.
         */
        override fun onSuccess(result: Void?) = continuation.resume(Unit)

        /**
         * Reports the failure just as login does, then fails the logout Result.
         */
        override fun onFailure(error: AuthenticationException) {
            authManager.trackServiceError.onFormError(
                code = error.getCode(),
                reason = error.getDescription(),
                url = authManager.auth0.getDomainUrl(),
            )
            continuation.resumeWithException(error)
        }
    }
}
