/*
 * Holds a header's display texts, an optional passenger count and its click callback.
 */
package unnamed

data class CustomerDetailsHeader(
    val totalPriceText: String,
    val onHeaderClicked: () -> Unit,
    val passengerAmount: Int?,
    val passengersTypeText: String,
    val passengerAgeText: String,
    val payingHeaderText: String
)
