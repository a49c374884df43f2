package unnamed

/** An administrative area.
 *
 * @param countryID Country ID.
 * @param englishName Name in English.
 * @param englishType Type in English.
 * @param id ID of the area.
 * @param level Level of the area.
 * @param localizedName Localized name.
 * @param localizedType Localized type.
 */
data class AdministrativeArea(
    /** Country ID. */
    val countryID: String,
    /** Name in English. */
    val englishName: String,
    /** Type in English. */
    val englishType: String,
    /** ID of the area. */
    val id: String,
    /** Level of the area. */
    val level: Int?,
    /** Localized name. */
    val localizedName: String,
    /** Localized type. */
    val localizedType: String
)
