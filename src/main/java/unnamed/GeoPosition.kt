package unnamed

/**
 * Where a weather city lies, in degrees.
 */
data class GeoPosition(
    val latitude: Double,
    val longitude: Double,
)
