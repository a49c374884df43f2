/*
 * Holds a disruption banner's text, display window and hex colours.
 */
package unnamed

import java.time.ZonedDateTime

data class DisruptionBanner(
    val message: String,
    val startDate: ZonedDateTime,
    val endDate: ZonedDateTime,
    val backgroundColourHex: String,
    val textColourHex: String
)
