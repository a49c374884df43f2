/*
 * Pairs a response value with a validUntil timestamp held as a Long.
 */
package unnamed

data class CacheableResponse<out T>(
    val response: T,
    val validUntil: Long
)
