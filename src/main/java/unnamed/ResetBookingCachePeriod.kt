package unnamed

/**
 * Ends the period for which the stored bookings count as fresh, so that the next load fetches them
 * again (after the customer changed a booking in manage my booking). BookingCacheResetterImpl
 * does it through execute.
 */
typealias ResetBookingCachePeriod = Refreshable
