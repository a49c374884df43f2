/*
 * Implements WeatherService by forwarding each request to WeatherApi, running every call inside
 * connectivityWrapper's runSuspend block, so each method returns whatever that block yields.
 */
package unnamed

import com.ba.mobile.flightbookings.weather.data.network.WeatherApi
import com.ba.mobile.flightbookings.weather.data.network.response.WeatherCitiesResponse
import com.ba.mobile.flightbookings.weather.data.network.response.WeatherDailyResponse

class WeatherNetworkServiceImpl(
    private val weatherApi: WeatherApi,
    private val connectivityWrapper: SuspendBlockRunner2
) : WeatherService {

    override suspend fun searchCities(query: String): WeatherCitiesResponse = connectivityWrapper.runSuspend {
        weatherApi.searchCities(query = query)
    }

    override suspend fun getDailyWeather(
        cityKey: String,
        metric: Boolean
    ): WeatherDailyResponse = connectivityWrapper.runSuspend {
        // The cityKey argument is passed on as the API's locationId, and metric is passed through
        // unchanged.
        weatherApi.getDailyWeather(locationId = cityKey, metric = metric)
    }

}
