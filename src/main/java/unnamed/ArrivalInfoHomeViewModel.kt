/*
 * Loads the next flight booking, asks for the weather at its arrival airport and publishes a
 * home-screen arrival card through an Orbit container. While the UI is subscribed, every event
 * from the logged-in state flow triggers a reload, and refreshData triggers the same load on
 * demand. Both paths go through loadBookingsFromStorage, which reduces to Empty when there is no
 * booking and otherwise builds ArrivalInfoHomeData. Time helpers prefer actual, then estimated,
 * then scheduled real-time values, and fall back to the booking's own dates. Which forecast is
 * shown, and with which label, depends on whether today is within four days of arrival.
 */
package unnamed

import androidx.lifecycle.ViewModel
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.round
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class ArrivalInfoHomeViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val weatherRepository: WeatherApi,
    private val settingsDataHelper: FeatureStore,
    private val logger: Logger3,
    private val database: AirportLookup,
    private val weatherTranslationTextService: FlightStatusTextFormatter,
    private val loggedInStateRepository: LoggedInStateRepository,
) : ViewModel(), ContainerHost<ArrivalInfoHomeViewModel.State, ArrivalInfoHomeViewModel.WeatherEffect> {

    companion object {
        /**
         * Day, short month name and four-digit year; used only when arrival falls on a different
         * calendar day than departure.
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd MMM yyyy")
    }

    override val container: Container<State, WeatherEffect> = container(
        initialState = State.Placeholder.Loading,
        onCreate = {
            repeatOnSubscription {
                // repeatOnSubscription limits collection to times the UI is subscribed, and
                // collectLatest cancels a load still running, including its delay, when a newer
                // event arrives.
                loggedInStateRepository.uiEvents.collectLatest {
                    loadBookingsFromStorage()
                    delay(10.minutes)
                }
            }
        },
    )

    /**
     * Runs the same load as an Orbit intent and returns its Job, so a caller can wait for or
     * cancel the refresh.
     */
    fun refreshData(): Job = intent {
        loadBookingsFromStorage()
    }

    // region Side Effects

    private fun onWeatherClick() {
        // Becomes the clickListener of WeatherData, so a tap on the weather part of the card posts
        // WeatherClick as a one-off effect.
        intent {
            postSideEffect(WeatherEffect.WeatherClick)
        }
    }

    // endregion

    // region Helper Methods

    private fun buildAirportLabel(flight: FlightBooking): String? = when {
        // With both names, the formatter combines them; with one, that name is title-cased; with
        // neither, the result is null, which later sets hasDestinationText to false.
        flight.arrivalAirportName != null && flight.arrivalCityName != null ->
            weatherTranslationTextService.formatAirportLabel(
                flight.arrivalAirportName,
                flight.arrivalCityName,
            )
        else ->
            flight.arrivalAirportName?.toTitleCase()
                ?: flight.arrivalCityName?.toTitleCase()
    }

    private fun getArrivalDateTime(flight: NextBookingResponse): OffsetDateTime {
        // The safe cast yields null for any result other than Success, so the chain then falls
        // through to the booking's arrival date.
        val realTimeData = flight.realTimeData as? FlightTimesResult.Success
        return realTimeData?.actualArrivalDateTime
            ?: realTimeData?.estimatedArrivalDateTime
            ?: realTimeData?.scheduledArrivalDateTime
            ?: flight.booking.arrivalDate
    }

    private fun getDepartureDateTime(flight: NextBookingResponse): OffsetDateTime {
        val realTimeData = flight.realTimeData as? FlightTimesResult.Success
        return realTimeData?.actualDepartureDateTime
            ?: realTimeData?.estimatedDepartureDateTime
            ?: realTimeData?.scheduledDepartureDateTime
            ?: flight.booking.departureDate
    }

    private fun getArrivalStatus(flight: NextBookingResponse, hasDestinationText: Boolean): String {
        val realTimeData = flight.realTimeData as? FlightTimesResult.Success

        val status = when {
            // Checks fields in the same order as getArrivalDateTime, so the status word matches
            // the time that is actually shown.
            realTimeData?.actualArrivalDateTime != null -> FlightStatusTextFormatter.FlightStatus.Actual
            realTimeData?.estimatedArrivalDateTime != null -> FlightStatusTextFormatter.FlightStatus.Estimated
            else -> FlightStatusTextFormatter.FlightStatus.Scheduled
        }

        return weatherTranslationTextService.formatStatusText(status, hasDestinationText)
    }

    private fun formatArrivalTime(flight: NextBookingResponse): String {
        val arrivalDateTime = getArrivalDateTime(flight)
        val departureDateTime = getDepartureDateTime(flight)

        // Compares calendar dates in each value's own offset; on the same day only the time is
        // shown, otherwise the date is prefixed.
        return if (arrivalDateTime.toLocalDate() == departureDateTime.toLocalDate()) {
            DateFormatter.formatTime(arrivalDateTime.toLocalDateTime())
        } else {
            val dateStr = arrivalDateTime.format(DATE_FORMATTER)
            val time = DateFormatter.formatTime(arrivalDateTime.toLocalDateTime().toString())
            "$dateStr $time"
        }
    }

    private fun findWeatherForArrivalDay(
        flight: NextBookingResponse,
        weatherDaily: WeatherDaily?,
    ): DailyForecast? {
        val arrivalDate = getArrivalDateTime(flight).toLocalDate()
        // Returns null when no forecast matches the arrival date, which leaves both temperature
        // and icon empty.
        return weatherDaily?.dailyForecasts?.firstOrNull { forecast ->
            forecast.date.toLocalDate() == arrivalDate
        }
    }

    private fun isWithinForecastWindow(flight: NextBookingResponse): Boolean {
        val today = LocalDate.now()
        // Arrival on the 10th gives a threshold of the 6th; today on the 6th or later is inside
        // the window, while the 5th is not. Today comes from the device clock.
        val nearArrivalDate = getArrivalDateTime(flight).toLocalDate().minusDays(4)
        return today >= nearArrivalDate
    }

    private fun selectForecast(flight: NextBookingResponse, weatherDaily: WeatherDaily?): DailyForecast? {
        return if (isWithinForecastWindow(flight)) {
            findWeatherForArrivalDay(flight, weatherDaily)
        } else {
            // Outside the window, the first forecast in the list is used, whatever its date.
            weatherDaily?.dailyForecasts?.let { CollectionUtils2.firstItem(it) }
        }
    }

    /**
     * The inner return null leaves the whole function when the maximum has no value.
     * kotlin.math.round rounds ties to even, so 21.5 gives 22 and 22.5 also gives 22.
     */
    private fun formatTemperature(flight: NextBookingResponse, weatherDaily: WeatherDaily?): String? {
        return selectForecast(flight, weatherDaily)
            ?.temperature
            ?.maximum
            ?.let { temp ->
                val value = temp.value ?: return null
                "${round(value.toDouble()).toInt()}°${temp.unit}"
            }
    }

    private fun getWeatherIcon(flight: NextBookingResponse, weatherDaily: WeatherDaily?): Int? {
        return selectForecast(flight, weatherDaily)?.day?.icon
    }

    /**
     * Uses the same four-day window as selectForecast, so the label stays in step with the
     * forecast that is shown.
     */
    private fun getOnArrivalLabel(flight: NextBookingResponse): String {
        return if (isWithinForecastWindow(flight)) {
            weatherTranslationTextService.headline
        } else {
            weatherTranslationTextService.subtitle
        }
    }

    private suspend fun getWeatherData(airportCode: String): WeatherDaily? {
        val airport = database.findAirport(airportCode) ?: return null
        // A 0,0 position counts as missing, and no weather request is made.
        if (airport.latitude == 0f && airport.longitude == 0f) return null

        // Holds "latitude,longitude" as one query string; 51.5f and -0.1f give "51.5,-0.1".
        val latitude = "${airport.latitude},${airport.longitude}"

        return try {
            val weather = weatherRepository.searchLocations(latitude) ?: return null
            weatherRepository.getWeather(weather.key, settingsDataHelper.isCelsius())
        } catch (e: Exception) {
            // Cancellation is rethrown so that collectLatest and ViewModel teardown still stop the
            // coroutine; any other failure is logged and the card is built without weather.
            if (e is CancellationException) throw e
            logger.logException(e)
            null
        }
    }

    // endregion

    private suspend fun Syntax<State, WeatherEffect>.loadBookingsFromStorage() {
        val flight = nextBookingRepository.getNextFlight()
        if (flight != null) {
            fetchWeatherAndRtadData(flight)
        } else {
            reduce { State.Placeholder.Empty }
        }
    }

    private suspend fun Syntax<State, WeatherEffect>.fetchWeatherAndRtadData(nextFlight: NextBookingResponse) {
        try {
            // Without an arrival airport code the weather lookup is skipped, but the card is still
            // built.
            val weatherApiDaily = nextFlight.booking.arrivalAirportCode?.let { getWeatherData(it) }

            val airportLabel = buildAirportLabel(nextFlight.booking)
            val hasDestinationText = airportLabel != null

            val weatherData = weatherApiDaily?.let {
                // The card becomes clickable only inside the forecast window and only when a
                // booking reference exists.
                val clickListener = if (isWithinForecastWindow(nextFlight) && nextFlight.booking.bookingReference != null) {
                    { onWeatherClick() }
                } else {
                    null
                }

                // Without a temperature the whole weatherData is null, even when an icon is
                // available.
                formatTemperature(nextFlight, it)?.let { temp ->
                    State.WeatherData(
                        icon = getWeatherIcon(nextFlight, it),
                        formattedTemperature = temp,
                        clickListener = clickListener,
                        onArrivalLabel = getOnArrivalLabel(nextFlight),
                    )
                }
            }

            val arrivalInfo = State.ArrivalInfoHomeData(
                arrivalLabel = getArrivalStatus(nextFlight, hasDestinationText),
                airportLabel = airportLabel,
                arrivalTime = formatArrivalTime(nextFlight),
                weatherData = weatherData,
            )

            // If any step above throws, nothing is reduced, so the state remains Loading or keeps
            // the previous card.
            reduce { arrivalInfo }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            logger.logException(throwable)
        }
    }

    /**
     * Loading is the initial state and Empty means no next flight. WeatherData is nested here but
     * does not implement State.
     */
    sealed interface State {
        data class ArrivalInfoHomeData(
            val arrivalLabel: String,
            val airportLabel: String?,
            val arrivalTime: String,
            val weatherData: WeatherData?,
        ) : State

        sealed interface Placeholder : State {
            object Loading : Placeholder
            object Empty : Placeholder
        }

        /**
         * The lambda takes part in data-class equality, and each load creates a new one, so two
         * otherwise equal instances compare unequal.
         */
        data class WeatherData(
            val icon: Int?,
            val formattedTemperature: String,
            val clickListener: (() -> Unit)?,
            val onArrivalLabel: String,
        )
    }

    sealed interface WeatherEffect {
        object WeatherClick : WeatherEffect
    }
}
