/*
 * Pairs a searched origin and destination with alternates, flagging sides that have several
 * alternates.
 */
package unnamed

data class AlternateInfo(
    val searchOrigin: String,
    val searchDestination: String,
    val alternateOrigin: String,
    val alternateDestination: String,
    val multipleAlternateOrigins: Boolean,
    val multipleAlternateDestinations: Boolean,
)
