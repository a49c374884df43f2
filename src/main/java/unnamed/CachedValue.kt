/*
 * Pairs a response with the Instant it was stored, using data-class equality and copy.
 */
package unnamed

import java.time.Instant

data class CachedValue<RESPONSE>(val timestamp: Instant, val response: RESPONSE)
