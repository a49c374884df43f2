/*
 * Builds the billing address form as an ordered list of free-form fields, each labelled through
 * the translation provider. buildBillingFields first adds every requested field except STATE in
 * sorted key order, then appends one STATE field with dropdown entries when the country has
 * states. Typed text and dropdown selections are passed back through the two caller callbacks.
 */
package unnamed

private fun createFreeFormField(
    fieldName: String,
    value: String,
    fieldType: AddressField,
    isMandatory: Boolean,
    onValueChange: (String) -> Unit,
    entries: List<MenuEntry>? = null
): BillingField {
    return AddressField2(
        fieldName = fieldName,
        value = value,
        onValueChange = onValueChange,
        null,
        entries = entries,
        dateInputMode = DateInputMode.FREE_FORM,
        isMandatory = isMandatory,
        addressField = fieldType
    )
}

fun buildBillingFields(
    billingAddressFields: Map<AddressField, Boolean>,
    countryCode: String,
    updateBillingState: (AddressField, String) -> Unit,
    updateCountryStateField: (CityEntry) -> Unit,
    paymentsTranslationTextProvider: PaymentsTranslationTextProvider,
    countryStates: List<CityEntry>?
): List<BillingField> {
    val billingFields = mutableListOf<BillingField>()
    // toSortedMap orders the fields by the natural ordering of the AddressField keys, so the order
    // of the caller's map does not affect the form order.
    billingAddressFields.toSortedMap().forEach {
        if (it.key != AddressField.STATE) {
            val text = paymentsTranslationTextProvider.getFieldLabel(
                it.key, countryCode, it.value
            )
            // A field with no translated label is left out of the form.
            if (text != null) {
                billingFields.add(
                    createFreeFormField(
                        fieldName = text,
                        value = "",
                        fieldType = it.key,
                        isMandatory = it.value,
                        onValueChange = { value ->
                            notifyBillingFieldChanged(updateBillingState, it, value)
                        })

                )
            }
        }
    }
    // A null countryStates becomes an empty list, and then no STATE field is shown.
    val stateDropdownValues = countryStates?.map {
        MenuEntry(displayName = it.description, onSelected =
            {
                notifyCountryStateSelected(updateCountryStateField, it)
            }
        )
    } ?: emptyList()
    // STATE is added only when the caller asked for it and at least one state exists. It is always
    // mandatory and always last, whatever flag the map gives it.
    if (stateDropdownValues.isNotEmpty() && billingAddressFields.containsKey(AddressField.STATE)) {
        val text =
            paymentsTranslationTextProvider.getFieldLabel(AddressField.STATE, countryCode, true)
        text?.let {
            billingFields.add(
                createFreeFormField(
                    fieldName = text,
                    value = "",
                    fieldType = AddressField.STATE,
                    isMandatory = true,
                    onValueChange = { ignoreFieldValue(it) },
                    entries = stateDropdownValues,
                )
            )
        }
    }
    return billingFields
}

private fun notifyBillingFieldChanged(
    updateBillingState: (AddressField, String) -> Unit, it: Map.Entry<AddressField, Boolean>, value: String
) = updateBillingState(it.key, value)

private fun notifyCountryStateSelected(updateCountryStateField: (CityEntry) -> Unit, cityEntry: CityEntry) =
    updateCountryStateField(cityEntry)

private fun ignoreFieldValue(value: String) {}
