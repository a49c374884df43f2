/*
 * Enumerates three check-in states: closed, unavailable and ineligible.
 */
package unnamed

enum class CheckInEligibility2 {
  CHECK_IN_CLOSED,
  CHECK_IN_UNAVAILABLE,
  INELIGIBLE_FOR_CHECK_IN
}
