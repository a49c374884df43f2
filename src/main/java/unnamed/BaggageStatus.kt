/*
 * Holds the bag statuses for a pnr and an optional timestamp, which hasTimestamp checks.
 */
package unnamed

import java.time.LocalDateTime

data class BaggageStatus(
    val pnr: String,
    val bags: List<BagStatusInfo>,
    val timestamp: LocalDateTime?
) {
    fun hasTimestamp(): Boolean {
        return timestamp != null
    }
}
