package unnamed

import java.time.Instant

/**
 * The feedback card's view state: it carries nothing but its expiry time.
 */
data class FeedbackViewState(val timeToExpiry: Instant) : TimeProvider {
    override val expiryTime: Instant
        get() = timeToExpiry
}
