/*
 * Builds the weather screen for the next booking's arrival city. Its setup block loads the
 * booking, gets a forecast for the airport's coordinates, and reduces to a ready state of
 * formatted forecast items. With no booking it posts Empty and leaves the state as Loading. Each
 * item's onSelect calls selectDate, which changes the selection inside the ready state. openLink
 * reads that same ready state to post the forecast link.
 */
package com.ba.mobile.flightbookings.weather.presentation

import android.net.Uri
import androidx.lifecycle.ViewModel
import java.time.LocalDate
import kotlin.math.round
import unnamed.AirportCode
import unnamed.AppDatabase
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ErrorLogger
import unnamed.ForecastItem
import unnamed.NextBookingRepository
import unnamed.FeatureStore
import unnamed.WeatherData
import unnamed.WeatherRepository
import unnamed.WeatherTranslationTextService
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce

class WeatherListViewModel(
    private val nextBookingRepository: NextBookingRepository,
    private val weatherRepository: WeatherRepository,
    private val weatherTranslationTextService: WeatherTranslationTextService,
    private val settingsDataHelper: FeatureStore,
    private val logger: ErrorLogger,
    private val database: AppDatabase,
) : ViewModel(), ContainerHost<WeatherState, Effect> {

    override val container: Container<WeatherState, Effect> =
        container(WeatherState.Loading) {
            val nextBooking = nextBookingRepository.nextBooking()?.details()
            if (nextBooking == null) {
                postSideEffect(Effect.Empty)
                return@container
            }

            val arrivalCityName = nextBooking.cityName().orEmpty()
            val arrivalCityCode = nextBooking.cityCode()
            // A missing airport code or a failed lookup leaves weatherData null. The screen still
            // becomes ready, with an empty forecast list and no link.
            val weatherData = nextBooking.airportCode()?.let { code -> getWeatherData(code) }
            val forecasts = weatherData?.forecasts()?.map { forecast ->
                val selectedDate = nextBooking.travelDate().toLocalDate()
                val forecastDate = forecast.dateTime().toLocalDate()
                val day = forecast.dayInfo()
                val highTemperature = forecast.temperatures().high()
                val lowTemperature = forecast.temperatures().low()
                ForecastItem(
                    date = forecastDate,
                    number = day.number(),
                    dayName = day.name(),
                    isToday = selectedDate == forecastDate,
                    high = highTemperature.value?.let { "${round(it.toDouble()).toInt()}°${highTemperature.unit()}" }
                        .orEmpty(),
                    low = lowTemperature.value?.let { "${round(it.toDouble()).toInt()}°${lowTemperature.unit()}" }
                        .orEmpty(),
                    description = weatherTranslationTextService.description(forecast, selectedDate),
                    isSelected = selectedDate == forecastDate,
                    onSelect = { selectDate(forecastDate) },
                )
            }.orEmpty()

            reduce {
                ReadyImpl(
                    arrivalCityName = arrivalCityName,
                    arrivalCityCode = arrivalCityCode,
                    forecasts = forecasts,
                    uri = weatherData?.link()?.url()?.toString()?.let { Uri.parse(it) }
                )
            }
        }

    private suspend fun getWeatherData(airportCode: AirportCode): WeatherData? {
        val airport = database.findAirport(airportCode)
        // An airport whose coordinates are both zero has no usable location
        return if (airport != null && !(airport.latitude == 0f && airport.longitude == 0f)) {
            // Coordinates are joined with a comma, for example 51.47 and -0.45 give "51.47,-0.45".
            val latLong = "${airport.latitude},${airport.longitude}"
            try {
                val latLongWeatherResult = weatherRepository.fetch(latLong)
                return weatherRepository.parse(
                    jsonData = latLongWeatherResult.payload(),
                    isMetric = settingsDataHelper.isCelsius()
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                logger.log(exception)
                null
            }
        } else {
            null
        }
    }

    /**
     * Does nothing while Loading or when the ready state has no link.
     */
    fun openLink() = intent {
        with(state as? ReadyImpl) {
            if (this != null) {
                if (uri != null) {
                    postSideEffect(Effect.OpenLink(uri))
                }
            }
        }
    }

    /**
     * Marks only the items with a matching date as selected and clears all the others. If the
     * state is not ReadyImpl, it is returned unchanged.
     */
    private fun selectDate(date: LocalDate) = intent {
        reduce {
            (state as? ReadyImpl)?.let {
                it.copy(
                    forecasts = it.forecasts.map { forecastItem ->
                        forecastItem.copy(isSelected = forecastItem.date == date)
                    }
                )
            } ?: state
        }
    }

    sealed interface WeatherState {
        object Loading : WeatherState
        interface Ready : WeatherState {
            val arrivalCityName: String
            val arrivalCityCode: AirportCode?
            val forecasts: List<ForecastItem>
        }
    }

    sealed interface Effect {
        object Empty : Effect
        data class OpenLink(val uri: Uri) : Effect
    }

    /**
     * Adds the link to the Ready fields; openLink and selectDate cast the state to this type.
     */
    data class ReadyImpl(
        override val arrivalCityName: String,
        override val arrivalCityCode: AirportCode?,
        override val forecasts: List<ForecastItem>,
        val uri: Uri?,
    ) : WeatherState.Ready
}
