/*
 * Builds the arrival view's text from Android string resources: a fixed headline and subtitle, a
 * weather sentence, a flight status label and an airport label. When the forecast is for the
 * arrival date, formatWeatherForecast picks one of four sentence templates by checking whether the
 * day and night icon codes are in a fixed code list. Other dates use a single plain template, and
 * both paths pass the icon phrases through lowercaseWeather. Only the Context is held, so every
 * call reads the resources afresh.
 */
package unnamed

import android.content.Context
import unnamed.FlightStatusTextFormatter.FlightStatus
import java.time.LocalDate
import java.util.Locale

class ArrivalTextProvider(private val context: Context) : FlightStatusTextFormatter {

    companion object {
        // Weather codes described as "it will be ..." rather than "there will be ..."
        private val importantWeatherCodes = intArrayOf(
            1,
            2,
            3, 6, 7, 8,
            13, 14, 16, 17,
            20, 21, 23,
            30, 31, 32, 33,
            34, 35, 38,
            39, 40, 41,
            42, 43, 44
        )

        /**
         * Lowercases with the default locale before expanding, so only the lowercase abbreviations
         * need matching; for example "T-Storms w/ Rain" becomes "t-storms w/ rain", then "t-storms
         * with rain", then "thunder storms with rain".
         */
        fun lowercaseWeather(weather: String): String {
            return weather
                .lowercase(Locale.getDefault())
                .replace("w/", "with")
                .replace("t-storms", "thunder storms")
        }
    }

    override val headline: String
        get() = context.getString(R.string.on_arrival)

    override val subtitle: String
        get() = context.getString(R.string.now)

    override fun formatWeatherForecast(forecast: DailyForecast, arrivalDate: LocalDate?): String {
        // A null arrivalDate never equals the forecast date, so it takes the else branch.
        return if (forecast.date.toLocalDate() == arrivalDate) {
            val isDayWeatherImportant = forecast.day.icon in importantWeatherCodes
            val isNightWeatherImportant = forecast.night.icon in importantWeatherCodes

            // Day and night each get a phrasing: a listed code gives "it will be" and any other
            // code gives "there will be", and the four pairings map to four templates.
            val stringResId = when {
                isDayWeatherImportant && isNightWeatherImportant -> R.string.weather_description_on_arrival_it_will_be
                isDayWeatherImportant -> R.string.weather_description_on_arrival_it_will_be_there_will_be
                isNightWeatherImportant -> R.string.weather_description_on_arrival_there_will_be_it_will_be
                else -> R.string.weather_description_on_arrival_there_will_be
            }

            context.getString(
                stringResId,
                lowercaseWeather(forecast.day.iconPhrase),
                lowercaseWeather(forecast.night.iconPhrase),
            )
        } else {
            // Only here is the day phrase capitalized; the night phrase stays lowercase.
            context.getString(
                R.string.weather_description,
                lowercaseWeather(forecast.day.iconPhrase).capitalizeFirst(Locale.getDefault()),
                lowercaseWeather(forecast.night.iconPhrase)
            )
        }
    }

    override fun formatStatusText(label: FlightStatus, hasDestinationText: Boolean): String {
        val resId = when (label) {
            FlightStatus.Actual -> R.string.actual_home
            FlightStatus.Estimated -> R.string.estimated_home
            FlightStatus.Scheduled -> R.string.scheduled_home
        }

        val statusText = context.getString(resId)
        val arrivalLabelResId = if (hasDestinationText) R.string.arrivalLabel else R.string.arrival_label_no_destination

        return context.getString(arrivalLabelResId, statusText)
    }

    override fun formatAirportLabel(airportName: String, cityName: String): String {
        return context.getString(
            R.string.arrivalAirport,
            airportName.toTitleCase(),
            cityName.toTitleCase()
        )
    }
}
