package com.ba.mobile.activity.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.enums.UrlEnum
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActionDestination
import unnamed.ActivityCallbacks
import unnamed.AppLogger
import unnamed.AppTheme
import unnamed.Auth0Helper
import unnamed.CheckInHelper
import unnamed.LaunchIntentFactory
import unnamed.NoOpRefreshListener
import unnamed.PreviewLoadingInterstitial

/**
 * Auth0LogoutActivity
 *
 * This Activity handles logout ceremony with a splash interface
 * That is, we give a visual confirmation to the user of what is happening
 */
@AndroidEntryPoint
class Auth0LogoutActivity : Hilt_Auth0LogoutActivity(), NoOpRefreshListener.UiDecoupler {

    private val logoutStateHolder: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This is the same MutableState object as logoutStateHolder.
     */
    var loggingOutState = logoutStateHolder

    override fun refreshListener(): ActivityCallbacks = NoOpRefreshListener()

    override fun activity(): Activity = this@Auth0LogoutActivity

    /**
     * Performs Auth0 logout with splash interface
     */
    private fun performAuth0Logout(context: Context) {
        // The finally block runs on every outcome, so local cleanup and navigation to launch
        // happen even when logout fails or throws.
        lifecycleScope.launch {
            try {
                logoutStateHolder.value = true

                // Perform Auth0 logout
                val result = Auth0Helper.authService.logout(
                    context = context,
                    federated = false,
                    logoutUrl = UrlEnum.AUTH0_REDIRECT_URL_LOGOUT.url
                )

                // A failure returned inside the Result is only logged. Thrown exceptions are
                // handled by the catch below.
                result.exceptionOrNull()?.let { exception ->
                    AppLogger.logger.e(exception, "Auth0 logout failed, but continuing with local cleanup")
                } ?: run {
                    AppLogger.logger.log("Auth0 logout successful")
                }

            } catch (exception: Exception) {
                AppLogger.logger.e(exception, "Error during Auth0 logout")
            } finally {
                // Always clear local data and navigate away
                CheckInHelper.logout()

                // Navigate back to launch
                val launchIntent = LaunchIntentFactory.getInstance()
                    .createIntent(ActionDestination.LogoutDestination, context)
                    .apply {
                        // Sets the reset flag on the intent, as the login screen does when it
                        // returns to launch.
                        putExtra("extra_reset_screen", true)
                    }
                context.startActivity(launchIntent)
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

        setContent { AppTheme { PreviewLoadingInterstitial() } }

        // Perform Auth0 logout with splash interface
        Handler(Looper.getMainLooper()).postDelayed({
            performAuth0Logout(this@Auth0LogoutActivity)
        }, 1500)

    }
}
