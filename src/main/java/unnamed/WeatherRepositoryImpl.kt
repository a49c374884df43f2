package unnamed

/**
 * The weather screens' WeatherApi: the weather service's responses mapped to the app's model.
 */
class WeatherRepositoryImpl(private val weatherService: WeatherService) : WeatherApi {

    override suspend fun searchLocations(query: String): WeatherCity? =
        weatherService.searchCities(query)?.toCity()

    override suspend fun getWeather(cityKey: String, metric: Boolean): WeatherDaily? =
        weatherService.getDailyWeather(cityKey, metric)?.toWeatherDaily()
}
