/*
 * Pairs an administrative area's English and localized names with an optional level.
 */
package unnamed

data class SupplementalAdminArea(
    val englishName: String,
    val level: Int?,
    val localizedName: String,
)
