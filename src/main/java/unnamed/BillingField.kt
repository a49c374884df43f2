package unnamed

/**
 * One field of the billing address form, as BillingAddressView shows it: free text, or a dropdown
 * when it has entries. The field reports each change through onValueChanged.
 */
sealed interface BillingField {
    val label: String
    val value: String
    val entries: List<MenuEntry>?
    val identifier: String

    fun onValueChanged(value: String)
}

/**
 * An address field of the billing form, built by buildBillingFields: fieldName is its label and
 * addressField the part of the address it holds, which also names it for the screen's tests.
 * errorMessage is set when a mandatory field is left blank.
 */
data class AddressField2(
    val fieldName: String,
    override val value: String,
    val onValueChange: (String) -> Unit,
    val errorMessage: String?,
    override val entries: List<MenuEntry>? = null,
    val dateInputMode: DateInputMode,
    val isMandatory: Boolean,
    val addressField: AddressField,
) : BillingField {

    override val label: String
        get() = fieldName

    val fieldType: AddressField
        get() = addressField

    override val identifier: String
        get() = addressField.name

    override fun onValueChanged(value: String) = onValueChange(value)
}
