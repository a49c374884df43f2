package com.ba.mobile.routes.model.network

/** One serviced location of the routes service, as its JSON list holds it. */
data class Route(
    val airportDetails: AirportDetails,
    val cityDetails: CityDetails,
    val stateDetails: StateDetails,
    val countryDetails: CountryDetails,
    val locationType: String?
)

data class AirportDetails(
    val airportCode: String,
    val airportName: String,
    val latitude: Double,
    val longitude: Double
)

data class CityDetails(
    val cityCode: String,
    val cityName: String
)

/** Both fields are absent for a location outside a state. */
data class StateDetails(
    val stateCode: String?,
    val stateName: String?
)

data class CountryDetails(
    val countryCode: String,
    val countryName: String
)
