/*
 * Declares eleven check-in and boarding-pass constants with no fields or behaviour; reordering
 * them changes their ordinal values.
 */
package unnamed

enum class CheckInAction{
    CHECK_IN_OPEN,
    CHECK_IN_CLOSED,
    CHECK_IN_UNAVAILABLE,
    INELIGIBLE_FOR_CHECK_IN,
    CHECK_IN_GET_BOARDING_PASS,
    GET_BOARDING_PASS,
    SHOW_BOARDING_PASS,
    BOARDING_PASS_OPTIONS,
    BOARDING_PASS_OPTIONS_OPERATOR_DISABLED,
    FLIGHT_DISRUPTED,
    FLIGHT_NOT_OPERATED_BY_BA
}
