package unnamed

/**
 * What the flight screens need from the app around them: the flight being tracked (for real-time
 * data) and the web link that upgrades a booking, from the home screen (isHome) or from manage my
 * flight. FlightInfoProvider is the implementation.
 */
interface ContextualHelperFacade {
    fun getTrackedFlight(): TrackedFlightForRtad?

    fun getBookingLink(isHome: Boolean, bookingReference: String): String
}
