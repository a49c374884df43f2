/*
 * Drives the timeline screen: it loads timeline items from a repository, turns them into display
 * rows, and publishes them as Orbit state, with navigation and sharing sent out as one-off side
 * effects. While the screen is subscribed, a loop runs every ten seconds. It rebuilds rows from
 * the cached items while every item is still valid, and reloads them otherwise. Both the loop and
 * a manual refresh go through loadTimeline. That method updates the shared items list and reports
 * failures through the logger and an error effect. Countdown cards compute their remaining time
 * against the injected clock each time rows are rebuilt.
 */
package com.ba.mobile.timeline.presentation

import androidx.lifecycle.ViewModel
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AnalyticsScreen
import unnamed.BannerItem
import unnamed.AppSection
import unnamed.ContextData
import unnamed.CountdownItem
import unnamed.DateFormatter
import unnamed.ErrorLogger
import unnamed.FeedbackItem
import unnamed.HeadingItem
import unnamed.SupportItem
import unnamed.TimelineItem
import unnamed.TimelineLoadException
import unnamed.TimelineRepository
import unnamed.TimelineTranslationService
import unnamed.TrackInteraction
import unnamed.TrackScreen
import unnamed.timeBetween

/**
 * The clock is passed in as now, so every validity check and countdown reads the same injectable
 * time source.
 */
