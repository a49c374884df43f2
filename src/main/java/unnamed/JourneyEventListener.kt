/*
 * A callback contract for journey events: implementers receive the journey type together with one
 * of six singleton events, each of which carries a fixed display label.
 */
package unnamed

interface JourneyEventListener {

    sealed class JourneyEvent {

        /**
         * The two register outcomes prefix their label with "Register: ", which sets them apart
         * from the plain Register event.
         */
        abstract val label: String

        object CancelEvent : JourneyEvent() {
            override val label: String = "Cancel"
        }

        object UsernameEvent : JourneyEvent() {
            override val label: String = "Username"
        }

        object SuccessEvent : JourneyEvent() {
            override val label: String = "Success"
        }

        object RegisterSuccessEvent : JourneyEvent() {
            override val label: String = "Register: Success"
        }

        object RegisterDeclineEvent : JourneyEvent() {
            override val label: String = "Register: Decline"
        }

        object RegisterEvent : JourneyEvent() {
            override val label: String = "Register"
        }
    }

    /**
     * The journey parameter identifies the booking flow, and event.label gives the text for that
     * event.
     */
    fun onJourneyEvent(journey: FlightBookingType, event: JourneyEvent)
}
