/*
 * Turns a disruption-banner lookup into UI state held in an Orbit container that starts as Idle
 * and posts no side effects. The repository is queried on subscription. A null result gives
 * Unavailable, a banner whose date window contains the current time gives DisruptionBanner, a
 * banner outside it gives NoDisruption, and any exception gives FetchFailed.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.time.ZonedDateTime
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

class DisruptionBannerViewModel(
    repository: DisruptionBannerMapper,
    val now: () -> ZonedDateTime
) : ViewModel(), ContainerHost<DisruptionBannerViewModel.State, Nothing> {

    sealed class State {
        data class DisruptionBanner(val disruptionBanner: unnamed.DisruptionBanner) : State()

        sealed class InactiveBannerState : State() {
            object Idle : InactiveBannerState()
            object Unavailable : InactiveBannerState()
            object NoDisruption : InactiveBannerState()
            object FetchFailed : InactiveBannerState()
        }
    }

    override val container: Container<State, Nothing> =
        container<State, Nothing>(State.InactiveBannerState.Idle) {
            // The block runs while the container has subscribers and again when they return, so
            // the state is recomputed against a fresh time.
            repeatOnSubscription {
                try {
                    val disruptionBanner = repository.getDisruptionBanner()

                    disruptionBanner?.let {
                        val now = now()
                        reduce {
                            // The banner is shown only while the current time lies between its start and end dates
                            if (now <= it.endDate && now >= it.startDate) {
                                // Both bounds are inclusive: with a window of 10:00 to 12:00,
                                // exactly 12:00 shows the banner and 12:01 does not.
                                State.DisruptionBanner(it)
                            } else {
                                State.InactiveBannerState.NoDisruption
                            }
                        }
                    } ?: kotlin.run { reduce { State.InactiveBannerState.Unavailable } }
                } catch (ex: Exception) {
                    reduce { State.InactiveBannerState.FetchFailed }
                }
            }
        }
}
