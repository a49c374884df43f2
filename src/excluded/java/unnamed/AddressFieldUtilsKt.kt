/*
 * Extension helpers over editable billing-address fields. They flag blank mandatory fields, join
 * the first three values into one line, look up a value by field type, and rebuild the field list
 * with one value replaced and its mandatory error recomputed.
 */
package unnamed

fun BillingAddressEditableFields.hasMissingRequiredField() =
    fields.filterIsInstance(AddressField2::class.java).any { it.value.isBlank() && it.isMandatory }

/**
 * Needs at least three fields and drops blank values, so "1 Main St", "", "Springfield" gives "1
 * Main St, Springfield".
 */
fun BillingAddressEditableFields.formatAddressLine() =
    listOf(fields[0].value, fields[1].value, fields[2].value).filter { !it.isBlank() }.joinToString(", ")

fun BillingAddressEditableFields.findFieldValue(key: AddressField) =
    fields.first { (it as AddressField2).fieldType == key }.value

/**
 * Returns a plain list of AddressField2 and drops any other field type; only the matching field's
 * error is recomputed.
 */
fun BillingAddressEditableFields.withFieldValue(paymentsTranslationTextProvider: PaymentsTranslationTextProvider,fieldType: AddressField, value: String) =
    fields.filterIsInstance(AddressField2::class.java).map { field ->
        if (field.fieldType == fieldType)
            field.copy(
                value = value,
                errorMessage = if (value.isBlank() && field.isMandatory)
                    paymentsTranslationTextProvider.getMandatoryFieldError(field.label, fieldType)
                else null
            )
        else field
    }

fun AddressField2.getFieldErrorMessage(paymentsTranslationTextProvider: PaymentsTranslationTextProvider) =
    if (value.isBlank() && isMandatory)
        paymentsTranslationTextProvider.getMandatoryFieldError(label, fieldType)
    else null

fun CardFieldImpl.getErrorMessage(paymentsTranslationTextProvider: PaymentsTranslationTextProvider) =
    if (value.isBlank() && isMandatory)
        paymentsTranslationTextProvider.getFieldError(label)
    else null
