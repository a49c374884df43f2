/*
 * Drives a tracked-flight card with Orbit MVI. On each subscription, and whenever refreshData is
 * called, it asks the contextual helper facade for the tracked flight and then loads the live RTAD
 * flight for it. The result becomes a Visible state holding a display model, or Idle when there is
 * no tracked flight or the lookup yields nothing. buildVisibleState builds departure details from
 * the first leg and arrival details from the last leg, and uses fallbackText wherever a date,
 * time, city or airport is missing. A click on the view-all action only posts a side effect for
 * the UI to handle.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.time.LocalDateTime
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

class TrackedFlightViewModel(
    private val getRtadFlightRepository: RtadFlightRepository,
    private val trackedFlightTranslationService: TrackedFlightTranslationService,
    private val contextualHelperFacade: ContextualHelperFacade,
) : ViewModel(), ContainerHost<TrackedFlightViewModel.State, TrackedFlightViewModel.SideEffect> {

    /**
     * Read once at construction and reused for every missing date, time, city and airport, so a
     * change in the translation service's text is not seen by this instance.
     */
    private val fallbackText = trackedFlightTranslationService.fallbackText()

    sealed interface State {
        object Idle : State
        data class Visible(val trackedFlight: TrackedFlight) : State
    }

    sealed interface SideEffect {
        object ViewAllTrackedFlights : SideEffect
    }

    override val container: Container<State, SideEffect> = container(
        initialState = State.Idle,
        onCreate = onCreate@{
            // The block runs again each time the state gains a subscriber, so coming back to the
            // screen reloads the flight without an explicit refreshData call.
            repeatOnSubscription {
                // refreshTrackedFlight reduces state through the scope it receives, so the
                // onCreate syntax is passed in explicitly.
                refreshTrackedFlight(this@onCreate)
            }
        },
    )

    fun refreshData() = intent {
        refreshTrackedFlight(this)
    }

    private suspend fun refreshTrackedFlight(scope: Syntax<State, SideEffect>) {
        val trackedFlightForRtad = contextualHelperFacade.getTrackedFlight()
        // When there is no tracked flight, the card drops back to Idle even if it was Visible
        // before, so a stale flight is never kept.
        if (trackedFlightForRtad == null) {
            scope.reduce { reduceToDefault() }
            return
        }
        // A null result covers both a missing flight and any exception caught in getRtadFlight,
        // and both reduce to Idle.
        getRtadFlight(trackedFlightForRtad)?.also { flight ->
            scope.reduce { buildVisibleState(flight, trackedFlightForRtad) }
        } ?: run {
            scope.reduce { reduceToIdle() }
        }
    }

    fun onViewAllTrackedFlightsClicked() = intent { postSideEffect(SideEffect.ViewAllTrackedFlights) }

    private fun IntentContext<State>.reduceToDefault(): State = State.Idle

    private fun IntentContext<State>.reduceToIdle(): State = State.Idle

    private fun IntentContext<State>.buildVisibleState(
        flight: RtadFlight2,
        trackedFlightForRtad: TrackedFlightForRtad,
    ): State {
        // With a single leg, first and last are the same leg, so departure and arrival details
        // both come from it.
        val firstLeg = flight.flightLeg.first()
        val lastLeg = flight.flightLeg.last()

        // Arrival uses the estimated time when one exists and otherwise the scheduled time; when
        // both are null, date and time both become fallbackText.
        val lastLegWeeklyAndTime = formatDateAndTime(
            (lastLeg.legTimings.estimatedArrivalDateTime ?: lastLeg.legTimings.scheduledArrivalDateTime)?.local?.toLocalDateTime()
        )
        // With an expected departure only the date is shown, the time is replaced by "--"
        val firstLegWeeklyAndTime = if (firstLeg.legTimings.estimatedDepartureDateTime != null) {
            Pair(formatDateAndTime(firstLeg.legTimings.estimatedDepartureDateTime?.local?.toLocalDateTime()).first, "--")
        } else {
            formatDateAndTime(firstLeg.legTimings.scheduledDepartureDateTime?.local?.toLocalDateTime())
        }

        // Missing statuses become empty strings, so trim removes the stray space: "10:30" with no
        // status gives "10:30 ", which is trimmed to "10:30".
        val firstLegStatus = firstLeg.legStatus?.departure?.let { trackedFlightTranslationService.legStatusText(it) }.orEmpty()
        val lastLegStatus = lastLeg.legStatus?.arrival?.let { trackedFlightTranslationService.legStatusText(it) }.orEmpty()

        val trackedFlight = TrackedFlight(
            displayFlightNumber = "${trackedFlightForRtad.carrierCode.code}${trackedFlightForRtad.flightNumber.code}",
            departureDate = firstLegWeeklyAndTime.first,
            departureTimeAndStatus = "${firstLegWeeklyAndTime.second} $firstLegStatus".trim(),
            departureAirport = firstLeg.currentOrigin.airport.let(::resolveAirportName),
            departureCity = firstLeg.currentOrigin.city?.cityName?.takeUnless { it.isBlank() } ?: fallbackText,
            arrivalDate = lastLegWeeklyAndTime.first,
            arrivalTimeAndStatus = "${lastLegWeeklyAndTime.second} $lastLegStatus".trim(),
            arrivalAirport = lastLeg.currentDestination.airport.let(::resolveAirportName),
            arrivalCity = lastLeg.currentDestination.city?.cityName?.takeUnless { it.isBlank() } ?: fallbackText,
            via = if (flight.flightLeg.size > 1) {
                // Only multi-leg flights get a via: the origin city code of the last leg, which is
                // the stop before the final destination; it can still be null.
                lastLeg.currentOrigin.city?.cityCode?.code
            } else {
                null
            },
        )

        return State.Visible(trackedFlight)
    }

    /**
     * Returns (weekday-day-month, time) for a timestamp, or fallbackText for both parts when it is
     * null.
     */
    private fun formatDateAndTime(dt: LocalDateTime?): Pair<String, String> =
        dt?.let {
            Pair(DateFormatter.formatWeekdayDayMonth(it.toLocalDate()), DateFormatter.formatTime(it))
        } ?: Pair(fallbackText, fallbackText)

    /**
     * Code plus non-blank name gives the translated formatted name; no code and no usable name
     * gives fallbackText; code with a blank or null name gives the code; no code with a usable
     * name gives the name.
     */
    private fun resolveAirportName(airport: Airport): String {
        if (airport.airportCode == null) {
            val name = airport.airportName
            if (name == null || name.isBlank()) {
                return fallbackText
            }
        }
        if (airport.airportCode != null) {
            val name = airport.airportName
            if (name != null && !name.isBlank()) {
                return trackedFlightTranslationService.formatAirport(airport.airportCode, airport.airportName)
            }
        }
        return airport.airportCode?.code ?: airport.airportName!!
    }

    /**
     * Any exception from the repository becomes null here, so a failed lookup shows Idle rather
     * than an error; the lookup always uses the departure flight type and the local date of the
     * tracked departure.
     */
    private suspend fun getRtadFlight(trackedFlight: TrackedFlightForRtad): RtadFlight2? = runCatching {
        getRtadFlightRepository.getRtadFlight(
            Carrier(marketingCarrierCode = trackedFlight.carrierCode, marketingFlightNumber = trackedFlight.flightNumber),
            RtadFlightType.RTAD_DEPARTURE,
            trackedFlight.departureDate.toLocalDate(),
        )
    }.getOrNull()
}
