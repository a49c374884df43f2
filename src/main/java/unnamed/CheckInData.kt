package unnamed

/**
 * A flight's check-in data, as the express check-in screen loads it: the applicability result.
 */
typealias CheckInData = CheckInApplicability
