/*
 * Bundles one address input's label, value, change callback, optional error and menu entries,
 * mandatory flag and target address field.
 */
package unnamed

data class AddressFieldImpl(
        override val label: String,
        override val value: String,
        override val onValueChange: (argValue: String) -> Unit,
        override val errorMessage: String?,
        override val entries: List<MenuEntry>?,
        override val inputType: DateInputMode,
        val isMandatory: Boolean,
        val fieldType: AddressField
) : CompoundInput2
