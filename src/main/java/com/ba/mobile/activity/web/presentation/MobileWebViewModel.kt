/*
 * Drives a web screen. It reads launch extras from the saved state, checks connectivity and
 * booking data, then decides whether to ask for cookie consent before building the page URL. Every
 * URL then passes through an SSO login step. The login result produces a LoadUrl state whose
 * callbacks report page starts and loads back to this class. Those callbacks handle recent
 * searches, booking cache resets and the return from check-in. All methods depend on
 * mobileWebExtras, which loadExtras must set first. checkInSession and cookieConsentPending carry
 * check-in state between the setup and the later page callbacks.
 */
package com.ba.mobile.activity.web.presentation

import android.net.Uri
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber
import unnamed.AnalyticsCategory
import unnamed.AnalyticsContextData
import unnamed.BookingManager
import unnamed.CheckInStateResolver
import unnamed.CheckInStatusUseCase
import unnamed.ConnectivityRepository
import unnamed.DataStoreManager
import unnamed.ErrorReporter2
import unnamed.FlightManager
import unnamed.FlightSegmentHelper
import unnamed.FlightTimestampCache
import unnamed.FeatureSettings
import unnamed.InvalidExtrasException
import unnamed.LogFormatter
import unnamed.Logger2
import unnamed.MobileWebAnalytics
import unnamed.MobileWebEnum
import unnamed.MobileWebExtras
import unnamed.MobileWebSideEffect
import unnamed.MobileWebState
import unnamed.MobileWebTranslationTextProvider
import unnamed.NoConnectionException
import unnamed.ScreenName
import unnamed.clearCache
import unnamed.SsoLoginLauncher
import unnamed.WebRecentSearchesUseCase
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class MobileWebViewModel(
    private val mobileWebTranslationTextProvider: MobileWebTranslationTextProvider,
    private val webRecentSearchesUseCase: WebRecentSearchesUseCase,
    private val connectivityRepository: ConnectivityRepository,
    private val mobileWebAnalytics: MobileWebAnalytics,
    private val exceptionLoggerV2: Logger2,
    private val dataStoreManager: DataStoreManager,
    private val savedStateHandle: SavedStateHandle,
    private val ssoUseCase: SsoLoginLauncher,
    private val checkInStatusUseCase: CheckInStatusUseCase
) : ViewModel(), ContainerHost<MobileWebState, MobileWebSideEffect> {

    /**
     * Assigned only by loadExtras. If that fails it stays uninitialised, which is why the screen
     * tracking checks isInitialized.
     */
    private lateinit var mobileWebExtras: MobileWebExtras
    /**
     * Set during setup to the segment matching flightId and bookingReference, or null when none
     * matches. Null makes handleCheckInReturn treat the flow as not checked in and skip the
     * FlightManager update and the timestamp-cache removal.
     */
    private var checkInSession: FlightSegment? = null
    /**
     * Gates the check-in-not-completed prompt in handleCheckInReturn. It is cleared the first time
     * the prompt is posted.
     */
    private var cookieConsentPending = true

    /**
     * The creation block runs the setup once. repeatOnSubscription repeats the screen tracking
     * each time the UI subscribes to the container, for example after returning to the screen.
     */
    override val container: Container<MobileWebState, MobileWebSideEffect> =
        container(MobileWebState.Initial) {
            initiateViewModelData()
            repeatOnSubscription {
                mobileWebAnalytics.trackScreen(
                    ScreenName.MOBILE_WEB,
                    if (::mobileWebExtras.isInitialized) mobileWebExtras.navigationItem else null
                )
            }
        }

    /**
     * Does nothing unless the screen was opened for the CHECK_IN entry. Otherwise it sends the
     * started event and pushes the matching segment to FlightManager. No match means no update.
     */
    private fun trackCheckInStarted(checkInRequestedFromHome: Boolean) {
        if (checkInRequestedFromHome) {
            mobileWebAnalytics.trackAction(
                AnalyticsCategory.CHECK_IN,
                AnalyticsContextData.CHECKIN_STARTED.contextDataKey
            )
            FlightSegmentHelper.findFlightSegment(
                BookingManager.getInstance().getAllBookings(),
                mobileWebExtras.flightId,
                mobileWebExtras.bookingReference
            )?.let { FlightManager.getInstance().updateFlight(it) }
        }
    }

    private suspend fun trackCookieConsentAndReturnUrl(userConsent: Boolean): String {
        val webUrl = mobileWebExtras.customUrl ?: mobileWebExtras.mobileWebEnum.translatedUrl!!
        // initiateWebView skips the prompt only when this stored string equals the same literal
        // and a non-zero consent is stored. Saving both here means the next visit uses the stored
        // choice.
        dataStoreManager.saveString("KEY_PREVIOUS_APP_VERSION", "4.83")

        // Stored consent: 1 = all cookies accepted, 2 = essential cookies only
        return if (userConsent) {
            dataStoreManager.saveInt("KEY_COOKIE_CONSENT", 1)
            mobileWebAnalytics.trackAction(AnalyticsCategory.WEB, "Native tracking consent-Y")
            appendParameter(webUrl, "cookieconsent", "acc")
        } else {
            dataStoreManager.saveInt("KEY_COOKIE_CONSENT", 2)
            mobileWebAnalytics.trackAction(AnalyticsCategory.WEB, "Native tracking consent-N")
            appendParameter(webUrl, "cookieconsent", "ess")
        }
    }

    /**
     * Runs only when recent-search data came with the launch extras. Launching in viewModelScope
     * ties the save to the ViewModel's lifetime.
     */
    private fun updateRecentSearchDetails() {
        mobileWebExtras.recentSearchData?.let {
            viewModelScope.launch { webRecentSearchesUseCase.execute(it) }
        }
    }

    /**
     * Steps run in this order because every later step reads the extras, and the connectivity
     * check must stop the flow before any booking work. Any exception thrown here, from loadExtras
     * on, ends in the onFailure branch.
     */
    private fun initiateViewModelData() {
        runCatching {
            loadExtras()

            if (!connectivityRepository.isConnected()) {
                // Being offline is tolerated only for entries marked isEnabledOffline. Any other
                // entry fails with NoConnectionException.
                if (!mobileWebExtras.mobileWebEnum.isEnabledOffline) {
                    throw NoConnectionException()
                }
            }
            // A null or empty booking list triggers the two ErrorReporter2 loads before the
            // segment search below.
            if (BookingManager.getInstance().getAllBookings() == null
                || BookingManager.getInstance().getAllBookings().size == 0
            ) {
                ErrorReporter2.loadCustomerData()
                ErrorReporter2.loadBookings()
            }
            // This runs after the bookings restore, so it searches the restored cache.
            trackCheckInStarted(mobileWebExtras.mobileWebEnum == MobileWebEnum.CHECK_IN)
            // When the extras were absent, both keys here are the "" defaults from loadExtras.
            checkInSession = FlightSegmentHelper.findFlightSegment(
                BookingManager.getInstance().getAllBookings(),
                mobileWebExtras.flightId,
                mobileWebExtras.bookingReference
            )
            initiateWebView()
        }.onFailure { exception ->
            exceptionLoggerV2.log(exception)
            intent {
                when (exception) {
                    is NoConnectionException -> postSideEffect(MobileWebSideEffect.NoConnection)
                    is InvalidExtrasException -> postSideEffect(MobileWebSideEffect.GoToContactForm)
                    else -> postSideEffect(MobileWebSideEffect.GoToContactForm)
                }
            }
        }
    }

    /**
     * Any failure inside the block is rethrown as InvalidExtrasException with a translated
     * message. Such failures include a missing enum id, an unknown navigation id or a value of the
     * wrong type.
     */
    @Throws(InvalidExtrasException::class)
    private fun loadExtras() {
        runCatching {
            // This is the only required extra, enforced by the non-null assertion.
            val mobileWebEnum = MobileWebEnum.fromId(
                savedStateHandle.get<Int>(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key)!!
            )
            // A missing navigation id falls back to NONE's id. The later non-null assertion fails
            // if getById finds no entry.
            val navigationItem = NavigationItemEnum.getById(
                savedStateHandle.get<Int>(IntentExtraEnum.NAVIGATION_ENUM_ID.key)
                    ?: NavigationItemEnum.NONE.id
            )
            // Absent strings default to "" and absent flags to false. urlParameters,
            // recentSearchData and customUrl stay nullable.
            val flightId = savedStateHandle.get<String>(IntentExtraEnum.FLIGHT_ID.key) ?: ""
            val bookingReference = savedStateHandle.get<String>(IntentExtraEnum.BOOKING_REFERENCE.key) ?: ""
            val fromMbp = savedStateHandle.get<Boolean>(IntentExtraEnum.FROM_MBP.key) ?: false
            val fromPlan = savedStateHandle.get<Boolean>(IntentExtraEnum.FROM_PLAN.key) ?: false
            val urlParameters =
                savedStateHandle.get<String>(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key)
            val recentSearchData = savedStateHandle.get<RecentSearchData>(IntentExtraEnum.RSS_SEARCH_DATA.key)
            val customUrl = savedStateHandle.get<String>(IntentExtraEnum.CUSTOM_URL.key)
            mobileWebExtras = MobileWebExtras(
                mobileWebEnum,
                navigationItem!!,
                flightId,
                bookingReference,
                customUrl,
                fromMbp,
                fromPlan,
                urlParameters,
                recentSearchData
            )
        }.onFailure {
            throw InvalidExtrasException(mobileWebTranslationTextProvider.invalidExtrasMessage())
        }
    }

    /**
     * Takes one of three paths. file: URLs skip consent entirely, the prompt is shown when needed,
     * and otherwise the stored choice is appended.
     */
    private fun initiateWebView() {
        intent {
            // 0 means no cookie consent has been stored yet
            val showCookieConsent = dataStoreManager.getInt("KEY_COOKIE_CONSENT", 0)
            val webUrl = mobileWebExtras.customUrl ?: mobileWebExtras.mobileWebEnum.translatedUrl!!

            val previousVersion = dataStoreManager.getString("KEY_PREVIOUS_APP_VERSION", "4.83")
            // Example: a stored "4.83" with consent 1 gives false, so no prompt. A consent of 0 or
            // a different stored string gives true.
            val showCookieMessage = !("4.83" == previousVersion && showCookieConsent != 0)

            if (webUrl.startsWith("file:")) {
                setPendingUrl(webUrl)
            } else if (showCookieMessage) {
                showCookieConsentMessage()
            } else {
                // Any stored value other than 1 maps to "ess".
                val consentValue = if (showCookieConsent == 1) "acc" else "ess"
                val urlWithConsent = appendParameter(webUrl, "cookieconsent", consentValue)
                setPendingUrl(urlWithConsent)
            }
        }
    }

    /**
     * OkHttp's toHttpUrl accepts only http and https URLs. file: URLs never reach this call
     * because of the branch at 194.
     */
    private fun appendParameter(url: String, key: String, value: String): String {
        return url.toHttpUrl().newBuilder().addQueryParameter(key, value).build().toString()
    }

    /**
     * removeAllCookies runs asynchronously. Passing null means no completion callback is received.
     */
    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
    }

    /**
     * Uri.Builder encodes the token and picks "?" or "&" from the existing query.
     */
    private fun appendSsoToken(url: String, token: String): String {
        val uri = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("ssotoken", token)
            .toString()
        return uri
    }

    /**
     * Produces the LoadUrl state that hands the view both callbacks, the fromPlan flag, the final
     * URL and whether to use POST.
     */
    private fun loadWebView(url: String) {
        var fullUrl = url
        // The extra parameters are concatenated raw after any SSO token. An "&" is added if
        // missing, so "a=1" becomes url + "&a=1", or url + "?a=1" when the URL has no query yet.
        mobileWebExtras.urlParameters?.let { recentSearch ->
            val searchPart = if (recentSearch.startsWith("&").not()) {
                "&$recentSearch"
            } else {
                recentSearch
            }
            // Because the cookieconsent or ssotoken parameter is usually added first, the URL
            // normally already has a query and the "&" form is used.
            fullUrl += if (fullUrl.contains("?")) searchPart else "?" + searchPart.removePrefix("&")
        }
        intent {
            reduce {
                MobileWebState.LoadUrl(
                    { onPageStarted(it) },
                    { handleUrlLoad(it) },
                    mobileWebExtras.fromPlan,
                    fullUrl,
                    mobileWebExtras.mobileWebEnum.isPostMethod
                )
            }
        }
    }

    /**
     * Success clears cookies and adds the token. Cancelled clears cookies and keeps the plain URL.
     * Failed keeps cookies and the plain URL. Every branch ends in loadWebView.
     */
    private fun createSsoCallback(url: String) = object : SsoLoginLauncher.LoginResultCallback {
        override fun onResult(result: SsoLoginLauncher.LoginResult) {
            when (result) {
                is SsoLoginLauncher.LoginResult.Success -> {
                    clearCookies()
                    val ssoUrl = appendSsoToken(url, result.token)
                    loadWebView(ssoUrl)
                }
                is SsoLoginLauncher.LoginResult.Cancelled -> {
                    clearCookies()
                    loadWebView(url)
                }
                is SsoLoginLauncher.LoginResult.Failed -> loadWebView(url)
            }
        }
    }

    /**
     * When the URL contains the bookings part, it clears the cached responses of the three booking
     * services. Errors from that are logged and never reach the page callback.
     */
    private fun handleUrlLoad(webUrl: String) {
        Timber.i(
            "Web view, loading url %s", LogFormatter.format(
                webUrl
            )
        )
        runCatching {
            if (webUrl.contains(mobileWebTranslationTextProvider.bookingsUrlPart())) {
                resetServices()
            }
        }.onFailure { exceptionLoggerV2.log(it) }
    }

    /**
     * The recent-search branch returns early. A flightList URL opened from plan is therefore never
     * checked for the check-in return part.
     */
    private fun onPageStarted(url: String) {
        if (url.contains("flightList")
            && FeatureSettings.getInstance().isRecentSearchesEnabled()
            && mobileWebExtras.fromPlan
        ) {
            updateRecentSearchDetails()
            return
        }
        if (url.contains(mobileWebTranslationTextProvider.checkInReturnUrlPart())) {
            intent { handleCheckInReturn() }
        }
    }

    /**
     * Not checked in, first time: posts the prompt. Its first action sets refreshing and opens the
     * contact form, and its second updates FlightManager. Not checked in, later: only the cache
     * removal runs. Checked in: from MBP opens the contact form, otherwise check-in gets flightId
     * and bookingReference. The segment is removed from FlightTimestampCache in every case where
     * one exists.
     */
    private suspend fun Syntax<MobileWebState, MobileWebSideEffect>.handleCheckInReturn() {
        val isCheckInFlow = checkInSession?.let { CheckInStateResolver.isCheckedIn(it) } ?: false
        if (!isCheckInFlow && cookieConsentPending) {
            // The prompt is shown only once per screen
            cookieConsentPending = false
            postSideEffect(
                MobileWebSideEffect.ShowCheckInNotCompleted(
                    {
                        intent { checkInStatusUseCase.setRefreshing(true) }
                        intent { postSideEffect(MobileWebSideEffect.GoToContactForm) }
                    },
                    {
                        checkInSession?.let { FlightManager.getInstance().updateFlight(it) }
                    }
                )
            )
        } else if (isCheckInFlow) {
            if (mobileWebExtras.fromMbp) {
                postSideEffect(MobileWebSideEffect.GoToContactForm)
            } else {
                val orderId = mobileWebExtras.flightId
                val lastName = mobileWebExtras.bookingReference
                postSideEffect(MobileWebSideEffect.GoToCheckIn(orderId, lastName))
            }
        }
        checkInSession?.let { FlightTimestampCache.removeSegment(it) }
    }

    /**
     * Accept stores 1 and decline stores 2, and both continue through setPendingUrl to SSO. The
     * third action opens the contact form without storing any consent.
     */
    private suspend fun Syntax<MobileWebState, MobileWebSideEffect>.showCookieConsentMessage() {
        postSideEffect(
            MobileWebSideEffect.ShowCookieConsent(
                { intent { setPendingUrl(trackCookieConsentAndReturnUrl(true)) } },
                { intent { setPendingUrl(trackCookieConsentAndReturnUrl(false)) } },
                { intent { postSideEffect(MobileWebSideEffect.GoToContactForm) } }
            )
        )
    }

    /**
     * Clears the cached results of all three booking services together.
     */
    private fun resetServices() {
        clearCache(ServerServiceEnum.GET_BOOKINGS)
        clearCache(ServerServiceEnum.GET_BOOKING)
        clearCache(ServerServiceEnum.GET_NEXTX_BOOKINGS)
    }

    private suspend fun Syntax<MobileWebState, MobileWebSideEffect>.setPendingUrl(url: String) {
        // The URL is not loaded here. The state holds a lambda that the view calls with its
        // activity, which starts SSO and loads the URL from the login callback.
        reduce { MobileWebState.SsoLogin { activity -> startSso(activity, url) } }
    }

    /**
     * The enum entry's name is passed to the launcher. The callback is bound to this url, so the
     * login result loads exactly this address.
     */
    private fun startSso(activity: Any?, url: String) {
        ssoUseCase.launchLogin(
            mobileWebExtras.mobileWebEnum.name,
            activity as AppCompatActivity,
            createSsoCallback(url)
        )
    }

    companion object
}
