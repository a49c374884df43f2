package unnamed

import java.time.Instant

/**
 * Supplies the current instant so callers need not read the system clock.
 */
interface TimeProvider {
    fun now(): Instant
}
