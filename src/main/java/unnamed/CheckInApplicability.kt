/*
 * Holds check-in eligibility and status as boolean flags, with an optional signature string,
 * seating details and baggage count; as a data class, instances compare and copy by value.
 */
package unnamed

data class CheckInApplicability(
    val checkInApplicable: Boolean,
    val expressCheckInApplicable: Boolean,
    val isRightToFlyDocRequired: Boolean,
    val digitalSignature: String?,
    val passengerCheckInDetails: SeatingOptionDetails?,
    val baggageAllowanceQuantity: Int?,
    val isCheckInTooLateOrClosed: Boolean,
    val isPassengerCheckedIn: Boolean,
    val isPassengerIneligibleForCheckIn: Boolean,
    val isPassengerTravellingWithInfant: Boolean,
    val isBoardingPassPrinted: Boolean
)
