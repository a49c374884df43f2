package unnamed

/**
 * Whether an empty bookings list may be the server's throttling rather than no bookings: the
 * bookings of a signed-in member account come from the next-bookings service, which throttles,
 * as the upcoming flights screen reads it from the login state.
 */
object ThrottleChecker {
    @JvmStatic
    fun isThrottled(): Boolean = CheckInHelper.canUseAccountFeatureW()
}
