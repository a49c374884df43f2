/*
 * Holds payment menu entries, the selected item and an optional error text.
 */
package unnamed

data class PaymentMethodState(
    val entries: List<MenuEntry>,
    val selectedItem: String,
    val errorMessageText: String? = null
)
