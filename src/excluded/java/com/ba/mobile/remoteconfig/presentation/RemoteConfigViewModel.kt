package com.ba.mobile.remoteconfig.presentation

import androidx.lifecycle.ViewModel
import java.io.IOException
import java.time.Instant
import unnamed.AppDetailsFirebaseRepository
import unnamed.AppVersionFacade
import unnamed.ErrorLogger
import unnamed.Version
import unnamed.b
import unnamed.e
import unnamed.f
import unnamed.h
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
     * EPOCH lets the first call pass the 30-second throttle.
     */
    private var lastCheckTime: Instant = Instant.EPOCH
    override val container: lu0<Unit, RemoteConfigViewModel.ConfigEvent> = b(Unit) {
        h {
            checkForConfigUpdate()
        }
    }

    fun checkForConfigUpdate() = e {
        // A check at t=100s skips every call up to and including t=130s.
        if (isRemoteConfigUpdateCheckEnabled() && lastCheckTime.plusSeconds(30).isBefore(now())) {
            try {
                val latestRemoteVersion = Version.parse(appDetailsFirebaseRepository.getLatestVersion())
                val currentAppVersion = Version.parse(appVersionFacade.appVersion)

                // Only a strictly newer remote version prompts. Equal versions do not.
                if (currentAppVersion < latestRemoteVersion) {
                    f(ConfigEvent.ShowUpdatePrompt(::restartApp))
                }

                // Set only after a successful check, so an IOException lets the next call retry at
                // once.
                lastCheckTime = now()
            } catch (ex: IOException) {
                exceptionLoggerV2.log(ex)
            }
        }
    }

    fun restartApp() = e {
        f(ConfigEvent.Dismissed)
    }

    companion object

    sealed interface ConfigEvent {
        class ShowUpdatePrompt(val onContinue: () -> Unit) : ConfigEvent
        object Dismissed : ConfigEvent
    }
}
