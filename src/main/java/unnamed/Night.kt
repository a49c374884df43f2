/*
 * Immutable night weather values: precipitation flag and details, icon number and phrase.
 */
package unnamed

data class Night(
    val hasPrecipitation: Boolean,
    val icon: Int,
    val iconPhrase: String,
    val precipitationIntensity: String?,
    val precipitationType: String?
)
