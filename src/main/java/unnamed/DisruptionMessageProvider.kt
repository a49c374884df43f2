/*
 * Turns disruption status and flight details into localized text. Each method reads one string
 * resource from the held Context and formats its arguments into it.
 */
package unnamed

import android.content.Context

class DisruptionMessageProvider(private val context: Context) : DisruptionMessages {

    /**
     * The when has no else, so a new BookingImpactType needs its own string here.
     */
    override fun getStatusMessage(disruptionStatus: BookingImpactType): String {
        return when (disruptionStatus) {
            BookingImpactType.Cancelled -> context.getString(R.string.upcoming_flight_cancelled)
            BookingImpactType.CabinDowngrade -> context.getString(R.string.upcoming_flight_cabin_downgrade)
            BookingImpactType.PotentiallyDisrupted -> context.getString(R.string.upcoming_flight_potentially_disrupted)
        }
    }

    override fun getFlightDateMessage(flightNumber: String, departureDate: String): String {
        return context.getString(R.string.upcoming_flight_info, flightNumber, departureDate)
    }

    /**
     * True picks the flights title and false the bookings title.
     */
    override fun getLoginPrompt(isSingleBookingLoggedIn: Boolean): String {
        return if (isSingleBookingLoggedIn) {
            context.getString(R.string.upcoming_flight_title_flights)
        } else {
            context.getString(R.string.upcoming_flight_title_bookings)
        }
    }

    /**
     * Null city names go to the formatter unchanged.
     */
    override fun getRouteMessage(departureCityName: String?, arrivalCityName: String?): String {
        return context.getString(R.string.upcoming_flight_journey, departureCityName, arrivalCityName)
    }
}
