package com.ba.mobile.flightbookings.weather.data.network

import com.ba.mobile.flightbookings.weather.data.network.response.WeatherCitiesResponse
import com.ba.mobile.flightbookings.weather.data.network.response.WeatherDailyResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The weather service's calls (the paths UrlEnum's ACCUWEATHER_* entries name), on the weather
 * host of the environment.
 */
interface WeatherApi {
    /** The location at a "latitude,longitude" query. */
    @GET("locations/v1/cities/geoposition/search.json")
    suspend fun searchCities(@Query("q") query: String): WeatherCitiesResponse

    /** The daily forecast of a location, in metric units or not. */
    @GET("forecasts/v1/daily/5day/{locationId}.json")
    suspend fun getDailyWeather(
        @Path("locationId") locationId: String,
        @Query("metric") metric: Boolean
    ): WeatherDailyResponse
}
