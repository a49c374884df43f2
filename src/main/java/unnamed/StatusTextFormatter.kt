/*
 * Declares the text lookups for check-in, ineligibility, travel-document and seat statuses, plus
 * duration units and empty and unknown placeholders.
 */
package unnamed

interface StatusTextFormatter {
    val emptyText: String
    val unknownText: String
    fun checkInStatusText(
        checkInStatus: CheckInAction,
    ): String

    fun ineligibleReasonText(
        ineligibleReason: IneligibleReason
    ): String

    fun timaticStatusText(
        timaticStatus: TimaticStatus
    ): String
    fun seatText(seatNumber: String): String
    fun hoursText(hours: Int): String
    fun minutesText(minutes: Int): String
    fun secondsText(seconds: Int): String
    fun daysText(days: Int): String
}
