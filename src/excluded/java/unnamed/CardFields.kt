/*
 * Extension helpers that read and update a CardForm's fields, handled as CardFieldImpl entries
 * with a type, value, label and mandatory flag.
 */
package unnamed

fun CardForm.hasRequiredValue(): Boolean {
    // True when at least one mandatory field has a blank value; fields of other types are skipped.
    return fields.filterIsInstance<CardFieldImpl>().any {
        it.value.isBlank() && it.isMandatory
    }
}

fun CardForm.getFieldValue(key: CardField): String? {
    return fields.firstOrNull { (it as CardFieldImpl).fieldType == key }?.run { (this as CardFieldImpl).value }
}

fun CardForm.updateFieldValue(
    paymentsTranslationTextProvider: PaymentsTranslationTextProvider,
    fieldType: CardField,
    value: String
): List<CardFieldImpl> {
    return fields.filterIsInstance<CardFieldImpl>().map { field ->
        if (field.fieldType == fieldType) {
            field.copy(
                value = value,
                errorMessage = if (value.isBlank() && field.isMandatory) {
                    paymentsTranslationTextProvider.translateLabel(field.label)
                } else {
                    null
                }
            )
        } else {
            field
        }
    }
}
