package unnamed

/**
 * Tells whether the check-in countdown to the next flight is running, so that home modules can
 * give way to it.
 */
interface CountdownStateFacade {
    suspend fun isCountdownActive(): Boolean
}
