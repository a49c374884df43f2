/*
 * Sends screen-tracking events for the availability search flow. trackScreenInteractions collects
 * the UI state while the lifecycle is resumed and maps each state to a ScreenEvent. It drops
 * consecutive equal events and hands each Track to the ScreenTracker under AppSection.LOOK.
 * Context data is built from the store's search parameters at the moment of tracking.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import java.time.temporal.ChronoUnit
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class AvailabilityAnalytics(
    private val context: Context,
    private val stateRepo: AvailabilitySearchStore,
    private val trackScreen: ScreenTracker
) {

    /**
     * Calls currentState() twice, once for the search and once for the currency, so both reads
     * reflect the store at call time. Needs at least one flight segment, since first() and last()
     * throw on an empty list.
     */
    private fun buildContextData(): Map<String, Any?> {
        val search = stateRepo.currentState().searchParams

        // Departure comes from the first segment's origin and arrival from the last segment's
        // destination, so a one-segment search takes both from the same segment.
        val departureAirport = search.flightSegments.first().originLocationCode.code
        val arrivalAirport = search.flightSegments.last().destinationLocationCode.code

        // The map holds nullable values. The currency stays null unless the current segment is
        // Loaded and has a selected calendar entry, and the stay length is null for zero days.
        return mutableMapOf(
            ContextDataKey.AIRPORT_FROM.contextDataKey to departureAirport,
            ContextDataKey.AIRPORT_TO.contextDataKey to arrivalAirport,
            ContextDataKey.ORIGIN_DESTINATION.contextDataKey to "$departureAirport-$arrivalAirport",
            ContextDataKey.OUTBOUND_DATE.contextDataKey to search.flightSegments.first().departureDate.format(
                DATE_FORMATTER
            ),
            ContextDataKey.FARE_PRODUCT.contextDataKey to when (search.ticketFlexibility) {
                // This when is used as an expression, so it must be exhaustive, and these two
                // branches cover every PaymentFlexibility value.
                PaymentFlexibility.LOWEST -> context.getString(StringRes4.book_ticket_type_lowest)
                PaymentFlexibility.FLEXIBLE -> context.getString(StringRes4.book_ticket_type_flex)
            },
            ContextDataKey.PAX_SPLIT.contextDataKey to search.passengerSplit(),
            ContextDataKey.PASSENGER_COUNT.contextDataKey to search.passengerCount(),
            ContextDataKey.LENGTH_OF_STAY.contextDataKey to search.lengthOfStayInDays(),
            ContextDataKey.CURRENCY_CODE.contextDataKey to (stateRepo
                .currentState()
                .currentSegment as? AvailabilitySegmentData.Loaded)
                ?.availability?.selectedCalendarEntry?.currency?.currencyCode,
            ContextDataKey.LOOK.contextDataKey to ContextDataKey.ONE.contextDataKey
        ).apply {
            // Add inbound date if present
            if (search.flightSegments.size > 1) {
                // Only searches with more than one segment get an inbound date, taken from the
                // last segment's departure.
                put(
                    ContextDataKey.INBOUND_DATE.contextDataKey,
                    search.flightSegments.last().departureDate.format(DATE_FORMATTER)
                )
            }
        }.toMap()
    }

    /**
     * Null when the stay is zero days, which covers one-way searches where first and last
     * segment are the same.
     */
    private fun AvailabilitySearchParams.lengthOfStayInDays(): Int? =
        ChronoUnit.DAYS.between(
            flightSegments.first().departureDate,
            flightSegments.last().departureDate
        ).toInt().takeIf {
            // For example, departures seven days apart give 7. A same-day return also gives 0 and
            // so null, and a day count larger than Int is truncated by toInt.
            it != 0
        }

    /**
     * For two adults and one child this builds "A-2:YA-0:C-1:I-0".
     */
    private fun AvailabilitySearchParams.passengerSplit() = buildString {
        append("A-").append(passengerMix.adults)
        append(":")
        append("YA-").append(passengerMix.youngAdults)
        append(":")
        append("C-").append(passengerMix.children)
        append(":")
        append("I-").append(passengerMix.infants)
    }

    /**
     * Sums the same four counts the split shows, so the example above gives 3.
     */
    private fun AvailabilitySearchParams.passengerCount() =
        passengerMix.adults + passengerMix.youngAdults + passengerMix.children + passengerMix.infants

    /**
     * Suspends until the lifecycle is destroyed or the caller is cancelled, because coroutineScope
     * waits for its launched child and repeatOnLifecycle only returns on destruction.
     */
    suspend fun trackScreenInteractions(
        state: StateFlow<AvailabilityViewModel.UiState>,
        lifecycle: Lifecycle,
    ) {
        coroutineScope {
            launch { // Parallel launch
                // Each time the lifecycle reaches RESUMED, a new collection with a fresh
                // distinctUntilChanged starts. Since StateFlow emits its current value first, the
                // current screen is tracked again after every resume.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    state
                        .mapNotNull { uiState ->
                            when (uiState) {
                                is AvailabilityViewModel.UiState.InterstitialState -> ScreenEvent.Track(
                                    screenStateEnum = AppScreen.RESULTS_SEARCHRESULTS_LOADING,
                                    withContextData = false
                                )

                                is AvailabilityViewModel.UiState.ResultsState -> when (uiState.segmentDetail.segmentType) {
                                    // Both outbound journey types report the same outbound results
                                    // screen.
                                    JourneyType.ONE_WAY_OUTBOUND, JourneyType.RETURN_OUTBOUND -> ScreenEvent.Track(
                                        screenStateEnum = AppScreen.RESULTS_SEARCHRESULTS_OUTBOUND
                                    )

                                    JourneyType.RETURN_INBOUND -> ScreenEvent.Track(
                                        screenStateEnum = AppScreen.RESULTS_SEARCHRESULTS_INBOUND
                                    )

                                    else -> null
                                }

                                // Idle breaks the run of equal events, so the next results screen is tracked again
                                is AvailabilityViewModel.UiState.LoadingState -> ScreenEvent.Idle

                                is AvailabilityViewModel.UiState.ResultsLoadingState -> null
                            }
                        }
                        .distinctUntilChanged()
                        .collect { event ->
                            if (event is ScreenEvent.Track) {
                                // Interstitial events send an empty map, and every other Track
                                // builds context data from the store now, not from the emitted
                                // state.
                                trackScreen.track(
                                    AppSection.LOOK,
                                    event.screenStateEnum,
                                    contextData = if (event.withContextData) buildContextData() else emptyMap(),
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * Represents possible screen outcomes of state changes to prevent emitting the same state event
     */
    private sealed class ScreenEvent {
        /**
         * Idle is a single object and Track is a data class, so equality compares screen and flag.
         * The sequence outbound, outbound is tracked once, while outbound, Idle, outbound is
         * tracked twice.
         */
        object Idle : ScreenEvent()
        data class Track(
            val screenStateEnum: AppScreen,
            val withContextData: Boolean = true
        ) : ScreenEvent()
    }

    companion object {
        /**
         * A fixed pattern and locale keep the formatted dates the same whatever the device
         * settings.
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.UK)
    }
}
