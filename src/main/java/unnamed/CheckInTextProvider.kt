/*
 * Maps check-in actions, ineligibility reasons, Timatic statuses, seat numbers and countdown
 * amounts to display text by choosing a string or plural resource and reading it from the
 * application context. Nothing is cached: every getter and method reads its resource again on each
 * call. The when expressions over the enums are used as values and have no else branch, so a new
 * enum constant will not compile until it is given a text here.
 */
package unnamed

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The check-in texts (StatusTextFormatter, injected as CheckInTranslationService): button and
 * banner labels for each check-in action, boarding pass ineligibility and travel document (Timatic)
 * messages, the seat text and the countdown's time units, read from the string resources.
 */
class CheckInTextProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) : StatusTextFormatter {

    override val emptyText: String
        get() = context.getString(R.string.default_empty_value)

    override val unknownText: String
        get() = context.getString(R.string.general_unknown)

    /**
     * CHECK_IN_UNAVAILABLE and INELIGIBLE_FOR_CHECK_IN share one label, so the text alone does not
     * tell them apart.
     */
    override fun checkInStatusText(checkInStatus: CheckInAction): String {
        val resId = when (checkInStatus) {
            CheckInAction.CHECK_IN_OPEN -> R.string.mfl_check_in
            CheckInAction.CHECK_IN_CLOSED -> R.string.wid_checkin_closed
            CheckInAction.CHECK_IN_UNAVAILABLE,
            CheckInAction.INELIGIBLE_FOR_CHECK_IN -> R.string.mfl_checkin_unavailable
            CheckInAction.CHECK_IN_GET_BOARDING_PASS -> R.string.checkin_get_bp
            CheckInAction.GET_BOARDING_PASS -> R.string.mfl_get_boarding_pass
            CheckInAction.SHOW_BOARDING_PASS -> R.string.mfl_show_boarding_pass
            CheckInAction.BOARDING_PASS_OPTIONS -> R.string.mfl_boarding_pass_options
            CheckInAction.BOARDING_PASS_OPTIONS_OPERATOR_DISABLED ->
                R.string.check_in_boarding_pass_options_operator_disabled
            CheckInAction.FLIGHT_DISRUPTED -> R.string.mbk_booking_disrupted
            CheckInAction.FLIGHT_NOT_OPERATED_BY_BA -> R.string.check_in_flight_not_operated
        }
        return context.getString(resId)
    }

    override fun ineligibleReasonText(ineligibleReason: IneligibleReason): String {
        val resId = when (ineligibleReason) {
            IneligibleReason.MBP20001_ROUTE_INELIGIBLE -> R.string.mfl_issue_boarding_pass_route_not_eligible_option
            IneligibleReason.MBP20002_INFANT_INELIGIBLE -> R.string.mfl_issue_boarding_pass_infant_not_eligible_option
            IneligibleReason.GENERIC -> R.string.mfl_issue_boarding_pass_flight_not_eligible_option
        }
        return context.getString(resId)
    }

    /**
     * NONE has no resource of its own and yields emptyText.
     */
    override fun timaticStatusText(timaticStatus: TimaticStatus): String = when (timaticStatus) {
        TimaticStatus.TIMATIC_OK -> context.getString(R.string.TIMATIC_STATUS_TIMATIC_OK)
        TimaticStatus.TIMATIC_CONDITIONAL -> context.getString(R.string.timatic_conditional)
        TimaticStatus.TIMATIC_NO -> context.getString(R.string.timatic_not_ok)
        TimaticStatus.TIMATIC_UNKNOWN -> context.getString(R.string.timatic_unknown)
        TimaticStatus.NONE -> emptyText
    }

    /**
     * The seat number is appended after one space without any check, so "12A" gives the seat
     * label, a space and "12A", and an empty number leaves a trailing space.
     */
    override fun seatText(seatNumber: String): String = "${context.getString(R.string.mfl_seat)} $seatNumber"

    /**
     * The count picks the plural form and is also printed before it; for example 2 gives "2 "
     * followed by the form the resources hold for two.
     */
    override fun hoursText(hours: Int): String =
        "$hours ${context.resources.getQuantityString(R.plurals.hours, hours)}"

    override fun minutesText(minutes: Int): String =
        "$minutes ${context.resources.getQuantityString(R.plurals.minutes, minutes)}"

    /**
     * Unlike the other units, seconds use one plain string, so the word is the same for 1 as for
     * 30.
     */
    override fun secondsText(seconds: Int): String = "$seconds ${context.getString(R.string.seconds)}"

    override fun daysText(days: Int): String =
        "$days ${context.resources.getQuantityString(R.plurals.days, days)}"
}
