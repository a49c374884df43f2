package unnamed

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The availability screens' analytics bus. The fragment, its calendar and flight detail views and
 * the message provider post events here; TrackAvailabilityAnalytics collects them and reports
 * each one under the current results label. Callers name the bus AvailabilityAnalyticsEvents and
 * PlusCalendarEvents too.
 */
interface CalendarListener {
    fun track(event: AvailabilityAnalyticsEvent)

    fun trackEvent(event: AvailabilityAnalyticsEvent) = track(event)

    fun events(): Flow<AvailabilityAnalyticsEvent>
}

typealias AvailabilityAnalyticsEvents = CalendarListener

typealias PlusCalendarEvents = CalendarListener

/**
 * One bus for the whole app, so events posted by views reach the collector that the view model
 * started. Events posted while nothing collects are dropped.
 */
class CalendarListenerImpl : CalendarListener {
    private val flow = MutableSharedFlow<AvailabilityAnalyticsEvent>(extraBufferCapacity = 64)

    override fun track(event: AvailabilityAnalyticsEvent) {
        flow.tryEmit(event)
    }

    override fun events(): Flow<AvailabilityAnalyticsEvent> = flow.asSharedFlow()
}

/**
 * Events come in two families: interactions with the results (calendar and flight details) and
 * overlays (the messages and dialogs shown over the results). The companion and CalendarEvent
 * hold the names the posting screens use for them.
 */
sealed interface AvailabilityAnalyticsEvent {
    sealed interface InteractionEvent : AvailabilityAnalyticsEvent {
        data object NextWeek : InteractionEvent
        data object PreviousWeek : InteractionEvent
        data class DateChanged(val from: LocalDate, val to: LocalDate) : InteractionEvent
        data object FlightDetails : InteractionEvent
        data object MoreFlightDetails : InteractionEvent
    }

    sealed interface OverlayEvent : AvailabilityAnalyticsEvent {
        data object ChooseAnotherOutbound : OverlayEvent
        data object DepartAndReturnDiffer : OverlayEvent
        data object DifferentAirports : OverlayEvent
        data object DontFlyFrom : OverlayEvent
        data object FlightInPast : OverlayEvent
        data object NoFlightsAvailable : OverlayEvent
        data object NoMatchingFlights : OverlayEvent
        data object OutsideFlightRange : OverlayEvent
        data object PriceIncreaseMessage : OverlayEvent
        data object SavingMessage : OverlayEvent
    }

    companion object {
        val PriceDecreaseShown: AvailabilityAnalyticsEvent = OverlayEvent.SavingMessage
        val PriceIncreaseShown: AvailabilityAnalyticsEvent = OverlayEvent.PriceIncreaseMessage
        val OutboundUnavailableShown: AvailabilityAnalyticsEvent = OverlayEvent.ChooseAnotherOutbound
        val NoItineraryShown: AvailabilityAnalyticsEvent = OverlayEvent.NoMatchingFlights
        val NoItineraryFound: AvailabilityAnalyticsEvent = OverlayEvent.NoMatchingFlights
        val OutsideRangeShown: AvailabilityAnalyticsEvent = OverlayEvent.OutsideFlightRange
        val FlightInPastShown: AvailabilityAnalyticsEvent = OverlayEvent.FlightInPast
        val DifferentSearchDate: AvailabilityAnalyticsEvent = OverlayEvent.NoFlightsAvailable
        val AlternateShown: AvailabilityAnalyticsEvent = OverlayEvent.DontFlyFrom
        val DifferentReturnArrival: AvailabilityAnalyticsEvent = OverlayEvent.DepartAndReturnDiffer
        val DifferentReturnAirports: AvailabilityAnalyticsEvent = OverlayEvent.DifferentAirports
    }
}

/** The calendar and flight detail views' names for the interaction events. */
object CalendarEvent {
    val LoadEarlierClicked: AvailabilityAnalyticsEvent = AvailabilityAnalyticsEvent.InteractionEvent.PreviousWeek
    val LoadLaterClicked: AvailabilityAnalyticsEvent = AvailabilityAnalyticsEvent.InteractionEvent.NextWeek
    val FlightDetailsClicked: AvailabilityAnalyticsEvent = AvailabilityAnalyticsEvent.InteractionEvent.MoreFlightDetails

    @Suppress("FunctionName")
    fun DateSelected(from: LocalDate, to: LocalDate): AvailabilityAnalyticsEvent =
        AvailabilityAnalyticsEvent.InteractionEvent.DateChanged(from, to)
}
