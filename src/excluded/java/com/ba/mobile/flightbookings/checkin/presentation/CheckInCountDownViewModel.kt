/*
 * Shows an Orbit MVI state that is either hidden or carries countdown text to one day before the
 * next flight's departure. While the state is subscribed, login state is watched: logging in
 * starts a single ticker in the view model scope, and logging out cancels it and hides the
 * countdown. The ticker loads the booking once, hides for missing, checked-in or cancelled
 * bookings, and otherwise re-renders translated text each tick. The flight id is read during
 * container setup, before any ticker runs.
 */
package com.ba.mobile.flightbookings.checkin.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.CheckInTranslationService
import unnamed.Flight
import unnamed.LoggedInStateRepository
import unnamed.NextBooking
import unnamed.NextBookingRepository
import unnamed.isLoggedIn

class CheckInCountDownViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val checkInTranslationService: CheckInTranslationService,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val now: () -> OffsetDateTime,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<CountDownState, Nothing> {
    /**
     * Null means no flight was passed in saved state, so the general next booking is used.
     */
    private var flightId: String? = null
    /**
     * The single ticker loop; null means none is running, so a new login emission may start one.
     */
    private var countDownJob: Job? = null
    /**
     * Starts at one minute and is lowered to one second once under an hour remains.
     */
    private var tickDelayMillis: Long = 60_000

    override val container = container<CountDownState, Nothing>(CountDownState.Hidden) {
        flightId = savedStateHandle.get<String>("FlightId")
        // The ticker job belongs to viewModelScope, not this block, so it keeps running after the
        // subscriber leaves until logout or its own stop.
        repeatOnSubscription {
            loggedInStateRepository.loggedInState().collectLatest {
                if (it.isLoggedIn()) {
                    // Repeated logged-in emissions must not start a second ticker.
                    if (countDownJob == null) {
                        countDownJob = viewModelScope.launch {
                            refreshCheckInCountDown()
                        }
                    }
                } else {
                    countDownJob?.cancel()
                    countDownJob = null
                    reduce { CountDownState.Hidden }
                }
            }
        }
    }

    private suspend fun SimpleSyntax<CountDownState, Nothing>.refreshCheckInCountDown() {
        val nextBooking = fetchNextBooking()

        // The booking is fetched only once per ticker, so a later check-in or cancellation is not
        // seen until a new ticker starts.
        when {
            nextBooking == null -> {
                reduce { CountDownState.Hidden }
            }
            nextBooking.flight().isCheckedIn() || nextBooking.isCancelled() -> {
                reduce { CountDownState.Hidden }
            }
            else -> {
                setUpCountDown(nextBooking.flight())
            }
        }
    }

    private suspend fun fetchNextBooking(): NextBooking? =
        flightId.let { id ->
            if (id != null) nextBookingRepository.getNextBookingForFlight(id) else nextBookingRepository.getNextBooking()
        }

    private suspend fun SimpleSyntax<CountDownState, Nothing>.setUpCountDown(flight: Flight) {
        // The shown text is derived from now() on every pass, so a late tick only delays the
        // update.
        while (coroutineContext.isActive) {
            if (isCountDownActive(flight)) {
                updateCountDownText(flight.departureDateTime())
            } else {
                reduce { CountDownState.Hidden }
                // Past the window start yet inactive means check-in is open, so ticking stops;
                // before the window it keeps waiting. Cancelling the job running this loop makes
                // the next delay throw cancellation.
                if (countDownStartTime(flight) < now()) {
                    countDownJob?.cancel()
                    countDownJob = null
                }
            }
            delay(tickDelayMillis)
        }
    }

    private suspend fun SimpleSyntax<CountDownState, Nothing>.updateCountDownText(flightDateTime: OffsetDateTime) {
        // Counts to one day before departure. Example: departure 3 d 5 h 30 m away gives 2 d 5 h
        // 30 m, so the days and hours branch shows days 2 and hours 5.
        val untilFlight = Duration.between(now(), flightDateTime).minusDays(1)
        val untilFlightDays = untilFlight.toDays().toInt()
        val untilFlightHours = untilFlight.toHoursPart()
        val untilFlightMinutes = untilFlight.toMinutesPart()
        val untilFlightSeconds = untilFlight.toSecondsPart()

        // The window caps the remaining time at 7 d 1 h, so the days-only branch applies only in
        // the first hour.
        val countDownText = when {
            untilFlightDays >= 7 -> checkInTranslationService.daysText(untilFlightDays)
            untilFlightDays >= 1 -> "${checkInTranslationService.daysText(untilFlightDays)} ${checkInTranslationService.hoursText(untilFlightHours)}"
            untilFlightHours >= 1 -> "${checkInTranslationService.hoursText(untilFlightHours)} ${checkInTranslationService.minutesText(untilFlightMinutes)}"
            untilFlightMinutes >= 1 -> {
                // Under an hour left: tick every second
                tickDelayMillis = 1_000
                "${checkInTranslationService.minutesText(untilFlightMinutes)} ${checkInTranslationService.secondsText(untilFlightSeconds)}"
            }
            else -> checkInTranslationService.secondsText(untilFlightSeconds)
        }
        reduce { CountDownState.Visible(countDownText) }
    }

    /**
     * True only between the window start and check-in opening.
     */
    private fun isCountDownActive(flight: Flight): Boolean =
        countDownStartTime(flight) < now() && !flight.isCheckInOpen()

    private fun countDownStartTime(flight: Flight): OffsetDateTime =
        flight.departureDateTime().minus(visibilityWindow)

    sealed interface CountDownState {
        object Hidden : CountDownState
        data class Visible(val countDownText: String) : CountDownState
    }

    companion object {
        /**
         * Eight days plus one hour before departure; with the one-day shift above, the countdown
         * first shows about seven days.
         */
        private val visibilityWindow = (8.days + 1.hours).toJavaDuration()
    }
}
