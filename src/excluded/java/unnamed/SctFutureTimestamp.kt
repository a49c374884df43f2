/*
 * Result for an SCT whose timestamp is later than the current time, holding both instants.
 */
package unnamed

import java.time.Instant

internal data class SctFutureTimestamp(val timestamp: Instant, val now: Instant) : SctValidationResult {
    override fun toString(): String =
        "SCT timestamp, $timestamp, is in the future, current timestamp is $now."
}
