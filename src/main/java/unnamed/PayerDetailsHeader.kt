package unnamed

/**
 * The summary bar at the top of the payer form: the amount still to pay, formatted, the number
 * of passengers, and the action that opens the flight summary.
 */
data class PayerDetailsHeader(
    val headerFastTrackAmount: String,
    val navigateToFlightSummary: () -> Unit,
    val passengersCount: Int,
)
