package unnamed

import androidx.lifecycle.ViewModel
import java.time.LocalDateTime

class TrackedFlightViewModel(
    private val getRtadFlightRepository: RtadFlightRepository,
    private val trackedFlightTranslationService: TrackedFlightTranslationService,
    private val contextualHelperFacade: ContextualHelperFacade,
) : ViewModel(), ContainerHost<TrackedFlightViewModel.State, TrackedFlightViewModel.Effect> {

    /**
     * The fallback text is read once, when the view model is built, and reused for every missing
     * value.
     */
    private val fallbackText = trackedFlightTranslationService.fallbackText()

    sealed interface State {
        object Idle : State
        data class Visible(val trackedFlight: TrackedFlight) : State
    }

    sealed interface Effect {
        object ViewAllTrackedFlights : Effect
    }

    override val container: Container<State, Effect> = container(
        initialState = State.Idle,
        onCreate = onCreate@{
            subscribe {
                refreshTrackedFlight(this@onCreate)
            }
        },
    )

    fun refreshData() = intent {
        refreshTrackedFlight(this)
    }

    /**
     * The state becomes Visible only when a tracked flight exists and its fetch succeeds.
     * Otherwise it goes back to Idle.
     */
    private suspend fun refreshTrackedFlight(scope: ContainerScope<State, Effect>) {
        val trackedFlightForRtad = contextualHelperFacade.getTrackedFlight()
        if (trackedFlightForRtad == null) {
            scope.reduce { reduceToDefault() }
            return
        }
        // A failed fetch returns null and also lands in Idle, so errors never reach the state.
        getRtadFlight(trackedFlightForRtad)?.also { flight ->
            scope.reduce { buildVisibleState(flight, trackedFlightForRtad) }
        } ?: run {
            scope.reduce { reduceToIdle() }
        }
    }

    fun onViewAllTrackedFlightsClicked() = intent { postSideEffect(Effect.ViewAllTrackedFlights) }

    private fun ReduceScope<State, Effect>.reduceToDefault(): State = State.Idle

    private fun ReduceScope<State, Effect>.reduceToIdle(): State = State.Idle

    private fun ReduceScope<State, Effect>.buildVisibleState(
        flight: FlightData,
        trackedFlightForRtad: TrackedFlightForRtad,
    ): State {
        // first() and last() throw if flightLeg is empty. With a single leg, both refer to the
        // same leg.
        val firstLeg = flight.flightLeg.first()
        val lastLeg = flight.flightLeg.last()

        // The arrival uses the expected time if present, otherwise the scheduled time. If both are
        // null, date and time fall back.
        val lastLegWeeklyAndTime = formatDateAndTime(
            (lastLeg.legTimings.expectedArrival ?: lastLeg.legTimings.scheduledArrival)?.time?.toLocalDateTime()
        )
        // With an expected departure only the date is shown, the time is replaced by "--"
        val firstLegWeeklyAndTime = if (firstLeg.legTimings.expected != null) {
            Pair(formatDateAndTime(firstLeg.legTimings.expected?.time?.toLocalDateTime()).first, "--")
        } else {
            formatDateAndTime(firstLeg.legTimings.scheduled?.time?.toLocalDateTime())
        }

        val firstLegStatus = firstLeg.legStatus?.departure?.let { trackedFlightTranslationService.legStatusText(it) }.orEmpty()
        val lastLegStatus = lastLeg.legStatus?.arrival?.let { trackedFlightTranslationService.legStatusText(it) }.orEmpty()

        val trackedFlight = TrackedFlight(
            number = "${trackedFlightForRtad.carrierCode}${trackedFlightForRtad.flightNumber}",
            firstLegWeeklyDayAndDate = firstLegWeeklyAndTime.first,
            firstLegTime = "${firstLegWeeklyAndTime.second} $firstLegStatus".trim(),
            firstLegAirportName = firstLeg.departure.airport.let(::resolveAirportName),
            firstLegCityName = firstLeg.departure.city?.cityName?.takeUnless { it.isBlank() } ?: fallbackText,
            lastLegWeeklyDayAndDate = lastLegWeeklyAndTime.first,
            lastLegTime = "${lastLegWeeklyAndTime.second} $lastLegStatus".trim(),
            lastLegAirportName = lastLeg.arrival.airport.let(::resolveAirportName),
            lastLegCityName = lastLeg.arrival.city?.cityName?.takeUnless { it.isBlank() } ?: fallbackText,
            flightNumThroughCityCode = if (flight.flightLeg.size > 1) {
                lastLeg.departure.city?.cityCode
            } else {
                null
            },
        )

        return State.Visible(trackedFlight)
    }

    /**
     * A null date gives the fallback text for both the date and the time.
     */
    private fun formatDateAndTime(dt: LocalDateTime?): Pair<String, String> =
        dt?.let {
            Pair(it.formatWeekdayDayMonthTime(), it.formatDayMonthTime())
        } ?: Pair(fallbackText, fallbackText)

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
        // This is reached with a code but no usable name, which returns the code. It is also
        // reached with a name but no code, so !! cannot throw here.
        return airport.airportCode ?: airport.airportName!!
    }

    /**
     * Any exception from fetch is turned into null instead of being rethrown.
     */
    private suspend fun getRtadFlight(trackedFlight: TrackedFlightForRtad): FlightData? = runCatching {
        getRtadFlightRepository.fetch(
            Carrier(trackedFlight.carrierCode, flightNumber = trackedFlight.flightNumber),
            RtadFlightType.RTAD_DEPARTURE,
            trackedFlight.departureDate.toLocalDate(),
        )
    }.getOrNull()
}
