package unnamed

import java.time.Instant

/**
 * The departure terminal card's view state: the terminal and the translated haul type.
 */
data class TimelineCardViewState(
    val departureTerminal: String,
    val haulType: String,
    val timeToExpiry: Instant,
) : TimeProvider {
    override val expiryTime: Instant
        get() = timeToExpiry
}
