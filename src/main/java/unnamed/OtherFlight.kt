/*
 * Holds three text values, one of them nullable, plus a no-argument click callback.
 */
package unnamed

data class OtherFlight(
    val flightInformation: String,
    val flightCarrierInformation: String?,
    val flightDepartureDate: String,
    val onFlightClicked: () -> Unit
)
