/*
 * Groups a booking reference with its passengers and a knownGroup flag.
 */
package unnamed

data class RetrieveOrderPassengers(
    val bookingReference: BookingReference,
    val passengers: List<Passenger>,
    val knownGroup: Boolean
)
