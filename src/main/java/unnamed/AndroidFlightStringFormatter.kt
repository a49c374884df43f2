/*
 * Builds flight text from Android string resources for the FlightInfoFormatter contract.
 */
package unnamed

import android.content.Context
import java.time.LocalDateTime

class AndroidFlightStringFormatter(private val context: Context) : FlightInfoFormatter {
    companion object {}

    /**
     * A null city name is passed as "--", so the string resource always gets both arguments.
     */
    override fun getRouteCode(departureCityName: String?, arrivalCityName: String?): String {
        return context.getString(
            R.string.flight_information_departure_arrival_mmf,
            departureCityName ?: "--",
            arrivalCityName ?: "--"
        )
    }

    override fun formatDepartureDate(departureDate: LocalDateTime): String {
        return formatDateTime(departureDate)
    }
}
