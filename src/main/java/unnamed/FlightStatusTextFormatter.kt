/*
 * Declares the text for a flight status display: headline, subtitle, status text, weather forecast
 * and airport labels, with three status kinds.
 */
package unnamed

import java.time.LocalDate

interface FlightStatusTextFormatter {
    val headline: String
    val subtitle: String

    fun formatStatusText(label: FlightStatus, hasDestinationText: Boolean): String
    fun formatWeatherForecast(forecast: DailyForecast, arrivalDate: LocalDate?): String
    fun formatAirportLabel(airportName: String, cityName: String): String

    enum class FlightStatus {
        Actual,
        Estimated,
        Scheduled,
    }
}
