package unnamed

/**
 * Registers a timeout clause of [timeMillis] milliseconds in this select builder
 * whose selection runs the given [block].
 */
public fun <R> n66<in R>.onTimeout(timeMillis: Long, block: suspend () -> R): Unit =
    c(ni4(timeMillis).b(), block)
