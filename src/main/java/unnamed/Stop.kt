/*
 * Holds one stop's place and its duration as an immutable value.
 */
package unnamed

import java.time.Duration

data class Stop(val duration: Duration, val stopPlace: String)
