/*
 * Drives a timeline screen with Orbit MVI: the container starts in Loading and, while the screen
 * is subscribed, ticks every ten seconds to either reload the timeline or rebuild its items from
 * the stored list. Loads go through loadTimeline, which fetches from the repository into the
 * private timeline list, turns it into FlightStatusItem values and reports empty or failed loads
 * as side effects. The timeline list is the state shared between the polling loop and refresh, and
 * every conversion reads now() afresh, so countdowns move on between fetches. User actions such as
 * back, share and card taps become intents that post side effects for the screen to handle.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

/**
 * now is called at every expiry check and countdown rather than captured once, so each tick is
 * measured against the current time.
 */
class TimelineViewModel(
    private val timelineTranslationService: DurationFormatter,
    private val timelineRepository: TimelineRepository,
    private val exceptionLogger: Logger3,
    private val trackInteraction: TrackInteraction,
    private val trackScreen: TrackScreenTracker,
    private val now: () -> ZonedDateTime,
) : ViewModel(), ContainerHost<LoadState2, TimelineSideEffect> {

    /**
     * repeatOnSubscription runs its block while the container has subscribers and starts it again
     * when they return, so the screen view is tracked again each time.
     */
    override val container: Container<LoadState2, TimelineSideEffect> = container(LoadState2.Loading) {
        repeatOnSubscription {
            trackScreen.trackScreen(
                AppSection.TIMELINE,
                Screen.TIMELINE,
                contextData = mapOf(AnalyticsKey.SALES_FLOW.contextDataKey to "Timeline")
            )
            // Reload when the timeline is empty or an entry has expired, otherwise only re-render it
            while (coroutineContext.isActive) {
                // Expiry is compared with the current instant: an entry expiring at 10:00:05 and
                // checked at 10:00:07 triggers a reload. The load passes forceRefresh = false,
                // leaving it to the repository whether to fetch anew.
                if (timeline.isEmpty() || timeline.any { it.expiryTime < now().toInstant() }) {
                    loadTimeline(forceRefresh = false)
                } else {
                    reduce {
                        // Nothing is fetched here; rebuilding the items recomputes each countdown
                        // from now(), which is how the shown minutes advance between loads.
                        LoadState2.Visible(timeline.toTimelineItems())
                    }
                }
                // With a ten-second interval, a countdown shown to the minute can lag behind the
                // clock by up to that long.
                delay(updateInterval)
            }
        }
    }

    /**
     * An actual time wins over an estimated one, and both are shown relative to the scheduled arrival.
     * Returns null when neither is known.
     */
    private fun CountdownCard.formatCountdown(): String? {
        // The Elvis fallback below runs when actualArrivalDateTime is null, and also if this first
        // branch yields null.
        return actualArrivalDateTime?.let {
            timelineTranslationService.formatActualTime(
                RelativeDateFormatter.formatRelativeDate(
                    scheduledArrivalDateTime.toLocalDateTime(),
                    it.toLocalDateTime()
                )
            )
        }
            ?: estimatedArrivalDateTime?.let {
                timelineTranslationService.formatEstimatedTime(
                    RelativeDateFormatter.formatRelativeDate(
                        scheduledArrivalDateTime.toLocalDateTime(),
                        it.toLocalDateTime()
                    )
                )
            }
    }

    /**
     * No subtitle once an actual end time exists. Otherwise it shows the estimated end relative to
     * the scheduled departure, or null with no estimate.
     */
    private fun CountdownCard.formatCountdownSubtitle(): String? {
        return if (actualDepartureDateTime != null) {
            null
        } else {
            estimatedDepartureDateTime?.let {
                timelineTranslationService.formatEstimatedTime(
                    RelativeDateFormatter.formatRelativeDate(
                        scheduledDepartureDateTime.toLocalDateTime(),
                        it.toLocalDateTime()
                    )
                )
            }
        }
    }

    /**
     * Only posts Close; the state is left unchanged.
     */
    fun backPressed() = intent {
        postSideEffect(TimelineSideEffect.Close)
    }

    /**
     * Unlike the polling loop, this asks the repository for a forced refresh.
     */
    fun refresh() = intent {
        loadTimeline(forceRefresh = true)
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun Syntax<LoadState2, TimelineSideEffect>.loadTimeline(forceRefresh: Boolean) {
        // Loading stays Loading, while Visible keeps its items and only gains the refreshing flag
        // until the load ends.
        reduce {
            when (val current = state) {
                LoadState2.Loading -> current
                is LoadState2.Visible -> current.copy(refreshing = true)
            }
        }
        try {
            // If getTimeline throws, this assignment never happens, so the previous list stays in
            // timeline and the polling loop keeps rendering it.
            timeline = timelineRepository.getTimeline(forceRefresh)
            // The empty list is still stored in timeline, so the polling loop retries on its next
            // tick. The items shown are left as they were; only the refreshing flag is cleared.
            if (timeline.isEmpty()) {
                reduce { (state as? LoadState2.Visible)?.copy(refreshing = false) ?: state }
                postSideEffect(TimelineSideEffect.ShowNoData)
                return
            }
            reduce {
                // A fresh Visible is built from the new list instead of copying the old state, so
                // the items are fully replaced.
                LoadState2.Visible(timeline.toTimelineItems())
            }
        } catch (e: InternalStateException) {
            // From Loading the state stays Loading, so a failed first load leaves the screen
            // loading until a later tick or refresh succeeds.
            reduce { (state as? LoadState2.Visible)?.copy(refreshing = false) ?: state }
            postSideEffect(TimelineSideEffect.ShowNoInternet)
        } catch (e: Exception) {
            // Only these exceptions are logged; the no-internet case above is reported to the user
            // alone.
            exceptionLogger.logException(e)
            reduce { (state as? LoadState2.Visible)?.copy(refreshing = false) ?: state }
            postSideEffect(TimelineSideEffect.ShowNoData)
        }
    }

    /**
     * Last list returned by the repository; the polling loop reads it to choose between reload and
     * re-render, and loadTimeline is the only writer.
     */
    private var timeline: List<TimeProvider> = emptyList()

    /**
     * Maps card view states one-to-one to items in the same order; the Feedback and Cancelled
     * items carry callbacks that start their own intents when tapped.
     */
    private fun List<TimeProvider>.toTimelineItems(): List<FlightStatusItem> {
        return map { item ->
            when (item) {
                is TimelineCardViewState -> {
                    FlightStatusItem.DepartureTerminalItem(
                        item.departureTerminal,
                        item.haulType
                    )
                }

                is FeedbackViewState -> {
                    FlightStatusItem.FeedbackItem { navigateToFeedback() }
                }

                is GateInformationCard -> {
                    FlightStatusItem.GateInformationItem(
                        item.gateNumber,
                        item.gateStatus
                    )
                }

                is CancelledCard -> {
                    // The first callback opens contact, the second shows the rights terms,
                    // following the constructor's argument order.
                    FlightStatusItem.CancelledItem(
                        item.arrivalAirportImageCode,
                        { navigateToContactUs() },
                        { navigateToViewRights() }
                    )
                }

                is CountdownCard -> {
                    // Any status other than these two is shown as text instead of a countdown
                    val status = item.publicDepartureStatus?.uppercase()
                    // The status check ignores case, so "On schedule" still gets a countdown,
                    // while a status such as "Delayed" is shown as text.
                    FlightStatusItem.CountdownItem(
                        if (status == null || status == "LEAVING SOON" || status == "ON SCHEDULE") {
                            // Target end time: actual end if known, else estimated end, else the
                            // scheduled departure.
                            val time = item.actualDepartureDateTime ?: item.estimatedDepartureDateTime ?: item.scheduledDepartureDateTime
                            // The parts are whole days, hours within the day and minutes within
                            // the hour: 1 day 2 h 30 min ahead gives "1", "2", "30". Once the time
                            // has passed the parts turn negative, so 90 min past gives "0", "-1",
                            // "-30".
                            val duration = Duration.between(now(), time)
                            FlightStatusItem.FlightOverview.Countdown(
                                duration.toDays().toString(),
                                duration.toHoursPart().toString(),
                                duration.toMinutesPart().toString()
                            )
                        } else {
                            // The original status text is shown, not the upper-cased copy used for
                            // the check.
                            FlightStatusItem.FlightOverview.Status(item.publicDepartureStatus)
                        },
                        item.arrivalAirportCode,
                        item.destination,
                        item.origin,
                        item.iataCode,
                        item.originIataCode,
                        item.marketingFlight.getFullFlightNumber(),
                        DateFormatter.formatDayMonthYear(item.scheduledDepartureDateTime.toLocalDate()),
                        DateFormatter.formatDayMonthYearTime(item.scheduledDepartureDateTime.toLocalDateTime()),
                        DateFormatter.formatDayMonthYear(item.scheduledArrivalDateTime.toLocalDate()),
                        DateFormatter.formatDayMonthYearTime(item.scheduledArrivalDateTime.toLocalDateTime()),
                        item.formatCountdownSubtitle(),
                        item.formatCountdown(),
                        timelineTranslationService.formatDuration(item.flightDuration)
                    )
                }

                // The repository hands on only the card view states above.
                else -> throw IllegalStateException("Unknown timeline card $item")
            }
        }
    }

    /**
     * Each navigation helper launches its own intent, so the item callbacks can be invoked from
     * the UI outside any running intent.
     */
    private fun navigateToContactUs() = intent {
        postSideEffect(TimelineSideEffect.OpenContact)
    }

    private fun navigateToFeedback() = intent {
        postSideEffect(TimelineSideEffect.OpenFeedback)
    }

    private fun navigateToViewRights() = intent {
        postSideEffect(TimelineSideEffect.ShowReadTerms)
    }

    /**
     * The share interaction is tracked before the side effect is posted.
     */
    fun onShareClicked() = intent {
        trackInteraction.trackInteraction(
            AppSection.TIMELINE,
            AnalyticsKey.TIMELINE_SHARE.contextDataKey
        )
        postSideEffect(TimelineSideEffect.ShareTimeline)
    }

    companion object {
        /**
         * Tick period of the polling loop; it sets how often expiry is checked and countdowns are
         * rebuilt.
         */
        private val updateInterval = Duration.ofSeconds(10)
    }
}
