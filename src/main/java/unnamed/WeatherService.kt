/*
 * Declares two suspending lookups, a city search by query and daily weather by city key and metric
 * flag; both responses are nullable.
 */
package unnamed

import com.ba.mobile.flightbookings.weather.data.network.response.WeatherCitiesResponse
import com.ba.mobile.flightbookings.weather.data.network.response.WeatherDailyResponse

interface WeatherService {
    suspend fun searchCities(query: String): WeatherCitiesResponse?

    suspend fun getDailyWeather(
        cityKey: String,
        metric: Boolean
    ): WeatherDailyResponse?
}
