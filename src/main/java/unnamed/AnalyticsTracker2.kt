/*
 * Routes analytics events to three collaborators. Section interactions go to TrackInteraction, and
 * screens go to TrackScreenTracker, always under the BOOK section. Actions and errors go to
 * ActionListener as a key plus one string.
 */
package unnamed

import ch.datatrans.payment.exception.BackendException

/**
 * There are 3 distinct types of analytics trackers:
 *
 * Screen: [TrackScreenTracker]
 *
 * User interaction: [TrackInteraction]
 *
 * Success / Failure: [ActionListener]
 */
class AnalyticsTracker2 (
    private val trackInteraction: TrackInteraction,
    private val trackScreen: TrackScreenTracker,
    private val trackAction: ActionListener,
) {

    fun trackAppSectionAction (appSectionEnum: AppSection, action: AnalyticsKey) {
        trackInteraction.trackAppSection(appSectionEnum, action.contextDataKey)
    }

    fun trackActionWithContext(action: AnalyticsKey, contextData: Map<String, Any?>) {
        // The context map is sent as its toString form, not as separate fields.
        trackAction.handleAction(action, contextData.toString())
    }

    fun trackError(reason: Throwable?, source: String) {
        // Builds "source:message", adding the error code for BackendException: source "pay",
        // message "Declined" and code 51 give "pay:Declined:51". A null reason gives "pay:Unknown
        // error".
        val errorMessage = when (reason) {
            is BackendException -> "$source:${reason.message}:${reason.errorCode}"
            null -> "$source:Unknown error"
            else -> "$source:${reason.message}"
        }

        trackAction.handleAction(AnalyticsKey.FORM_ERROR, errorMessage)
    }

    fun trackScreen(screen: Screen) = trackScreen.trackScreen(AppSection.BOOK, screen)

    fun trackScreenWithContext(screen: Screen, contextData: Map<String, Any?>) = trackScreen.trackScreen(AppSection.BOOK, screen, contextData = contextData)

    companion object
}
