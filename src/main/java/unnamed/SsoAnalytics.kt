package unnamed

/**
 * Tracks the web single sign-on steps of a booking journey (the biometric education popup and the
 * biometric set-up) as interactions of the single login section, labelled with the journey's
 * analytics name.
 */
class SsoAnalytics(private val tracker: AppSectionTracker) {

    enum class SsoAnalyticsAction(val label: String) {
        BIOMETRIC_SETUP_ACCEPTED("Biometric Setup Accepted"),
        BIOMETRIC_SETUP_NOT_ACCEPTED("Biometric Setup Not Accepted"),
        BIOMETRIC_UNABLE_TO_PROCESS_THUMBPRINT("Biometric Unable To Process Thumbprint")
    }

    sealed class Event(val label: String) {
        object PromptShown : Event("Biometric Education Shown")
        object PromptAccepted : Event("Biometric Education Accepted")
        object PromptDeclined : Event("Biometric Education Declined")
    }

    fun track(journey: FlightBookingType, action: SsoAnalyticsAction) = track(journey, action.label)

    fun track(journey: FlightBookingType, event: Event) = track(journey, event.label)

    private fun track(journey: FlightBookingType, label: String) =
        tracker.trackInteraction(AppSection.SINGLE_LOGIN, "${journey.analyticsName}: $label")
}
