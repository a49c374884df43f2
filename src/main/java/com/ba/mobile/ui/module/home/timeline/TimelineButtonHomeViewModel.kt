/*
 * Decides whether the home-screen timeline button is shown, exposing the answer as an Orbit state
 * with no side effects. While the container has a subscriber it collects the logged-in state: a
 * logged-out value yields NotVisible, and a logged-in value runs displayButton, which checks a
 * preferences flag and then the next booking's reference. The state starts as NotVisible, and
 * trackTimelineClick is the only other call the view makes.
 */
package com.ba.mobile.ui.module.home.timeline

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.AppLogger
import unnamed.AppSection
import unnamed.AppSectionTracker
import unnamed.BookingPreferences
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import unnamed.ContextDataKey
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.container
import unnamed.isLoggedIn
import unnamed.reduce
import unnamed.repeatOnSubscription

@StabilityInferred(parameters = 0)
class TimelineButtonHomeViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val featureFlags: BookingPreferences,
    private val trackInteraction: AppSectionTracker,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(),
    ContainerHost<TimelineButtonHomeViewModel.State, Nothing> {
    override val container =
        container<State, Nothing>(State.NotVisible) {
            val state = this
            // Re-evaluates the button on every logged-in state change while subscribed
            state.repeatOnSubscription {
                // collectLatest cancels a displayButton still loading bookings when a newer
                // logged-in value arrives, so the older run does not race the newer one.
                loggedInStateRepository.loggedInState.collectLatest { loggedInState ->
                    if (loggedInState.isLoggedIn()) {
                        displayButton(state)
                    } else {
                        state.reduce {
                            State.NotVisible
                        }
                    }
                }
            }
        }

    private suspend fun displayButton(state: Syntax<State, Nothing>) {
        // Continues only when isAccountLocked returns true; otherwise the button is hidden without
        // loading any booking.
        if (featureFlags.isAccountLocked().not()) {
            state.reduce {
                State.NotVisible
            }
            return
        }

        val nextFlight = nextBookingRepository.loadAllBoardingStatuses()
        AppLogger.i("In Timeline module display data for flight %s", nextFlight)
        val pnr: String? = nextFlight?.booking?.bookingReference
        // A null flight, a null booking or an empty reference all give NotVisible; for example,
        // when loadAllBoardingStatuses returns null, pnr is null and the button hides.
        if (pnr.isNullOrEmpty()) {
            state.reduce {
                State.NotVisible
            }
        } else {
            state.reduce {
                State.Visible(pnr)
            }
        }
    }

    fun trackTimelineClick() {
        trackInteraction.trackInteraction(
            AppSection.HOME,
            ContextDataKey.TIMELINE_CLICK.contextDataKey,
        )
    }

    /**
     * Visible carries the next flight's booking reference; NotVisible is also the container's
     * initial state.
     */
    sealed interface State {
        data class Visible(
            val bookingReference: String,
        ) : State

        data object NotVisible : State
    }
}
