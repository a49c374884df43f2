/*
 * Immutable drop-down state: its entries and the selected item's string.
 */
package unnamed

data class DropDownMenuState(
    val entries: List<MenuEntry>,
    val selectedItem: String
)
