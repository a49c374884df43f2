package unnamed

/**
 * The launch screen and the login flow inject the first-booking disruption check under this
 * name; BookingCheckHandler declares it.
 */
typealias CheckFirstBookingOrOthersForDisruption = BookingCheckHandler
