/*
 * Shows a splash layout, runs app initialisation at most once per process in a coroutine, and then
 * forwards the user to the next screen. On resume, if the app-wide initialised flag is already
 * set, it routes at once. Otherwise it first tries to install the Play Services security provider,
 * then starts initialisation, which sets the flag and routes when it completes. Routing takes one
 * of three paths: a services redirect, resending a PendingIntent passed as an extra when this app
 * created it, or a default destination that receives the original extras. In each path the
 * activity finishes afterwards.
 */
package com.ba.mobile.splash

import android.app.PendingIntent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.tracing.Trace
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.enums.IntentExtraEnum
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppInitializer
import unnamed.AppLogger
import unnamed.IntentFactory
import unnamed.ActionDestination
import unnamed.StartupRedirectChecker

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var appInitializer: AppInitializer

    /**
     * Holds the running initialisation. onResume checks it for null so that repeated resumes while
     * initialisation is still running do not launch it twice.
     */
    var initJob: Job? = null

    private fun performAppInitialisation() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so routing only
        // happens while the activity that started initialisation is still alive.
        initJob = lifecycleScope.launch {
            appInitializer.initialize()

            routeToNextScreen()
        }
    }

    private fun routeToNextScreen() {
        // The flag is set before the isFinishing check, so later resumes skip initialisation even
        // when this instance is already finishing.
        BritishAirwaysApplication.isInitialised = true
        if (!isFinishing) {
            when {
                // This branch calls finish() and returns itself, so the shared finish() after the
                // when block is not reached a second time.
                StartupRedirectChecker(this).shouldRedirect() -> {
                    val intent = IntentFactory.getInstance().createIntent(ActionDestination.ServicesDestination, this@SplashActivity)
                    startActivity(intent)
                    finish()
                    return
                }

                // Relaunch the target intent, but only if it was created by this app
                intent.hasExtra(IntentExtraEnum.TARGET_INTENT.key) -> {
                    try {
                        val intent = intent.getParcelableExtra<PendingIntent>(IntentExtraEnum.TARGET_INTENT.key)!!
                        // Only a PendingIntent whose creator UID matches this process is sent. Any
                        // other is logged and dropped, and the splash still finishes.
                        if (intent.creatorUid == android.os.Process.myUid()) {
                            intent.send()
                        } else {
                            AppLogger.logError("Blocked launch of %s", intent)
                        }
                    } catch (e: PendingIntent.CanceledException) {
                        AppLogger.logException(e)
                    } catch (e: ClassCastException) {
                        // Thrown when the extra stored under the target key is not a
                        // PendingIntent.
                        AppLogger.logException(e)
                    }
                }

                // No target intent: open the default destination and pass the extras on
                else -> {
                    val intent = IntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination, this@SplashActivity)
                    // The extras of the intent that launched the splash are copied, so data sent
                    // to the splash reaches the default destination.
                    this@SplashActivity.intent?.let { originalIntent ->
                        originalIntent.extras?.let { extras -> intent.putExtras(extras) }
                    }

                    startActivity(intent)
                }
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_act)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onResume() {
        super.onResume()

        if (BritishAirwaysApplication.isInitialised) {
            routeToNextScreen()
        } else {
            try {
                Trace.beginSection("SplashActivity.installIfNeeded")
                try {
                    // The repairable case posts a system notification so the user can update or
                    // enable Play Services. The not-installed case is only logged.
                    ProviderInstaller.installIfNeeded(this)
                } catch (e: GooglePlayServicesRepairableException) {
                    AppLogger.logError("Google Play Services out of date or disabled")
                    GoogleApiAvailability.getInstance().showErrorNotification(this, e.connectionStatusCode)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    AppLogger.logError("Google Play Services not installed on the device.. Could not update security stack")
                } finally {
                    Trace.endSection()
                }
            } finally {
                // Initialisation starts even when the provider install fails
                if (initJob == null) {
                    // Each trace section is closed in a finally block, so begin and end calls stay
                    // paired even if the traced call throws.
                    Trace.beginSection("SplashActivity.performAppInitialisation")
                    try {
                        performAppInitialisation()
                    } finally {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
