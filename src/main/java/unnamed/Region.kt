package unnamed

/**
 * The world region of a weather city. RegionResponse.toRegion passes the fields by position.
 */
data class Region(
    val englishName: String,
    val id: String,
    val localizedName: String,
)
