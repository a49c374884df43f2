/*
 * Builds the input fields for a payment card form from a map of card fields to their mandatory
 * flags. Each field gets its label from the translation provider and starts empty. Typing in a
 * field reports the new text, together with that field's key, to updateCardFieldState. Fields with
 * no label are left out, and START_DATE is the only field that takes a month-and-year date.
 */
package unnamed

internal fun newField(
    fieldName: String?,
    value: String,
    fieldType: CardField,
    isMandatory: Boolean,
    onValueChange: (String) -> Unit,
    entries: List<MenuEntry>? = null,
    inputType: DateInputMode = DateInputMode.FREE_FORM,
): FieldItem = CardFieldImpl(
    label = fieldName,
    value = value,
    onValueChange = onValueChange,
    errorMessage = null,
    entries = entries,
    inputType = inputType,
    isMandatory = isMandatory,
    fieldType = fieldType
)

internal fun buildCardFields(
    cardDetailsFields: Map<CardField, Boolean>,
    updateCardFieldState: (CardField, String) -> Unit,
    paymentsTranslationTextProvider: PaymentsTranslationTextProvider
): List<FieldItem> {
    val fields = mutableListOf<FieldItem>()
    for ((key, value) in cardDetailsFields) {
        val label = paymentsTranslationTextProvider.getCardFieldLabel(key, value)
        // A null label drops the field. For example, {START_DATE to true, X to false} with no
        // label for X yields one item, in the map's iteration order.
        label?.let {
            val field = newField(
                fieldName = label,
                value = "",
                fieldType = key,
                isMandatory = value,
                onValueChange = { updateCardFieldState.invoke(key, it) },
                inputType = if (key == CardField.START_DATE) DateInputMode.MONTH_YEAR_DATE else DateInputMode.FREE_FORM
            )
            fields.add(field)
        }
    }
    return fields
}
