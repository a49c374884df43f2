/*
 * Supplies display text for disruptions: status, flight number with date, login prompt and route,
 * where either city name may be null.
 */
package unnamed

interface DisruptionMessages {
    fun getStatusMessage(disruptionStatus: BookingImpactType): String
    fun getFlightDateMessage(flightNumber: String, departureDate: String): String
    fun getLoginPrompt(isSingleBookingLoggedIn: Boolean): String
    fun getRouteMessage(departureCityName: String?, arrivalCityName: String?): String
}
