/*
 * Builds the home-screen arrival card for the next booked flight, combining arrival times with a
 * daily weather forecast for the arrival airport. Whenever the logged-in flow emits while the UI
 * is subscribed, or refreshData is called, loadBookingsFromStorage reads the next booking and
 * either reduces to Empty or hands it to fetchWeatherAndRtadData. That method resolves the
 * airport's coordinates to a forecast, picks the forecast day, formats times and labels, and
 * reduces to one ArrivalInfoHomeData. The state starts as Loading and stays there if building the
 * data throws, because the error is only logged.
 */
package com.ba.mobile.flightbookings.weather.presentation

import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.round
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import unnamed.AppDatabase
import unnamed.ContainerHost
import unnamed.DailyForecast
import unnamed.ErrorLogger
import unnamed.FlightInfo
import unnamed.FlightStatus
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.NextFlight
import unnamed.FeatureStore
import unnamed.SimpleSyntax
import unnamed.WeatherForecast
import unnamed.WeatherRepository
import unnamed.WeatherTextService
import unnamed.WeatherTextService.ArrivalStatus
import unnamed.container
import unnamed.extractTime
import unnamed.formatTime
import unnamed.intent
import unnamed.nullIfBlank
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class ArrivalInfoHomeViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val weatherRepository: WeatherRepository,
    private val settingsDataHelper: FeatureStore,
    private val logger: ErrorLogger,
    private val database: AppDatabase,
    private val weatherTranslationTextService: WeatherTextService,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<ArrivalInfoHomeViewModel.ArrivalInfoHomeUiState, ArrivalInfoHomeViewModel.SideEffect> {

    /**
     * collectLatest cancels a load still in progress, including its trailing ten-minute delay, as
     * soon as the logged-in flow emits again.
     */
    override val container = container<ArrivalInfoHomeUiState, SideEffect>(
        initialState = ArrivalInfoHomeUiState.LoadStatus.Loading,
    ) {
        repeatOnSubscription {
            loggedInStateRepository
                .loggedInFlow()
                .collectLatest {
                    loadBookingsFromStorage()
                    delay(10.minutes)
                }
        }
    }

    /**
     * Weather is null when the flight has no airport code or the lookup fails, so the card is
     * still shown with weatherData null. The click listener is only set when arrival is at most
     * four days away and the flight has an rtad link.
     */
    private suspend fun SimpleSyntax<ArrivalInfoHomeUiState, SideEffect>.fetchWeatherAndRtadData(nextFlight: NextFlight) {
        try {
            val weather = nextFlight.info.airportCode?.let { getWeatherData(it) }

            val airportLabel = nextFlight.info.airportLabel()
            val clickListener: (() -> Unit)? =
                if (nextFlight.isOrWithinFourDays() && nextFlight.info.rtadLink != null) {
                    {
                        intent { postSideEffect(SideEffect.NoEffect) }
                    }
                } else {
                    null
                }

            val arrivalInfoHomeData =
                ArrivalInfoHomeUiState.ArrivalInfoHomeData(
                    arrivalLabel =
                        arrivalStatusLabel(
                            nextFlight,
                            withAirportLabel = airportLabel != null,
                        ),
                    airportLabel = airportLabel,
                    arrivalTime = nextFlight.formattedArrival(),
                    weatherData = weather?.toWeatherData(
                        onArrivalHeaderText = forecastDayLabel(nextFlight.isOrWithinFourDays()),
                        forecast = nextFlight,
                        clickListener = clickListener,
                    ),
                )
            reduce { arrivalInfoHomeData }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (Throwable: Throwable) {
            logger.logError(Throwable)
        }
    }

    /**
     * Returns null for an unknown airport or for coordinates of exactly 0,0. Otherwise it looks up
     * a location from a "latitude,longitude" string, then asks for a daily forecast in the unit
     * given by isCelsius. Repository exceptions are logged and turned into null.
     */
    private suspend fun getWeatherData(airportCode: String): WeatherForecast? {
        val airport = database.getAirport(airportCode) ?: return null
        if (airport.latitude == 0.0f && airport.longitude == 0.0f) return null
        val locationCode = "${airport.latitude},${airport.longitude}"
        return try {
            val location = weatherRepository.getLocation(locationCode)
            weatherRepository.getDailyForecast(
                location.locationKey,
                settingsDataHelper.isCelsius(),
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (Throwable: Exception) {
            logger.logError(Throwable)
            null
        }
    }

    /**
     * An actual arrival time takes precedence over an estimated one, and Scheduled is used for any
     * status that is not Timed. The service gets a flag saying whether an airport label will be
     * shown next to it.
     */
    private fun arrivalStatusLabel(nextFlight: NextFlight, withAirportLabel: Boolean): String {
        val status = nextFlight.status
        val statusType: ArrivalStatus = when {
            status is FlightStatus.Timed && status.actualArrival != null ->
                ArrivalStatus.Actual

            status is FlightStatus.Timed && status.estimatedArrival != null ->
                ArrivalStatus.Estimated

            else -> ArrivalStatus.Scheduled
        }
        return weatherTranslationTextService.arrivalLabel(statusType, withAirportLabel)
    }

    /**
     * Each date is compared in its own offset. For example, a departure at 23:00 +00:00 and an
     * arrival at 06:00 +09:00 two days later on the calendar fall on different local dates, so the
     * date is prefixed in "dd MMM yyyy" form.
     */
    private fun NextFlight.formattedArrival(): String =
        if (arrivalDateTime().toLocalDate() == departureDateTime().toLocalDate()) {
            arrivalDateTime().toLocalDateTime().formatTime()
        } else {
            arrivalDateTime().format(dateFormatter) +
                " " +
                arrivalDateTime().toLocalDateTime().toString().extractTime()
        }

    /**
     * Uses the most precise time available: actual, then estimated, then the status's scheduled
     * time, and finally the booking's scheduled arrival when the status is not Timed or all three
     * are null.
     */
    private fun NextFlight.arrivalDateTime(): OffsetDateTime =
        when (val status = this.status) {
            is FlightStatus.Timed ->
                status.actualArrival
                    ?: status.estimatedArrival
                    ?: status.scheduledArrival

            else -> null
        }
            ?: info.scheduledArrival

    private fun NextFlight.departureDateTime(): OffsetDateTime =
        when (val status = this.status) {
            is FlightStatus.Timed ->
                status.actualDeparture
                    ?: status.estimatedDeparture
                    ?: status.scheduledDeparture

            else -> null
        }
            ?: info.scheduledDeparture

    /**
     * Returns null when no temperature can be found for the chosen day, which hides the weather
     * block entirely even if an icon exists.
     */
    private fun WeatherForecast.toWeatherData(
        onArrivalHeaderText: String,
        forecast: NextFlight,
        clickListener: (() -> Unit)?,
    ): ArrivalInfoHomeUiState.WeatherData? {
        val formattedTemperature = forecast.formattedTemperature(this) ?: return null

        return ArrivalInfoHomeUiState.WeatherData(
            icon = forecast.weatherIcon(this),
            formattedTemperature = formattedTemperature,
            clickListener = clickListener,
            onArrivalLabel = onArrivalHeaderText,
        )
    }

    /**
     * Within the window, the forecast day must match the arrival date and may be missing; outside
     * it, the first forecast day is used. kotlin.math.round rounds halves to even, so 21.6 gives
     * "22°" and 2.5 gives "2°", each followed by the reading's unit.
     */
    private fun NextFlight.formattedTemperature(weatherForecast: WeatherForecast): String? {
        val day =
            if (isOrWithinFourDays()) {
                weatherForecast.getDailyForecastForForecast(this)
            } else {
                weatherForecast.days?.firstOrNull()
            }
        val value = day?.temperature?.reading?.value ?: return null

        return "${round(value.toDouble()).toInt()}°${day.temperature.reading.unit}"
    }

    /**
     * Chooses the day by the same rule as formattedTemperature, so the icon and the temperature
     * come from the same forecast day.
     */
    private fun NextFlight.weatherIcon(weatherForecast: WeatherForecast): Int? {
        val day =
            if (isOrWithinFourDays()) {
                weatherForecast.getDailyForecastForForecast(this)
            } else {
                weatherForecast.days?.firstOrNull()
            }
        return day?.icon?.resId
    }

    private fun WeatherForecast.getDailyForecastForForecast(forecast: NextFlight): DailyForecast? =
        days?.firstOrNull { it.date.toLocalDate() == forecast.arrivalDateTime().toLocalDate() }

    /**
     * Uses today's date in the system zone. An arrival dated four days ahead gives true and five
     * days ahead gives false. Any past arrival also gives true.
     */
    private fun NextFlight.isOrWithinFourDays(): Boolean =
        LocalDate.now() >= arrivalDateTime().toLocalDate().minusDays(4)

    private fun forecastDayLabel(isWithinForecastWindow: Boolean): String = if (isWithinForecastWindow) {
        weatherTranslationTextService.forecastAvailableLabel()
    } else {
        weatherTranslationTextService.forecastUnavailableLabel()
    }

    /**
     * When both city and country are non-null, the service combines them even if either is blank.
     * A lone city or country is passed through nullIfBlank.
     */
    private fun FlightInfo.airportLabel(): String? {
        val c = city
        val co = country
        return when {
            c != null && co != null -> weatherTranslationTextService.airportLabel(
                c,
                co,
            )
            c != null -> c.nullIfBlank()
            co != null -> co.nullIfBlank()
            else -> null
        }
    }

    /**
     * A null next booking reduces to Empty. Otherwise the state only changes if
     * fetchWeatherAndRtadData completes without an exception.
     */
    private suspend fun SimpleSyntax<ArrivalInfoHomeUiState, SideEffect>.loadBookingsFromStorage() {
        val nextFlight = nextBookingRepository.getNextBooking()

        if (nextFlight != null) {
            fetchWeatherAndRtadData(nextFlight)
        } else {
            reduce { ArrivalInfoHomeUiState.LoadStatus.Empty }
        }
    }

    /**
     * Starts a separate load outside the subscription loop, so it can run alongside one triggered
     * by the logged-in flow.
     */
    fun refreshData() = intent { loadBookingsFromStorage() }

    sealed interface SideEffect {
        object NoEffect : SideEffect
    }

    /**
     * Only LoadStatus is sealed. ArrivalInfoHomeData is the loaded state, and WeatherData is
     * nested inside it rather than being a state of its own.
     */
    interface ArrivalInfoHomeUiState {
        sealed interface LoadStatus : ArrivalInfoHomeUiState {
            object Loading : LoadStatus

            object Empty : LoadStatus
        }

        data class ArrivalInfoHomeData(
            val arrivalLabel: String,
            val airportLabel: String?,
            val arrivalTime: String,
            val weatherData: WeatherData?,
        ) : ArrivalInfoHomeUiState

        data class WeatherData(
            val icon: Int?,
            val formattedTemperature: String,
            val clickListener: (() -> Unit)?,
            val onArrivalLabel: String,
        )
    }

    companion object {
        /**
         * The pattern has no explicit locale, so month abbreviations follow the device's default
         * locale.
         */
        private val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
    }
}
