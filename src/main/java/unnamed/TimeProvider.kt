package unnamed

import java.time.Instant

/**
 * Supplies the current instant so callers need not read the system clock.
 */
interface TimeProvider {
    /** When a timeline card's view state stops being valid and the timeline reloads. */
    val expiryTime: Instant

    fun now(): Instant = Instant.now()
}
