/*
 * Holds billing address and postcode text with a click callback.
 */
package unnamed

data class BillingAddressSummaryView(
    val address: String,
    val postcode: String,
    val onClicked: () -> Unit
)
