package unnamed

/**
 * A passenger's check-in details on one flight, as the check-in applicability service reports
 * them (CheckInApplicability.passengerCheckInDetails). seatLabel is the seat's row and position
 * joined, e.g. "12A"; passengerFlightId identifies the passenger's boarding pass.
 */
data class SeatingOptionDetails(
    val passengerGender: String,
    val passengerAgeCategory: String,
    val passengerAccepted: Boolean,
    val passengerFlightId: String?,
    val journeyId: String,
    val passengerId: String?,
    val seatNumber: String?,
    val passengerAcceptanceNumber: String?,
    val infantAlsoPresent: Boolean,
    val boardingPassPrinted: Boolean?,
    val seatLabel: String?,
    val apisUpdateRequired: Boolean,
    val uniquePassengerReference: String?,
    val uniqueProductIdentifier: String?,
    val cabinClass: String,
    val ticketInformation: TicketInformation?,
    val changeSeatEligibility: Boolean,
) {
    /** True when the passenger holds a seat on this flight. */
    val isSeatAllocated: Boolean
        get() = !seatNumber.isNullOrEmpty()
}
