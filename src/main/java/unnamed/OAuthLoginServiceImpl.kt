/*
 * Requests an OAuth grant over the network and reports the result through a shared listener holder
 * that collects every caller waiting on it. requestOAuthToken starts one subscription at a time;
 * callers arriving while it is live are only added to that holder and never start a second
 * request. On success the response is saved and the holder notified; on failure handleError maps
 * the HTTP code to a login error message and, for 400, also clears stored tokens and logs out.
 * Both paths dispose the active request, and termination clears the listeners, so the next call
 * starts a fresh request.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.ba.mobile.common.oauth.model.OAuthError
import com.ba.mobile.common.oauth.model.OAuthResponse
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

class OAuthLoginServiceImpl(
    context: Context,
    oAuthApi: OAuthApi,
    observableConfigurer: ObservableConfigurer,
    errorHandler: ErrorMapper,
    accountManagerFacade: AccountManagerFacade,
    oAuthDataStoreManager: OAuthTokenStore,
    secureHeaderManager: HeaderInterceptor,
    oAuthTokenService: OAuthTokenProvider,
    exceptionLoggerV2Facade: Logger2
) : OAuthRequester {
    private val appContext: Context = context
    private val oAuthApi: OAuthApi
    private val observableConfigurer: ObservableConfigurer
    private val errorHandler: ErrorMapper
    private val accountManagerFacade: AccountManagerFacade
    private val oAuthDataStoreManager: OAuthTokenStore
    private val secureHeaderManager: HeaderInterceptor
    private val oAuthTokenService: OAuthTokenProvider
    private val exceptionLoggerFacade: Logger2
    /**
     * Holds the grant subscription; removing it from here in disposeRequest also disposes it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Collects the listeners of all callers of the current request; handleSuccess and handleError
     * receive this holder rather than the single caller's listener.
     */
    private val listeners = DelegatingOAuthListener()
    /**
     * Never reset to null, so a request counts as active only while this subscription is not
     * disposed.
     */
    private var activeRequest: Disposable? = null

    init {
        this.oAuthApi = oAuthApi
        this.observableConfigurer = observableConfigurer
        this.errorHandler = errorHandler
        this.accountManagerFacade = accountManagerFacade
        this.oAuthDataStoreManager = oAuthDataStoreManager
        this.secureHeaderManager = secureHeaderManager
        this.oAuthTokenService = oAuthTokenService
        exceptionLoggerFacade = exceptionLoggerV2Facade
    }

    override fun requestOAuthToken(
        securityHeaders: MutableMap<String, String>,
        payloadParams: MutableMap<String, String>,
        oAuthListener: AuthListener<OAuthResponse>
    ) {
        // A call made while a request is live joins it by adding its listener instead of issuing
        // another grant request.
        if (activeRequest != null && !activeRequest!!.isDisposed) {
            AppLogger.warn("OAuth Request is in progress. Ignoring duplicate request")
            listeners.withListeners { it.add(oAuthListener) }
            return
        }
        AppLogger.info("existing oAuthRequest, clearing existing listeners")
        // Drops listeners left over from an earlier request before this caller is registered.
        clearListeners()
        listeners.withListeners { it.add(oAuthListener) }
        val headers = buildHeaders(securityHeaders)
        val oAuthRequestObservable =
                observableConfigurer
                        .configureObservable(oAuthApi.requestGrant(headers, payloadParams))
                        .doAfterTerminate {
                                    // Runs after the success or error callback, so the listeners
                                    // are cleared only once they have been notified.
                                    this.clearListeners()
                                }
                        .subscribe(
                                { oAuthResponse -> this.handleSuccess(oAuthResponse, this.listeners) },
                                { throwable -> this.handleError(throwable, this.listeners) }
                        )
        compositeDisposable.add(oAuthRequestObservable)
        // Kept so later calls can tell whether a request is still live.
        activeRequest = oAuthRequestObservable
    }

    private fun buildHeaders(securityHeaders: Map<String, String>): Map<String, String> {
        val mandatoryHeaders =
                mapOf(
                        "Content-Type" to "application/x-www-form-urlencoded",
                        "Authorization" to "Client client_id=YOUR_CLIENT_ID",
                        "ba_client_applicationVersion" to getAppVersionName(),
                        "ba_client_deviceVersion" to Build.VERSION.SDK_INT.toString(),
                        "ba_client_deviceModel" to "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
                )
        // Map plus keeps the right-hand value on duplicate keys, so a caller's security header
        // replaces a mandatory one; for example a supplied Authorization entry wins over the
        // default.
        return mandatoryHeaders + securityHeaders
    }

    /**
     * If reading the error body throws, the failure is logged and the check still runs with null
     * content.
     */
    private fun isGrantError(httpException: HttpException): Boolean {
        var errorContent: String? = null
        try {
            errorContent = httpException.response()?.errorBody()?.string()
        } catch (exception: Exception) {
            AppLogger.error(exception)
        }
        return secureHeaderManager.shouldRetryResponse(
                "/grant",
                httpException.code(),
                errorContent,
                true
        )
    }

    fun clearListeners() {
        listeners.withListeners { it.clear() }
    }

    /**
     * CompositeDisposable.remove also disposes the subscription, which is what lets
     * requestOAuthToken accept a new request afterwards.
     */
    fun disposeRequest() {
        activeRequest?.let { compositeDisposable.remove(it) }
    }

    /**
     * Falls back to an empty string when the package is not found or has no version name, so the
     * version header is still sent.
     */
    private fun getAppVersionName(): String {
        try {
            val pInfo =
                    appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            return pInfo.versionName ?: ""
        } catch (exception: PackageManager.NameNotFoundException) {
            AppLogger.error(exception)
        }
        return ""
    }

    /**
     * Picks the message by case: 429 and 400 give a null message when the body parses to an
     * OAuthError with an error code, otherwise the server message; other HTTP codes flagged by the
     * header manager give the generic error; remaining HTTP codes use the server message if
     * displayable, else the generic error; non-HTTP failures use the mapped user message.
     */
    @VisibleForTesting
    fun handleError(e: Throwable, oAuthListener: AuthListener<OAuthResponse>) {
        val loginTitle = appContext.getString(R.string.err_login_title)
        var logMessage = ""
        if (e is HttpException) {
            val errorDialog = errorHandler.toHttpErrorDialog(e, logMessage, logMessage)
            exceptionLoggerFacade.log(e)
            // A 429 is logged as a failed captcha.
            if (e.code() == 429) {
                val oAuthError = parseOAuthError(e)
                if (oAuthError != null && !oAuthError.error.isNullOrEmpty()) {
                    oAuthListener.onError(loginTitle, null)
                    AppLogger.warn(
                            "Captcha failed. " +
                                    oAuthError.error +
                                    ":" +
                                    if (oAuthError.errorDescription == null) logMessage
                                    else oAuthError.errorDescription
                    )
                } else {
                    oAuthListener.onError(loginTitle, errorDialog.getServerMessage())
                    AppLogger.warn("HTTP Code " + e.code() + ". Failed to parse the error")
                }
            } else if (e.code() == 400) {
                // A 400 ends the session: stored tokens are cleared and the account logged out
                // before any listener is told.
                oAuthDataStoreManager.clear()
                accountManagerFacade.logout()
                val oAuthError = parseOAuthError(e)
                if (oAuthError != null && !oAuthError.error.isNullOrEmpty()) {
                    oAuthListener.onError(loginTitle, null)
                    AppLogger.warn(
                            "HTTP Code " +
                                    e.code() +
                                    " " +
                                    oAuthError.error +
                                    ":" +
                                    if (oAuthError.errorDescription == null) logMessage
                                    else oAuthError.errorDescription
                    )
                } else {
                    oAuthListener.onError(loginTitle, errorDialog.getServerMessage())
                    AppLogger.warn("HTTP Code " + e.code() + ". Failed to parse the error")
                }
            } else if (isGrantError(e)) {
                oAuthListener.onError(loginTitle, appContext.getString(R.string.err_generic_error))
            } else {
                val message =
                        if (errorDialog.getServerMessage().isDisplayable()) errorDialog.getServerMessage()
                        else appContext.getString(R.string.err_generic_error)
                AppLogger.warn("HTTP Code " + e.code() + " Error " + e.message())
                oAuthListener.onError(loginTitle, message)
            }
        } else {
            AppLogger.warn("OAuth non-http exception occurred %s", e.message)
            val errorDialog = errorHandler.toErrorDialog(e, logMessage, logMessage)
            oAuthListener.onError(loginTitle, errorDialog.getUserMessage())
        }
        // Ends the request on every error path so a new one can start.
        disposeRequest()
    }

    private fun handleSuccess(oAuthResponse: OAuthResponse, oAuthListener: AuthListener<OAuthResponse>) {
        // The response is stored before the listeners are notified.
        oAuthDataStoreManager.saveResponse(oAuthResponse)
        oAuthListener.onSuccess(oAuthResponse)
        disposeRequest()
    }

    /**
     * Returns null when there is no error body or when reading or parsing it as JSON throws.
     */
    private fun parseOAuthError(httpException: HttpException): OAuthError? = try {
        httpException.response()?.errorBody()?.let {
            Gson().fromJson(it.string(), OAuthError::class.java)
        }
    } catch (exception: Exception) {
        null
    }
}
