/*
 * Describes one place by terminal, airport, city and country, and derives a display name from the
 * airport and city.
 */
package com.ba.mobile.selling.availability.data.network.response

import unnamed.toTitleCaseIfUpperOnly
import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("terminal")
    val terminal: TerminalResponse,
    @SerializedName("airport")
    val airport: AirportResponse,
    @SerializedName("city")
    val city: CityResponse,
    @SerializedName("country")
    val country: CountryResponse
) {
    val displayName: String
        get() {
            val airportName = airport.name.trim()
            val cityName = city.name.trim()
            // An airport name that already contains the city name, ignoring case, is used alone.
            // Otherwise city Paris and airport Orly give Paris Orly. An empty city name always
            // matches.
            val displayName = if (airportName.contains(cityName, ignoreCase = true)) {
                airportName
            } else {
                "$cityName $airportName"
            }
            return displayName.toTitleCaseIfUpperOnly()
        }
}
