package unnamed

/**
 * One online check-in applicability request: the passengers by name and ticket, the flight and
 * the booking, with the request's options. isDepartureMoreThan24HoursAway is the flight being
 * before its check-in opening, when the request goes without passenger ids. isAreaOpenCheckIn and
 * isWithinEU are set by the right-to-fly check only.
 */
data class OnlineCheckInData(
    val passengers: List<CustomerDetailParam>,
    val flightDetails: FlightDetailsParam,
    val booking: BookingReferenceParam,
    val navigationToMultiPassengerSeatSelectCapable: Boolean = false,
    val isDepartureMoreThan24HoursAway: Boolean = false,
    val isCheckInOpen: Boolean = false,
    val forceAPIRefresh: Boolean = false,
    val isAreaOpenCheckIn: Boolean = false,
    val isWithinEU: Boolean = false,
)
