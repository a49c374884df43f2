package unnamed

/**
 * The header of the who-is-paying list: the amount left to pay, the fare rules link's action, the
 * number of passengers and the charges text.
 */
data class WhoIsPayingHeader(
    val amountText: String,
    val onFareRuleLinkClicked: () -> Unit,
    val adultCount: Int,
    val selectedChargesText: String
)