class TimelineViewModel(
    private val timelineTranslationService: TimelineTranslationService,
    private val timelineRepository: TimelineRepository,
    private val exceptionLogger: ErrorLogger,
    private val trackInteraction: TrackInteraction,
    private val trackScreen: TrackScreen,
    private val now: () -> ZonedDateTime
) : ViewModel(), ContainerHost<TimelineState, TimelineEffect> {
    /**
     * Last list returned by the repository, shared by the refresh loop and loadTimeline. It starts
     * empty, so the first tick always loads, and an empty result keeps it empty, so the next tick
     * loads again.
     */
    private var items: List<TimelineItem> = emptyList()

    override val container: Container<TimelineState, TimelineEffect> = container(
        initialState = TimelineState.Loading,
        onCreate = {
            repeatOnSubscription {
                // Sits inside repeatOnSubscription, so the screen is tracked again each time the
                // view resubscribes. The loop below is cancelled when the view stops observing.
                trackScreen.track(
                    AppSection.TIMELINE,
                    AnalyticsScreen.TIMELINE,
                    contextData = mapOf(ContextData.SALES_FLOW.contextDataKey to "Timeline")
                )

                // Start auto-refresh loop
                while (coroutineContext.isActive) {
                    // Reuses the cache only if each item's validUntil is not before now. For
                    // example, items valid until 10:05 are re-rendered at 10:04 without a
                    // repository call, but at 10:06 one stale item triggers a non-forced load.
                    if (items.isNotEmpty() && items.all { it.validUntil() >= now().toInstant() }) {
                        // Rows are rebuilt on every tick even from cached items, so the countdown
                        // values move forward with the clock.
                        reduce {
                            TimelineState.Content(rows = items.toRows())
                        }
                    } else {
                        loadTimeline(forceRefresh = false)
                    }

                    // Waits between ticks whichever branch ran, so a slow or failed load is
                    // followed by a full interval before the next attempt.
                    delay(REFRESH_INTERVAL)
                }
            }
        }
    )

    fun backPressed() = intent {
        postSideEffect(TimelineEffect.NavigateBack)
    }

    /**
     * The three navigation intents are private because they are only reached through the click
     * lambdas attached to rows in toRows.
     */
    private fun navigateToContactUs() = intent {
        postSideEffect(TimelineEffect.NavigateToContactUs)
    }

    private fun navigateToFeedback() = intent {
        postSideEffect(TimelineEffect.NavigateToFeedback)
    }

    private fun navigateToViewRights() = intent {
        postSideEffect(TimelineEffect.NavigateToViewRights)
    }

    fun onShareClicked() = intent {
        trackInteraction.track(
            AppSection.TIMELINE,
            ContextData.TIMELINE_SHARE.contextDataKey
        )

        postSideEffect(TimelineEffect.ShareTimeline)
    }

    /**
     * Always bypasses the cache check, unlike the loop, which only loads when items are empty or
     * stale.
     */
    fun refresh() = intent {
        loadTimeline(forceRefresh = true)
    }

    private suspend fun SimpleSyntax<TimelineState, TimelineEffect>.loadTimeline(
        forceRefresh: Boolean
    ) {
        // Content keeps its current rows and only gains isLoading until the load ends, so a refresh
        // does not blank the screen. Loading stays as it is.
        reduce {
            when (val current = state) {
                TimelineState.Loading -> current
                is TimelineState.Content -> current.copy(isLoading = true)
            }
        }

        try {
            // The items field is overwritten before the empty check, so the loop's cache test sees
            // the new result either way.
            items = timelineRepository.getTimeline(forceRefresh)

            // On an empty result the rows are left as they were, isLoading is cleared and ShowError
            // is posted.
            if (items.isEmpty()) {
                // In Loading state nothing changes here, so a failed first load keeps the loading
                // state and only posts ShowError.
                reduce { (state as? TimelineState.Content)?.copy(isLoading = false) ?: state }
                postSideEffect(TimelineEffect.ShowError)
                return
            }

            reduce {
                TimelineState.Content(rows = items.toRows())
            }
        } catch (e: TimelineLoadException) {
            exceptionLogger.log(e)
            reduce { (state as? TimelineState.Content)?.copy(isLoading = false) ?: state }
            postSideEffect(TimelineEffect.ShowError)
        } catch (e: Exception) {
            exceptionLogger.log(e)
            reduce { (state as? TimelineState.Content)?.copy(isLoading = false) ?: state }
            postSideEffect(TimelineEffect.ShowError)
        }
    }

    private fun List<TimelineItem>.toRows(): List<TimelineRow> = map { item ->
        when (item) {
            is HeadingItem -> TimelineRow.Heading(title = item.title(), subtitle = item.subtitle())
            is FeedbackItem -> TimelineRow.Feedback(onClick = ::navigateToFeedback)

            is BannerItem -> {
                TimelineRow.Banner(text = item.text(), customerStatus = item.customerStatus())
            }

            is SupportItem -> {
                TimelineRow.Support(
                    text = item.text(),
                    onContactUsClick = ::navigateToContactUs,
                    onViewRightsClick = ::navigateToViewRights
                )
            }

            is CountdownItem -> {
                TimelineRow.Card(
                    state = when (item.status()?.uppercase()) {
                        null,
                        "LEAVING SOON",
                        "ON SCHEDULE" -> {
                            // Prefers the expected start, then the delayed start, then the
                            // scheduled start.
                            val countdownDate = item.expectedStart()
                                ?: item.delayedStart()
                                ?: item.scheduledStart()
                            // Measured from now to the countdown date, so a date already passed
                            // gives negative parts.
                            val duration = Duration.between(
                                now(),
                                countdownDate
                            )

                            // Days are the whole-day total, while hours and minutes are only the
                            // remainder parts. For example, 1 day 5 hours 30 minutes gives "1",
                            // "5" and "30".
                            TimelineRow.CountdownState.Remaining(
                                days = duration.toDays().toString(),
                                hours = duration.toHoursPart().toString(),
                                minutes = duration.toMinutesPart().toString()
                            )
                        }

                        else -> TimelineRow.CountdownState.Text(value = item.status())
                    },
                    subtitle = item.subtitle(),
                    label = item.label(),
                    labelBackgroundColor = item.labelBackgroundColor(),
                    labelTextColor = item.labelTextColor(),
                    icon = item.icon(),
                    iconColor = item.iconColor().value(),
                    startDate = DateFormatter.formatDate(item.scheduledStart().toLocalDate()),
                    startTime = DateFormatter.formatTime(item.scheduledStart().toLocalDateTime()),
                    endDate = DateFormatter.formatDate(item.scheduledEnd().toLocalDate()),
                    endTime = DateFormatter.formatTime(item.scheduledEnd().toLocalDateTime()),
                    startLabel = startCountdownText(item),
                    endLabel = endCountdownText(item),
                    countdownText = timelineTranslationService.countdownText(item.countdown())
                )
            }
        }
    }

    /**
     * Same rules as startCountdownText, applied to the end dates.
     */
    private fun endCountdownText(countdownCard: CountdownItem): String? {
        // Uses the day difference between the scheduled and expected end. If the translation
        // service returns null for it, control falls through to the delayed end instead of
        // returning.
        countdownCard.expectedEnd()?.let { oaAt ->
            val days = timeBetween(countdownCard.scheduledEnd().toLocalDateTime(), oaAt.toLocalDateTime())
            timelineTranslationService.expectedTimeText(days)?.let {
                return it
            }
        }

        countdownCard.delayedEnd()?.let { delayedTo ->
            val daysDelayed = timeBetween(countdownCard.scheduledEnd().toLocalDateTime(), delayedTo.toLocalDateTime())
            return timelineTranslationService.delayText(daysDelayed)
        }

        // Null when there is neither an expected end with usable text nor a delayed end.
        return null
    }

    /**
     * Returns expected-start text if available, then delay text from the delayed start, and null
     * otherwise. The days come from timeBetween measured from the scheduled start.
     */
    private fun startCountdownText(countdownCard: CountdownItem): String? {
        countdownCard.expectedStart()?.let { oaAt ->
            val days = timeBetween(countdownCard.scheduledStart().toLocalDateTime(), oaAt.toLocalDateTime())
            timelineTranslationService.expectedTimeText(days)?.let {
                return it
            }
        }

        countdownCard.delayedStart()?.let { delayedTo ->
            val daysDelayed = timeBetween(countdownCard.scheduledStart().toLocalDateTime(), delayedTo.toLocalDateTime())
            return timelineTranslationService.delayText(daysDelayed)
        }

        return null
    }

    private companion object {
        /**
         * Pause between refresh-loop ticks. It also sets how often countdown rows are recomputed
         * from cache.
         */
        val REFRESH_INTERVAL: Duration = Duration.ofSeconds(10)
    }
}
