/*
 * Immutable record of a weather location: names, key, rank, postal code and nested area, region,
 * position and time-zone data.
 */
package unnamed

data class WeatherCity(
    val administrativeArea: AdministrativeArea?,
    val country: Country,
    val dataSets: List<String?>,
    val englishName: String,
    val geoPosition: GeoPosition,
    val isAlias: Boolean,
    val key: String,
    val localizedName: String,
    val primaryPostalCode: String,
    val rank: Int,
    val region: Region,
    val supplementalAdminAreas: List<SupplementalAdminArea?>,
    val timeZone: TimeZone,
    val type: String,
    val version: Int
){
    /**
     * Replaces the generated text with every property in declaration order under the label
     * WeatherCities; a missing administrative area or a missing list entry prints as null.
     */
    override fun toString() = "WeatherCities(administrativeArea=$administrativeArea, country=$country, dataSets=$dataSets, englishName=$englishName, geoPosition=$geoPosition, isAlias=$isAlias, key=$key, localizedName=$localizedName, primaryPostalCode=$primaryPostalCode, rank=$rank, region=$region, supplementalAdminAreas=$supplementalAdminAreas, timeZone=$timeZone, type=$type, version=$version)"
}
