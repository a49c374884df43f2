/*
 * Resolves flight display strings from the Android Context. The status text uses the resource id
 * carried by the status itself, and the other strings use fixed string resources.
 */
package unnamed

import android.content.Context

/**
 * Android implementation that resolves flight-related display strings
 * from Android string resources.
 */
class FlightStringResolver(private val context: Context) : FlightStringProvider {
    override fun getFlightStatusText(rtadStatus: RtadStatus2): String {
        return context.getString(rtadStatus.flightStatus)
    }

    override fun getDefaultEmptyValue(): String {
        return context.getString(R.string.default_empty_value)
    }

    /**
     * The two format arguments are filled in order, with the code first and the city second.
     */
    override fun getAirportCodeAndCityName(airportCode: String, airportCity: String): String {
        return context.getString(R.string.tracked_flight_airport_code_and_city_name, airportCode, airportCity)
    }
}
