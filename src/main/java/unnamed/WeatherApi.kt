/*
 * Declares suspending location search and weather lookup by city key, both nullable.
 */
package unnamed

interface WeatherApi {
    suspend fun searchLocations(query: String): WeatherCity?

    suspend fun getWeather(cityKey: String, metric: Boolean): WeatherDaily?
}
