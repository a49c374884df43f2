package com.ba.mobile.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.auth0.android.result.Credentials
import com.ba.mobile.activity.launch.LaunchActivity
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.widget.MyWidgetProvider
import com.nimbusds.jwt.JWTParser
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.ActivityCallbacks
import unnamed.AppScreen
import unnamed.AppTheme
import unnamed.Auth0Helper
import unnamed.CheckInHelper
import unnamed.CredentialsManager
import unnamed.CredentialsStore
import unnamed.DialogUtils
import unnamed.LegacyCustomerStorage
import unnamed.NoOpRefreshListener
import unnamed.PreviewLoadingInterstitial
import unnamed.ScreenNavigator
import unnamed.SecureCache
import unnamed.UiActionHandler

/**
 * Auth0LoginActivity
 *
 * Runs the Auth0 Universal Login flow, sets up the app session from the returned
 * credentials and then returns to [LaunchActivity].
 */
@AndroidEntryPoint
class Auth0LoginActivity : Hilt_Auth0LoginActivity(), NoOpRefreshListener.UiDecoupler {
    /**
     * Whether the loading indicator is currently showing.
     */
    private val loadingStateHolder: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This is the same MutableState object as loadingStateHolder, so writes here drive the loading
     * interstitial in onCreate.
     */
    var loadingState = loadingStateHolder


    /**
     * A new NoOpRefreshListener is created on every read.
     */
    override fun refreshListener(): ActivityCallbacks = NoOpRefreshListener()
    val activity: Activity
        get() = this@Auth0LoginActivity
    override fun activity(): Activity = activity

    /**
     * The navigation analytic tracker used to track login and analytic for the
     * Auth0LoginActivity.
     */
    @Inject
    internal lateinit var loginAnalytics: ScreenNavigator

    /**
     * Completes the app login once Auth0 has returned credentials.
     */
    @Inject
    internal lateinit var loginBaClub: UiActionHandler

    /**
     * Runs the Auth0 Universal Login flow.
     * Injected via Hilt.
     */
    @Inject
    internal lateinit var auth0Manager: CredentialsManager

    @Inject
    internal lateinit var credentialsManager: CredentialsStore

    /**
     * Returns an empty string when the token cannot be parsed or has no email claim. Only
     * ParseException is caught.
     */
    private fun extractEmail(credentials: Credentials): String {
        val idToken = credentials.idToken
        return try {
            val jwt = JWTParser.parse(idToken)
            val claims = jwt.jwtClaimsSet
            claims.getStringClaim("email") ?: ""
        } catch (_: ParseException) {
            ""
        }
    }

    /**
     * Navigates to the launch screen and clears the back stack.
     */
    private fun navigateToLaunch() {
        // With CLEAR_TOP and NEW_TASK, activities above an existing LaunchActivity are removed,
        // and this one is finished right after.
        val intent = Intent(this, LaunchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra_reset_screen", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Loading is hidden at once, but finish runs 1000 ms later on the main looper.
     */
    private fun performLogout() {
        // First, perform Auth0 logout to clear the Universal Login session
        Auth0Helper.logoutWithAuth0(this) { }

        // Clear the stored account data
        AccountManager.getInstance().clear()
        CheckInHelper.clearLocalData()

        Auth0Helper.logoutWithAuth0(this) { }
        credentialsManager.clearCredentials()
        loadingState.value = false

        // Close this screen after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 1000)
    }

    private fun showErrorDialog(title: String, message: String?) {
        DialogUtils.showDialogWithListener(this, title, message) {
            Auth0Helper.logoutWithAuth0(this) { }
            navigateToLaunch()
        }
    }

    /**
     * A failed result goes to performLogout. A successful result holding null credentials runs no
     * branch, so loading stays as it is.
     */
    private fun performAuth0Login(loginAnalytics: ScreenNavigator) {
        lifecycleScope.launch {
            // Redirect URL for the Universal Login callback
            val redirectUrl = UrlEnum.AUTH0_REDIRECT_URL_CALLBACK.getUrl()
            val result = auth0Manager.login(
                activity,
                null,
                null,
                null,
                onProcessingStarted = {
                    loadingState.value = true
                },
                callbackUrl = redirectUrl
            )
            if (result.isSuccess) {
                // Use the returned Credentials object
                result.getOrNull()?.let {
                    // handleUiAction receives this activity, which hands on the screen to report to.
                    this@Auth0LoginActivity.lifecycleScope.launch {
                        // Handle login result inside the coroutine scope
                        val actionResult = loginBaClub.handleUiAction(uiDecoupler = this@Auth0LoginActivity)
                        when (actionResult) {
                            is UiActionHandler.Result.Success -> {
                                // Suspends until navigation completes, before any credentials are
                                // stored.
                                loginAnalytics.awaitNavigation()

                                // Store the login credentials in the legacy storage
                                LegacyCustomerStorage.storeLoginCredentials(
                                    it.user.getId(),
                                    "pass"
                                )

                                // Add the login credentials to the stored customer summary and save it again
                                val customerSummary = LegacyCustomerStorage.getCustomerSummary()
                                // The summary is read, updated and written back, so the login is
                                // held both standalone and inside the stored summary.
                                customerSummary.setLoginCredentials(
                                    it.user.getId(),
                                    "pass"
                                )

                                LegacyCustomerStorage.storeCustomerSummary(customerSummary)

                                // Hand the customer summary and e-mail to the account manager
                                AccountManager.getInstance().setCustomerSummary(
                                    customerSummary,
                                   extractEmail(it),
                                    "pass"
                                )

                                // Marked as migrated before leaving. The loading reset below runs
                                // after finish has been requested.
                                SecureCache.getInstance().markMigrated()
                                navigateToLaunch()
                                MyWidgetProvider.updateWidgets(applicationContext)

                                loadingState.value = false
                            }
                            is UiActionHandler.Result.BookingError -> {
                                // Local data is cleared at once, but the Auth0 session is only
                                // ended when the dialog is dismissed.
                                AccountManager.getInstance().clear()
                                CheckInHelper.clearLocalData()
                                credentialsManager.clearCredentials() // Clear in-memory credentials
                                DialogUtils.showDialogWithListener(
                                    activity,
                                    null,
                                    actionResult.reason
                                ) {
                                    Auth0Helper.logoutWithAuth0(this@Auth0LoginActivity) { }
                                    navigateToLaunch()
                                }
                                loadingState.value = false
                            }
                            is UiActionHandler.Result.ServiceError -> {
                                // Unlike BookingError, the Auth0 session is ended before the
                                // dialog is shown.
                                AccountManager.getInstance().clear()
                                CheckInHelper.clearLocalData()
                                Auth0Helper.logoutWithAuth0(this@Auth0LoginActivity) { }
                                credentialsManager.clearCredentials() // Clear in-memory credentials
                                showErrorDialog(actionResult.errorTitle, actionResult.errorMessage)
                                loadingState.value = false
                            }
                        }
                    }
                }
            } else {
                performLogout()
            }
        }
    }

    /**
     * Called when the activity is starting.
     * Initializes the UI and sets up login functionality.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down, this Bundle contains the data
     * it most recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is not checked, so every creation of this activity starts a new login
        // flow.
        loginAnalytics.navigateTo(AppScreen.BY_ID)
        setContent { AppTheme {
            // Reading loadingStateHolder here makes the UI recompose whenever loadingState
            // changes.
            if (loadingStateHolder.value) PreviewLoadingInterstitial()
        } }
        loginAnalytics.reset()
        performAuth0Login(loginAnalytics)
    }

    companion object

}
