package unnamed

/**
 * The billing country drop-down of the payment details: the countries offered and the one
 * selected.
 */
data class BillingCountryState(
    val entries: List<MenuEntry>,
    val selectedItem: String,
)
