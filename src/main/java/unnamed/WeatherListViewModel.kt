/*
 * Builds weather forecast state for the arrival city of the next booking with an Orbit container.
 * On creation it loads the booking, resolves the arrival airport to coordinates, finds a weather
 * location and fetches daily forecasts, then reduces to a ready state. With no booking it posts
 * NoEffect and stays Initial. Later intents work on the ready state: selectDate changes which days
 * are expanded, and openLink posts the headline link.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import java.time.LocalDate
import org.orbitmvi.orbit.ContainerHost

class WeatherListViewModel(
  private val nextBookingRepository: NextBookingRepository,
  private val weatherRepository: WeatherApi,
  private val weatherTranslationTextService: FlightStatusTextFormatter,
  private val settingsDataHelper: FeatureStore,
  private val logger: Logger,
  private val database: AirportLookup
) : ViewModel(), ContainerHost<WeatherListViewModel.State, WeatherListViewModel.SideEffect> {
  override val container =
    container<State, SideEffect>(State.Initial) {
      val booking = nextBookingRepository.loadNextBooking()?.booking
      // Without a booking no state is reduced, so the screen remains in Initial.
      if (booking == null) {
        postSideEffect(SideEffect.NoEffect)
        return@container
      }

      val cityName = booking.arrivalCityName.orEmpty()
      val cityCode = booking.arrivalCityCode

      val arrivalDate = booking.arrivalDate.toLocalDate()

      // Null when the booking has no arrival airport code or any lookup step fails, in which case
      // forecasts become an empty list.
      val weatherData = booking.arrivalAirportCode?.let { getWeatherData(it) }

      val forecasts = weatherData?.dailyForecasts?.map {
        val date = it.date.toLocalDate()
        val icon = it.day.icon
        val iconDescription = it.day.iconPhrase

        // The arrival day starts expanded. Temperatures are rounded half-to-even by rint, so a
        // minimum of 12.5 with unit C gives "12°C". A missing value gives an empty string.
        Forecast(
          date = date,
          icon = icon,
          iconDescription = iconDescription,

          isArrivalDate = date == arrivalDate,
          formattedMinimumTemperature = it.temperature.minimum.takeIf { it.value != null }
            ?.let { temp -> "${Math.rint(temp.value!!.toDouble()).toInt()}°${temp.unit}" }
            .orEmpty(),
          formattedMaximumTemperature = it.temperature.maximum.takeIf { it.value != null }
            ?.let { temp -> "${Math.rint(temp.value!!.toDouble()).toInt()}°${temp.unit}" }
            .orEmpty(),
          description = weatherTranslationTextService.formatWeatherForecast(it, arrivalDate),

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
    airportCode: String
  ): WeatherDaily? {
    val airport = database
      .findAirport(airportCode) ?: return null

    // Both coordinates at zero are treated as having no location, so no weather request is made.
    if (airport.latitude == 0f && airport.longitude == 0f) {
      return null
    }

    val location = "${airport.latitude},${airport.longitude}"

    // Any exception from the search or forecast call is logged and turned into null instead of
    // failing container creation.
    return try {
      val locationResult = weatherRepository.searchLocations(location) ?: return null
      weatherRepository.getWeather(locationResult.key, settingsDataHelper.isCelsius())
    } catch (e: Exception) {
      e.printStackTrace()
      logger.logError(e)

      null
    }
  }

  fun openLink() = intent {
    // Does nothing until the ready state exists.
    val readyState = (state as? ReadyImpl) ?: return@intent

    if (readyState.uri != null) {
      postSideEffect(SideEffect.OpenLink(readyState.uri))
    }
  }

  fun selectDate(selectedDate: LocalDate) = intent {
    reduce {
      buildSelectedDateState(selectedDate, state)
    }
  }

  private fun buildSelectedDateState(
    selectedDate: LocalDate,
    state: State,
  ): State {
    // Only a ready state has forecasts to update. Any other state is returned unchanged.
    val readyState = state as? ReadyImpl ?: return state

    return readyState.copy(
      forecasts = readyState.forecasts.map {
        // Expands every forecast whose date matches and collapses the rest, so a date outside the
        // list collapses them all.
        it.copy(isExpanded = it.date == selectedDate)
      }
    )
  }

  data class ReadyImpl(
    override val arrivalCityName: String,
    override val arrivalCityCode: String?,
    override val forecasts: List<Forecast>,

    val uri: Uri?
  ) : State.Ready

  sealed interface State {
    object Initial : State

    sealed interface Ready : State {
      val arrivalCityName: String
      val arrivalCityCode: String?

      val forecasts: List<Forecast>
    }
  }

  sealed interface SideEffect {
    object NoEffect : SideEffect

    data class OpenLink(
      val uri: Uri
    ) : SideEffect
  }
}
