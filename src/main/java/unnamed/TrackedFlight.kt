/*
 * Display strings for one tracked flight's departure and arrival, together with an optional Via
 * value.
 */
package unnamed

data class TrackedFlight(
    val displayFlightNumber: String,
    val departureDate: String,
    val departureTimeAndStatus: String,
    val departureAirport: String,
    val departureCity: String,
    val arrivalDate: String,
    val arrivalTimeAndStatus: String,
    val arrivalAirport: String,
    val arrivalCity: String,
    val via: Via?
)
