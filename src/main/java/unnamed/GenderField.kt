/*
 * Gender selector state: radio visibility, nullable male choice and a selection callback.
 */
package unnamed

data class GenderField(
    val showRadioButton: Boolean,
    val isMaleChecked: Boolean?,
    val onSelection: (Boolean?) -> Unit
)
