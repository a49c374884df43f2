/*
 * Exposes a duration that implementations may leave null.
 */
package unnamed

import java.time.Duration

interface DurationProvider {
    val duration: Duration?
}
