package unnamed

/**
 * bookingReference and flightId default to null when not supplied.
 */
data class BoardingPass(
    val ineligibleReason: IneligibleReason?,
    val isBoardingPassEligible: Boolean,
    val boardingPassDetails: BoardingPassDetails?,
    val bookingReference: String? = null,
    val flightId: String? = null,
)
