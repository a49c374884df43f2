/*
 * Drives a next-flight card through an Orbit MVI container whose state is either a Visible set of
 * display strings or NotVisible. While the view is subscribed, each login event from uiEvents
 * either starts a next-flight lookup or hides the card, and refresh runs the same lookup on
 * demand. A found flight first gets a placeholder card with the scheduled time and "--" fields.
 * Only when its realtime data succeeded is that card replaced with a described status, a departure
 * label and a relative estimated time.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class FlightDetailsHomeViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val flightDetailsTranslationTextService: RtadStatusFormatter,
    private val loggedInStateRepository: PassengerScreenController
) : ViewModel(),
    ContainerHost<FlightDetailsHomeViewModel.State, Unit> {

    /**
     * Visible carries ready-to-show strings, and NotVisible hides the card and is also the initial
     * state.
     */
    sealed interface State {
        data class Visible(
            val actualOrEstimatedDepartureTime: String,
            val actualOrEstimatedDepartureLabel: String,
            val flightStatus: String,
            val scheduledDepartureTime: String
        ) : State

        data object NotVisible : State
    }

    override val container: Container<State, Unit> = container(initialState = State.NotVisible) {
        val store = this

        // Collection restarts each time the container gains subscribers, and collectLatest cancels
        // a lookup still running when a newer login event arrives.
        store.repeatOnSubscription {
            loggedInStateRepository.uiEvents
                .collectLatest { loginState ->
                    if (loginState.isNotFailure()) {
                        this@FlightDetailsHomeViewModel.displayFlightDetails(store)
                    } else {
                        store.reduce { State.NotVisible }
                    }
                }
        }
    }

    /** Looks the next flight up again and shows it, or hides the card when there is none. */
    fun refresh() = intent {
        displayFlightDetails(this)
    }

    private suspend fun displayFlightDetails(containerScope: Syntax<State, Unit>) {
        // A null result means there is no next flight, and the card is hidden.
        val nextFlight = nextBookingRepository.loadAllBoardingStatuses()

        if (nextFlight != null) {
            showNextFlight(containerScope, nextFlight)
        } else {
            containerScope.reduce { State.NotVisible }
        }
    }

    private suspend fun showNextFlight(
        containerScope: Syntax<State, Unit>,
        nextFlight: NextFlight
    ) {
        val departureDetails = DateFormatter.formatDayMonthTime(nextFlight.departureTime.toLocalDateTime())
        // Stays "--" unless the flight has an estimated but no actual departure time.
        var defaultTimeValue = DEFAULT_VALUE
        // Used as-is while realtime data is loading or has failed.
        val visible = State.Visible(
            actualOrEstimatedDepartureTime = DEFAULT_VALUE,
            actualOrEstimatedDepartureLabel = flightDetailsTranslationTextService.title,
            flightStatus = if (nextFlight.isCancelled) {
                // Cancelled flights show buttonText only in the placeholder card; on success the
                // described departure status replaces it, or "--" when that status is null.
                flightDetailsTranslationTextService.buttonText
            } else {
                DEFAULT_VALUE
            },
            scheduledDepartureTime = departureDetails
        )

        when (val timesResult = nextFlight.realTimeData) {
            is FlightTimesResult.Loading -> containerScope.reduce { visible }
            is FlightTimesResult.Failure -> containerScope.reduce { visible }
            is FlightTimesResult.Success -> {
                val flightStatus = timesResult.departureStatus?.let { flightDetailsTranslationTextService.describeStatus(it) } ?: DEFAULT_VALUE

                val actualDepartureDateTime = timesResult.actualDepartureDateTime
                val estimatedDepartureDateTime = timesResult.estimatedDepartureDateTime

                // Example: estimated set and actual null gives a relative date from scheduled to
                // estimated, while an actual time, with or without an estimate, leaves the time
                // text at "--".
                if (actualDepartureDateTime == null && estimatedDepartureDateTime != null) {
                    defaultTimeValue = RelativeDateFormatter.formatRelativeDate(
                        nextFlight.departureTime.toLocalDateTime(),
                        estimatedDepartureDateTime.toLocalDateTime()
                    )
                }

                // An actual departure switches the label to message; otherwise it stays title, as
                // in the placeholder.
                val departureLabel = if (actualDepartureDateTime != null) {
                    flightDetailsTranslationTextService.message
                } else {
                    flightDetailsTranslationTextService.title
                }

                containerScope.reduce {
                    State.Visible(
                        defaultTimeValue,
                        departureLabel,
                        flightStatus,
                        departureDetails
                    )
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = "--"
    }
}
