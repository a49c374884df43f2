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
) {
    /** Orders passes by booking, then flight, then passenger, as the boarding-pass lists group them. */
    fun getSortKey(): String =
        "${bookingReference.orEmpty()}${flightId.orEmpty()}${boardingPassDetails?.lastName.orEmpty()}${boardingPassDetails?.firstName.orEmpty()}"
}
