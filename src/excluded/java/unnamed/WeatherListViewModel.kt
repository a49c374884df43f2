package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import java.time.LocalDate

class WeatherListViewModel(
  private val nextBookingRepository: NextBookingRepositoryInterface,
  private val weatherRepository: WeatherApiCacheInterface,
  private val weatherTranslationTextService: WeatherTranslationTextService,
  private val settingsDataHelper: FeatureStore,
  private val logger: Logger,
  private val database: BaAirportsSqliteDbInterface
) : ViewModel(), ContainerHost<WeatherState, WeatherEffect> {
  override val container =
    container<WeatherState, WeatherEffect>(WeatherState.Initial) {
      // Without a booking the state stays Initial and only NoEffect is posted.
      val booking = nextBookingRepository.loadNextBooking()?.booking
      if (booking == null) {
        postSideEffect(WeatherEffect.NoEffect)
        return@container
      }

      val cityName = booking.arrivalCityName.orEmpty()
      val cityCode = booking.arrivalCityCode

      val arrivalDate = booking.arrivalDate.toLocalDate()

      val weatherData = booking.arrivalAirportCode?.let { getWeatherData(it) }

      val forecasts = weatherData?.dailyForecasts?.map {
        val date = it.date.toLocalDate()
        val icon = it.day.icon
        val iconDescription = it.day.iconDescription

        // Only the arrival-day entry starts highlighted and expanded.
        ForecastItem(
          date = date,
          imageName = icon,
          description = iconDescription,

          highlight = date == arrivalDate,
          minTemperature = it.temperature.minimum.takeIf { it.value != null }
            ?.let { temp -> "${Math.rint(temp.value!!.toDouble()).toInt()}°${temp.unit}" }
            .orEmpty(),
          maxTemperature = it.temperature.maximum.takeIf { it.value != null }
            ?.let { temp -> "${Math.rint(temp.value!!.toDouble()).toInt()}°${temp.unit}" }
            .orEmpty(),
          details = weatherTranslationTextService.formatWeatherForecast(it, arrivalDate),

          isExpanded = date == arrivalDate,
          onClick = { selectDate(date) }
        )
      }.orEmpty()

      reduce {
        ReadyImpl(
          arrivalCityName = cityName,
          arrivalCityCode = cityCode,
          forecasts = forecasts,
          uri = weatherData?.headline?.link?.toString()?.let { Uri.parse(it) }
        )
      }
    }

  private suspend fun getWeatherData(
    airportCode: CityCode
  ): WeatherDaily? {
    val airport = database
      .findAirport(airportCode) ?: return null

    // A latitude and longitude that are both exactly zero count as no coordinates, so no weather
    // lookup is made.
    if (airport.latitude == 0f && airport.longitude == 0f) {
      return null
    }

    val location = "${airport.latitude},${airport.longitude}"

    // Any failure in the location search or the weather fetch is logged and gives null, so the
    // screen still becomes ready, with no forecasts.
    return try {
      val locationResult = weatherRepository.searchLocations(location)
      weatherRepository.getWeather(locationResult.key, settingsDataHelper.isCelsius())
    } catch (e: Exception) {
      e.printStackTrace()
      logger.logError(e)

      null
    }
  }

  fun openLink() = intent {
    // This does nothing until ready, or when the headline had no link.
    val readyState = (state as? ReadyImpl) ?: return@intent

    if (readyState.uri != null) {
      postSideEffect(WeatherEffect.OpenLink(readyState.uri))
    }
  }

  fun selectDate(selectedDate: LocalDate) = intent {
    reduce {
      buildSelectedDateState(selectedDate, state)
    }
  }

  private fun buildSelectedDateState(
    selectedDate: LocalDate,
    state: WeatherState,
  ): WeatherState {
    // Before the ready state exists, a selection leaves the state unchanged.
    val readyState = state as? ReadyImpl ?: return state

    return readyState.copy(
      forecasts = readyState.forecasts.map {
        // At most one item stays expanded. A date not in the list collapses all of them.
        it.copy(isExpanded = it.date == selectedDate)
      }
    )
  }

  data class ReadyImpl(
    override val arrivalCityName: String,
    override val arrivalCityCode: CityCode?,
    override val forecasts: List<ForecastItem>,

    val uri: Uri?
  ) : WeatherState.Ready

  sealed interface WeatherState {
    object Initial : WeatherState

    sealed interface Ready : WeatherState {
      val arrivalCityName: String
      val arrivalCityCode: CityCode?

      val forecasts: List<ForecastItem>
    }
  }

  sealed interface WeatherEffect {
    object NoEffect : WeatherEffect

    data class OpenLink(
      val uri: Uri
    ) : WeatherEffect
  }
}
