package unnamed

import java.net.URL

/**
 * Immutable headline notice with its category, severity, text, links and start and end dates; only
 * the end date string may be null.
 */
data class Headline(
    val category: String,
    val effectiveDate: String,
    val effectiveEpochDate: Int,
    val endDate: String?,
    val endEpochDate: Int,
    val link: URL,
    val mobileLink: String,
    val severity: Int,
    val text: String
)
