/*
 * Immutable data for one card form field: display state, change callback, mandatory flag and field
 * type.
 */
package unnamed

data class CardFieldImpl(
    override val label: String,
    override val value: String,
    override val onValueChange: (String) -> Unit,
    override val errorMessage: String?,
    override val entries: List<MenuEntry>?,
    override val inputType: DateInputMode,
    val isMandatory: Boolean,
    val fieldType: CardField,
) : FieldItem
