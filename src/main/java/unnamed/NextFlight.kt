/*
 * Pairs a booking with real-time flight data. Departure and arrival times come only from the
 * booking. A flight counts as cancelled or delayed when the booking says so, or when a successful
 * real-time result reports that departure status.
 */
package unnamed

import java.time.OffsetDateTime

data class NextFlight(
    val booking: FlightBooking,
    val realTimeData: FlightTimesResult
) {
    val departureTime: OffsetDateTime
        get() {
            return booking.departureDate
        }

    val arrivalTime: OffsetDateTime
        get() {
            return booking.arrivalDate
        }

    val isCancelled: Boolean
        get() {
            return booking.isFlightCancelled || realTimeData is FlightTimesResult.Success && realTimeData.departureStatus == RtadStatus.CANCELLED
        }

    val isDelayed: Boolean get() {
        return booking.disruptionStatus == BookingImpactType.PotentiallyDisrupted || realTimeData is FlightTimesResult.Success && realTimeData.departureStatus == RtadStatus.DELAYED
    }
}
