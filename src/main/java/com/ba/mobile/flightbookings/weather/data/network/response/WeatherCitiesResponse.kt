/*
 * Models one city entry from a JSON response and flattens it into a WeatherCity. toCity calls each
 * nested object's own mapper and passes scalar fields and the dataSets list through without
 * mapping. Named arguments tie each value to its parameter, so their order does not matter.
 */
package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.WeatherCity

data class WeatherCitiesResponse(
    @SerializedName("AdministrativeArea")
    private val administrativeArea: AdministrativeAreaResponse?,

    @SerializedName("Country")
    private val country: CountryResponse,

    @SerializedName("DataSets")
    private val dataSets: List<String>,

    @SerializedName("EnglishName")
    private val englishName: String,

    @SerializedName("GeoPosition")
    private val geoPosition: GeoPositionResponse,

    @SerializedName("IsAlias")
    private val isAlias: Boolean,

    @SerializedName("Key")
    private val key: String,

    @SerializedName("LocalizedName")
    private val localizedName: String,

    @SerializedName("PrimaryPostalCode")
    private val primaryPostalCode: String,

    @SerializedName("Rank")
    private val rank: Int,

    @SerializedName("Region")
    private val region: RegionResponse,

    @SerializedName("SupplementalAdminAreas")
    private val supplementalAdminAreas: List<SupplementalAdminAreaResponse>,

    @SerializedName("TimeZone")
    private val timeZone: TimeZoneResponse,

    @SerializedName("Type")
    private val type: String,

    @SerializedName("Version")
    private val version: Int
) {

    /**
     * Every property is private, so this method is the only way the parsed values leave the class.
     */
    fun toCity(): WeatherCity {
        return WeatherCity(
            administrativeArea = administrativeArea?.toDomain(),
            country = country.toDomain(),
            dataSets = dataSets,
            englishName = englishName,
            geoPosition = geoPosition.toDomain(),
            isAlias = isAlias,
            key = key,
            localizedName = localizedName,
            primaryPostalCode = primaryPostalCode,
            rank = rank,
            region = region.toRegion(),
            supplementalAdminAreas = supplementalAdminAreas.map { it.toSupplementalAdminArea() },
            timeZone = timeZone.toTimeZone(),
            type = type,
            version = version
        )
    }
}
