/*
 * Builds a route code from nullable city names and formats departure date-times as text.
 */
package unnamed

import java.time.LocalDateTime

interface FlightInfoFormatter {
    fun getRouteCode(departureCityName: String?, arrivalCityName: String?): String

    fun formatDepartureDate(departureDate: LocalDateTime): String
}
