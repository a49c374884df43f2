/*
 * Pairs a name with the Instant it ended; the empty companion lets extensions attach to the type.
 */
package unnamed

import java.time.Instant

data class PreviousOperator(
    val name: String,
    val endDate: Instant
) {
    companion object
}
