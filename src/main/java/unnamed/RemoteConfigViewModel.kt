/*
 * Runs an Orbit container with no state that only emits side effects, and checks versions each
 * time it gains a subscriber. The check reads the latest version from the repository and compares
 * it with the installed one. If the installed version is lower, it posts an effect whose callback
 * posts a restart effect. The check is skipped when the flag is off or the last successful check
 * was within 30 seconds.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.io.IOException
import java.time.Instant
import org.orbitmvi.orbit.ContainerHost

class RemoteConfigViewModel(
    private val appDetailsFirebaseRepository: AppDetailsFirebaseRepository,
    private val isRemoteConfigUpdateCheckEnabled: () -> Boolean,
    private val exceptionLoggerV2: Logger3,
    private val now: () -> Instant,
    private val appVersionFacade: AppVersionProvider
) : ViewModel(), ContainerHost<Unit, RemoteConfigViewModel.SideEffect> {

    /**
     * Starting at EPOCH means the first check is not throttled when the clock shows a real current
     * time.
     */
    private var lastCheckTime: Instant = Instant.EPOCH

    override val container = container<Unit, SideEffect>(Unit) {
        repeatOnSubscription { checkForConfigUpdate() }
    }

    fun checkForConfigUpdate() = intent {
        if (!isRemoteConfigUpdateCheckEnabled()) {
            return@intent
        }

        // Check at most once every 30 seconds
        if (!lastCheckTime.plusSeconds(30).isBefore(now())) {
            return@intent
        }

        // A failure here returns before lastCheckTime is updated, so the next subscription can
        // retry at once.
        try {
            val latestVersion = AppVersion.parse(appDetailsFirebaseRepository.getLatestVersion())
            val currentVersion = AppVersion.parse(appVersionFacade.getAppVersion())
            if (currentVersion < latestVersion) {
                postSideEffect(SideEffect.ContinueUpdateEffect {
                    restartApp()
                })
            }
        } catch (e: IOException) {
            exceptionLoggerV2.log(e)
            return@intent
        }

        try {
            lastCheckTime = now()
        } catch (e: IOException) {
            exceptionLoggerV2.log(e)
        }
    }

    fun restartApp() = intent {
        this.postSideEffect(SideEffect.RestartEffect)
    }

    sealed interface SideEffect {
        object RestartEffect : SideEffect
        class ContinueUpdateEffect (val onContinue: () -> Unit) : SideEffect
    }

    companion object
}
