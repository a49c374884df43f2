package unnamed

import java.time.Duration

/**
 * An entry of a flight option's itinerary: a flight segment or the connection between two. It is
 * sealed, so subclasses must be in this module and package.
 */
sealed class AbstractHolder {
    abstract val duration: Duration
}
