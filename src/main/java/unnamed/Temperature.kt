package unnamed

/**
 * A day's temperature range, highest first as the response maps it.
 */
data class Temperature(
    val maximum: Maximum,
    val minimum: Minimum,
)
