/*
 * Defines a closed set of flight status entries, each a data class of display strings and, where
 * tappable, click callbacks, so a when over FlightStatusItem can be exhaustive.
 */
package unnamed

sealed interface FlightStatusItem {
    /**
     * As onClick is a lambda, two items are equal only when they hold the same function instance.
     */
    data class FeedbackItem(val onClick: () -> Unit) : FlightStatusItem

    data class CancelledItem(
        val arrivalAirportImageCode: String?,
        val onClickContactUs: () -> Unit,
        val onClickViewRights: () -> Unit
    ) : FlightStatusItem

    /**
     * Dates, times and duration arrive already formatted as strings; airport fields and
     * actual-or-estimated times may be null, scheduled values may not.
     */
    data class CountdownItem(
        val overview: FlightOverview,
        val arrivalAirportImageCode: String?,
        val arrivalAirportCityName: String?,
        val departureAirportCityName: String?,
        val arrivalAirportCode: String?,
        val departureAirportCode: String?,
        val marketedFlightNumber: String,
        val scheduledDepartureDate: String,
        val scheduledDepartureTime: String,
        val scheduledArrivalDate: String,
        val scheduledArrivalTime: String,
        val actualOrEstimatedDepartureTime: String?,
        val actualOrEstimatedArrivalTime: String?,
        val flightDuration: String
    ) : FlightStatusItem

    data class GateInformationItem(val gateNumber: String, val gateStatus: GateStatus2) : FlightStatusItem

    data class DepartureTerminalItem(val terminal: String, val additionalInfo: String) : FlightStatusItem

    /**
     * A countdown entry shows either a status text or days, hours and minutes to departure.
     */
    sealed interface FlightOverview {
        data class Status(val departureStatus: String) : FlightOverview

        data class Countdown(
            val daysToDeparture: String,
            val hoursToDeparture: String,
            val minutesToDeparture: String
        ) : FlightOverview
    }
}
