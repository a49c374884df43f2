package unnamed

/**
 * A flight booking with the real-time flight times last loaded for it: the same thing as
 * NextFlight, which carries the derived times and statuses its readers use.
 */
typealias NextBookingResponse = NextFlight
