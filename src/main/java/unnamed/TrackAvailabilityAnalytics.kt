/*
 * Listens to availability calendar events and sends each one as an analytics string built from the
 * current journey leg and the event. Interaction events go to the interaction tracker and overlay
 * events go to the overlay tracker, both under the LOOK_RESULTS section, with text such as "Search
 * Results Inbound: Flight Details".
 */
package unnamed

import java.time.temporal.ChronoUnit
import java.util.Locale
import unnamed.AvailabilityAnalyticsEvent.InteractionEvent
import unnamed.AvailabilityAnalyticsEvent.OverlayEvent

class TrackAvailabilityAnalytics(
    private val availabilityStateRepository: AvailabilitySearchStore,
    private val analyticsEvents: CalendarListener,
    private val trackInteraction: AppSectionTracker,
    private val trackOverlay: TrackOverlay
) {
    /**
     * Suspends for as long as the event flow is collected. The journey type is read again for each
     * event, so a change of leg between events changes the label.
     */
    suspend fun trackAvailability() {
        analyticsEvents.events().collect { event ->
            val segmentType = with(availabilityStateRepository) { currentState().journeyType() }
            // Only this event is skipped when the journey type is UNKNOWN; collection goes on.
            val resultsKey = getSegmentLabel(segmentType) ?: return@collect

            when (event) {
                is InteractionEvent -> trackResultsInteraction(event, resultsKey)
                is OverlayEvent -> trackResultsOverlay(event, resultsKey)
            }
        }
    }

    /**
     * The outbound legs of one-way and return trips share one label.
     */
    private fun getSegmentLabel(segmentType: JourneyType) = when (segmentType) {
        JourneyType.ONE_WAY_OUTBOUND,
        JourneyType.RETURN_OUTBOUND -> "Search Results Outbound"

        JourneyType.RETURN_INBOUND -> "Search Results Inbound"
        JourneyType.UNKNOWN -> null
    }

    private fun trackResultsInteraction(event: InteractionEvent, resultsKey: String) {
        val trackEvent = when (event) {
            is InteractionEvent.NextWeek -> "Calendar Selection: Next Week"
            is InteractionEvent.PreviousWeek -> "Calendar Selection: Previous Week"
            is InteractionEvent.DateChanged -> {
                // A signed day count: moving from the 10th to the 13th gives "+3 day", moving back
                // two days gives "-2 day", and the same day gives "+0 day".
                val daysDifference = ChronoUnit.DAYS.between(event.from, event.to)
                "Calendar Selection: " + String.format(Locale.UK, "%+d day", daysDifference)
            }

            is InteractionEvent.FlightDetails -> "Flight Details"
            is InteractionEvent.MoreFlightDetails -> "More Flight Details"
        }
        trackInteraction.track(AppSection.LOOK_RESULTS, "$resultsKey: $trackEvent")
    }

    private fun trackResultsOverlay(event: OverlayEvent, resultsKey: String) {
        val trackEvent = when (event) {
            is OverlayEvent.ChooseAnotherOutbound -> "Choose another outbound flight Message"
            is OverlayEvent.DepartAndReturnDiffer -> "Depart and Return Differ Message"
            is OverlayEvent.DifferentAirports -> "Travel Using Different Airports Message"
            is OverlayEvent.DontFlyFrom -> "Dont fly from message"
            is OverlayEvent.FlightInPast -> "Flight In The Past message"
            is OverlayEvent.NoFlightsAvailable -> "No Flights Available - Showing Alternative Flights message"
            is OverlayEvent.NoMatchingFlights -> "No Matching Flights message"
            is OverlayEvent.OutsideFlightRange -> "Outside Of Flight Range message"
            is OverlayEvent.PriceIncreaseMessage -> "Price Increase Message"
            is OverlayEvent.SavingMessage -> "Saving Message"
        }
        trackOverlay.track(AppSection.LOOK_RESULTS, "$resultsKey: $trackEvent")
    }

    companion object
}
