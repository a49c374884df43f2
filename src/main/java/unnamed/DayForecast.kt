/*
 * Holds one day's forecast values; toString prints them under the name Day rather than
 * DayForecast.
 */
package unnamed

data class DayForecast(
    val hasPrecipitation: Boolean,
    val icon: Int,
    val iconPhrase: String,
    val precipitationIntensity: String?,
    val precipitationType: String?
) {
    override fun toString(): String =
        "Day(hasPrecipitation=$hasPrecipitation, icon=$icon, iconPhrase=$iconPhrase, " +
            "precipitationIntensity=$precipitationIntensity, precipitationType=$precipitationType)"
}
