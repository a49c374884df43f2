/*
 * Keeps a home-screen summary of the user's next flight in step with login state. The container
 * starts as NotVisible and, in its onCreate block, collects login state inside
 * repeatOnSubscription. A visible login state loads the next flight and turns its status into
 * display strings. Any other login state, or having no next flight, gives NotVisible. Because of
 * collectLatest, a new login emission cancels any flight lookup still running for the previous
 * one.
 */
package com.ba.mobile.flightbookings.flightdetails.presentation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.FlightDetailsTranslationTextService
import unnamed.FlightStatus
import unnamed.LoggedInState
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.NextFlight
import unnamed.container
import unnamed.formatDateTime
import unnamed.formatDuration
import unnamed.isVisible
import unnamed.reduce
import unnamed.repeatOnSubscription

class FlightDetailsHomeViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val flightDetailsTranslationTextService: FlightDetailsTranslationTextService,
    private val loggedInStateRepository: LoggedInStateRepository
) : ViewModel(), ContainerHost<FlightDetailsHomeViewModel.FlightDetailsHomeState, Unit> {

    /**
     * The initial NotVisible state is what the UI sees until the first login emission has been
     * handled.
     */
    override val container: Container<FlightDetailsHomeState, Unit> =
        container(FlightDetailsHomeState.NotVisible, onCreate = {
            repeatOnSubscription {
                // Only the latest login state is handled; a newer one cancels the previous work
                loggedInStateRepository.loggedInStateFlow().collectLatest { loginState: LoggedInState ->
                    if (loginState.isVisible()) {
                        displayFlightDetails()
                    } else {
                        // A login state that is not visible replaces any flight details shown
                        // earlier, so they do not linger on screen.
                        reduce {
                            FlightDetailsHomeState.NotVisible
                        }
                    }
                }
            }
        })

    private suspend fun ContainerScope<FlightDetailsHomeState, Unit>.displayFlightDetails() {
        val nextFlight = nextBookingRepository.getNextFlight()
        // A null next flight is treated the same as a hidden login state, so the UI needs only one
        // empty case.
        if (nextFlight == null) {
            reduce {
                FlightDetailsHomeState.NotVisible
            }
        } else {
            showFlightDetails(nextFlight)
        }
    }

    private suspend fun ContainerScope<FlightDetailsHomeState, Unit>.showFlightDetails(nextFlight: NextFlight) {
        // The scheduled time is formatted once and shared by every branch, so it appears whatever
        // the status is.
        val scheduledDepartureTime = formatDateTime(nextFlight.departureTime.toLocalDateTime())
        // State shown when no actual or estimated departure is known
        val defaultState = FlightDetailsHomeState.Visible(
            actualOrEstimatedDepartureTime = "--",
            actualOrEstimatedDepartureLabel = flightDetailsTranslationTextService.scheduledLabel(),
            flightStatus = if (nextFlight.isEstimated) flightDetailsTranslationTextService.estimatedLabel() else "--",
            scheduledDepartureTime = scheduledDepartureTime
        )
        // Unavailable and Pending show only the scheduled time, with "--" placeholders and the
        // scheduled label.
        when (val status = nextFlight.status) {
            is FlightStatus.Unavailable,
            is FlightStatus.Pending -> {
                reduce {
                    defaultState
                }
            }

            is FlightStatus.Changed -> {
                // A null status code becomes "--". Unlike the default state, isEstimated is not
                // read in this branch.
                val flightStatus = status.statusCode?.let {
                    flightDetailsTranslationTextService.translate(it)
                } ?: "--"
                // An actual departure wins over an estimated one. With a 10:00 scheduled time and
                // an actual time of 10:25, the shown value is formatDuration of those two times, a
                // 25-minute gap, not a clock time.
                val actualOrEstimatedDepartureTime =
                    if (status.actualDeparture != null) {
                        formatDuration(
                            nextFlight.departureTime.toLocalDateTime(),
                            status.actualDeparture.toLocalDateTime()
                        )
                    } else if (status.estimatedDeparture != null) {
                        formatDuration(
                            nextFlight.departureTime.toLocalDateTime(),
                            status.estimatedDeparture.toLocalDateTime()
                        )
                    } else {
                        "--"
                    }
                // The actual label is used only when an actual departure exists, so an
                // estimated-only time still carries the scheduled label.
                val actualOrEstimatedDepartureLabel =
                    if (status.actualDeparture != null) {
                        flightDetailsTranslationTextService.actualLabel()
                    } else {
                        flightDetailsTranslationTextService.scheduledLabel()
                    }
                reduce {
                    FlightDetailsHomeState.Visible(
                        actualOrEstimatedDepartureTime = actualOrEstimatedDepartureTime,
                        actualOrEstimatedDepartureLabel = actualOrEstimatedDepartureLabel,
                        flightStatus = flightStatus,
                        scheduledDepartureTime = scheduledDepartureTime
                    )
                }
            }
        }
    }

    companion object

    /**
     * NotVisible carries no data. Visible holds four ready-formatted strings, with "--" standing
     * for any value that is unknown.
     */
    interface FlightDetailsHomeState {
        data object NotVisible : FlightDetailsHomeState

        data class Visible(
            val actualOrEstimatedDepartureTime: String,
            val actualOrEstimatedDepartureLabel: String,
            val flightStatus: String,
            val scheduledDepartureTime: String
        ) : FlightDetailsHomeState
    }
}
