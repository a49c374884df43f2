/*
 * Compares the installed app version with the latest version from the remote repository and asks
 * the view to show an update prompt when the installed one is older. The check runs on each
 * subscription and on direct calls. It is skipped when disabled or within thirty seconds of the
 * last completed check. The prompt's continue action calls restartApp, which only emits Dismissed.
 */
package com.ba.mobile.remoteconfig.presentation

import androidx.lifecycle.ViewModel
import java.io.IOException
import java.time.Instant
import unnamed.AppDetailsFirebaseRepository
import unnamed.AppVersionFacade
import unnamed.ErrorLogger
import unnamed.Version
import org.orbitmvi.orbit.viewmodel.container
import unnamed.lu0
import unnamed.ou0

class RemoteConfigViewModel(
    private val appDetailsFirebaseRepository: AppDetailsFirebaseRepository,
    private val isRemoteConfigUpdateCheckEnabled: () -> Boolean,
    private val exceptionLoggerV2: ErrorLogger,
    private val now: () -> Instant,
    private val appVersionFacade: AppVersionFacade
) :
    ViewModel(), ou0<Unit, RemoteConfigViewModel.ConfigEvent> {
    /**
     * EPOCH lets the very first check pass the throttle.
     */
    private var lastCheckTime: Instant = Instant.EPOCH
    override val container: lu0<Unit, RemoteConfigViewModel.ConfigEvent> = container(Unit) {
        repeatOnSubscription {
            checkForConfigUpdate()
        }
    }

    fun checkForConfigUpdate() = intent {
        // Example: a check completed at 12:00:00 lets a call at 12:00:31 proceed but not one at
        // 12:00:20.
        if (isRemoteConfigUpdateCheckEnabled() && lastCheckTime.plusSeconds(30).isBefore(now())) {
            try {
                val latestRemoteVersion = Version.parse(appDetailsFirebaseRepository.getLatestVersion())
                val currentAppVersion = Version.parse(appVersionFacade.appVersion)

                if (currentAppVersion < latestRemoteVersion) {
                    postSideEffect(ConfigEvent.ShowUpdatePrompt(::restartApp))
                }

                // Reached only when fetch and parsing succeed, so an IOException leaves the time
                // unchanged and the next call retries.
                lastCheckTime = now()
            } catch (ex: IOException) {
                exceptionLoggerV2.log(ex)
            }
        }
    }

    fun restartApp() = intent {
        postSideEffect(ConfigEvent.Dismissed)
    }

    companion object

    sealed interface ConfigEvent {
        class ShowUpdatePrompt(val onContinue: () -> Unit) : ConfigEvent
        object Dismissed : ConfigEvent
    }
}
