package unnamed

/**
 * The throttle of booking requests under the name that the check-in applicability repository
 * creates it by: the app's one [ThrottleManager].
 */
object RequestThrottler {
    @JvmStatic
    fun create(): ThrottleManager = ThrottleManager.getInstance()
}
