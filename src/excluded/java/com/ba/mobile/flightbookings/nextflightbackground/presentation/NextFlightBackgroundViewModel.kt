/*
 * Holds the arrival city of the user's next booked flight as screen state, for choosing a
 * background image. The Orbit container starts Empty and, while the UI is subscribed, recomputes
 * the state on each logged-in-state emission; refreshData does the same on demand. Both paths
 * share one helper that fetches the next booking and reduces to Success or Empty.
 */
package com.ba.mobile.flightbookings.nextflightbackground.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.CityCode
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository

class NextFlightBackgroundViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<NextFlightBackgroundViewModel.BackgroundState, Nothing> {
    override val container =
        container<BackgroundState, Nothing>(BackgroundState.Empty) {
            // Re-evaluate the background whenever the logged-in state changes while subscribed
            repeatOnSubscription {
                // collectLatest cancels an unfinished lookup when a newer logged-in state arrives,
                // so a stale result is not reduced over a newer one.
                loggedInStateRepository.loggedInState.collectLatest {
                    updateBackgroundImageState()
                }
            }
        }

    sealed interface BackgroundState {
        /**
         * Used both before the first lookup and when no arrival city is known.
         */
        object Empty : BackgroundState
        data class Success(
            val arrivalCityCode: CityCode,
        ) : BackgroundState
    }

    fun refreshData() =
        intent {
            updateBackgroundImageState()
        }

    private suspend fun SimpleSyntax<BackgroundState, Nothing>.updateBackgroundImageState() {
        val flight = nextBookingRepository.getNextBooking()
        // A missing booking, segment or city code all become null, which the reduce below maps to
        // Empty.
        val arrivalCityCode = flight?.segment?.arrivalCityCode

        reduce {
            if (arrivalCityCode != null) BackgroundState.Success(arrivalCityCode) else BackgroundState.Empty
        }
    }
}
