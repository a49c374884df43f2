/*
 * Titled selectable entry; isChecked starts false and is ignored by equals and copy.
 */
package unnamed

data class TickSelectionItem(val title: String) {
    var isChecked = false
}
