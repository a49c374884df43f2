/*
 * Drives an Orbit check-in countdown: while the container has subscribers it watches login events,
 * and each non-failure event starts one loop unless a loop is already running. The loop loads the
 * next booking once, then on every tick publishes Visible text while the check-in window check
 * passes and Empty otherwise. A failure event cancels the loop and clears the state. countDownJob
 * and tickInterval are mutable state shared between the subscription block and the loop.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class CheckInCountDownViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val checkInTranslationService: StatusTextFormatter,
    private val loggedInStateRepository: PassengerScreenController,
    private val now: () -> OffsetDateTime,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<CheckInCountDownViewModel.State, Nothing> {

    /**
     * Read once in the container's create block; when it is null, every boarding status is loaded
     * instead of one flight's status.
     */
    private var flightId: String? = null
    private var countDownJob: Job? = null
    /**
     * Milliseconds between ticks. It starts at 60000, and updateCountDownText lowers it to 1000
     * once under an hour remains. Nothing in this class raises it again.
     */
    private var tickInterval: Long = 60.seconds.inWholeMilliseconds

    override val container: Container<State, Nothing> = container(
        initialState = State.Empty,
    ) {
        val scope = this
        flightId = savedStateHandle.get<String>(FLIGHT_ID_KEY)
        scope.repeatOnSubscription {
            coroutineScope {
            val subscriptionScope = this
            loggedInStateRepository.uiEvents.collectLatest { loginState ->
                if (loginState.isNotFailure()) {
                    // collectLatest can deliver repeated non-failure states, and this check
                    // keeps only one countdown loop running.
                    if (countDownJob?.isActive != true) {
                        // Launched in the subscription's coroutineScope rather than inside the
                        // collectLatest block, so a newer login event does not cancel a running
                        // loop.
                        countDownJob = subscriptionScope.launch {
                            scope.refreshCheckInCountDown()
                        }
                    }
                } else {
                    // Clearing the reference lets the next non-failure event start a fresh loop.
                    countDownJob?.cancel()
                    countDownJob = null
                    scope.reduce { State.Empty }
                }
            }
            }
        }
    }

    sealed interface State {
        object Empty : State
        data class Visible(val countDownText: String) : State
    }

    /**
     * A null result here makes refreshCheckInCountDown publish Empty.
     */
    private suspend fun fetchNextBooking() = when {
        flightId != null -> nextBookingRepository.loadBoardingStatus(flightId!!)
        else -> nextBookingRepository.loadAllBoardingStatuses()
    }

    /**
     * Check-in opens 8 days 1 hour before departure. For example, a departure on the 10th at 12:00
     * gives a target of the 2nd at 11:00.
     */
    fun getCountDownTarget(flight: FlightBooking): OffsetDateTime {
        return flight.departureDate.minus(timeOffset)
    }

    private suspend fun Syntax<State, Nothing>.updateCountDownText(
        departureDate: OffsetDateTime,
    ) {
        // One day is taken off the remaining time. For example, 7 days 3 hours 20 minutes before
        // departure, the diff is 6d 3h 20m, so the text is daysText(6) followed by hoursText(3).
        // At window open, 8d 1h before departure, the diff is 7d 1h, which shows daysText(7)
        // alone.
        val timeZoneAwareDiff = Duration.between(now(), departureDate).minusDays(1)

        val days = timeZoneAwareDiff.toDays().toInt()
        val hours = timeZoneAwareDiff.toHoursPart()
        val minutes = timeZoneAwareDiff.toMinutesPart()
        val seconds = timeZoneAwareDiff.toSecondsPart()

        // Branches run from coarse to fine. Each branch is reached only when every larger unit is
        // below its threshold, so the minutes branch means less than one hour remains.
        val text = when {
            days >= 7 -> checkInTranslationService.daysText(days)
            days >= 1 -> checkInTranslationService.daysText(
                days
            ) + " " + checkInTranslationService.hoursText(hours)

            hours >= 1 -> checkInTranslationService.hoursText(
                hours
            ) + " " + checkInTranslationService.minutesText(minutes)

            minutes >= 1 -> {
                // Under an hour left: refresh every second so the seconds shown stay current
                tickInterval = 1.seconds.inWholeMilliseconds

                checkInTranslationService.minutesText(
                    minutes
                ) + " " + checkInTranslationService.secondsText(seconds)
            }

            else -> checkInTranslationService.secondsText(seconds)
        }

        reduce { State.Visible(countDownText = text) }
    }

    /**
     * The booking is fetched once. A downgraded or cancelled booking, or no booking at all,
     * publishes Empty and starts no loop; otherwise the loop keeps reusing this same booking
     * without reloading it.
     */
    private suspend fun Syntax<State, Nothing>.refreshCheckInCountDown() {
        fetchNextBooking()?.let { nextBooking ->
            if (!nextBooking.booking.isFlightDowngraded && !nextBooking.isCancelled) {
                setUpCountDown(nextBooking.booking)
            } else {
                reduce { State.Empty }
            }
        } ?: reduce { State.Empty }
    }

    private suspend fun Syntax<State, Nothing>.setUpCountDown(
        flight: FlightBooking,
    ) {
        // The loop ends when its coroutine is cancelled, either by a failure login event or by the
        // closing-window branch below.
        while (currentCoroutineContext().isActive) {
            if (isCheckInWindowOpen(flight)) {
                updateCountDownText(flight.departureDate)

            } else {
                reduce { State.Empty }
                // If the target is already past but the window check failed, the flight is after
                // check-in open time. The job then cancels itself, and the loop ends at the
                // following delay. If the target is still in the future, the loop keeps ticking
                // with Empty until the window opens.
                if (getCountDownTarget(flight) < now()) {
                    countDownJob?.cancel()
                    countDownJob = null
                }
            }

            delay(tickInterval)
        }
    }

    /**
     * Open means the target has passed and the flight is not flagged as after check-in open time.
     */
    fun isCheckInWindowOpen(flight: FlightBooking) =
        getCountDownTarget(flight) < now() && !flight.isAfterCheckInOpenTime

    companion object {
        private val timeOffset = (8.days + 1.hours).toJavaDuration()
        private const val FLIGHT_ID_KEY = "FlightId"
    }
}
