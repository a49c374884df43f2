package unnamed

import androidx.annotation.StringRes

/**
 * State holder for the flight summary bar component.
 */
data class FlightSummaryBarState(
    @StringRes
    val title: Int = StringIds.flight_summary_bar_flight_details,
    val totalPrice: String,
    val paxNumber: Int,
    val isSurcharge: Boolean = false,
    val onClick: () -> Unit
)
