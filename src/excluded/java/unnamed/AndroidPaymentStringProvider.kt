/*
 * Supplies the localized labels, hints and error texts of a payment form by reading Android string
 * resources through the given Context. Address and card field keys are mapped to resource ids and
 * resolved to text. When a field is not mandatory, its label is wrapped in the optional-field
 * format string. Keys with no resource give null. Each property reads its string again on every
 * access.
 */
package unnamed

import android.content.Context

class AndroidPaymentStringProvider(
    private val context: Context
) : PaymentsTranslationTextProvider {

    override val addNewCardLabel: String
        get() = context.getString(StringResources.nfs_add_new_card)

    override fun getAddressFieldLabel(
        key: AddressDomain,
        countryCode: String,
        isMandatory: Boolean
    ): String? {
        val labelResId = when (key) {
            AddressDomain.ADDRESS_LINE_1 -> StringResources.fs_address_line_1
            AddressDomain.ADDRESS_LINE_2 -> StringResources.fs_address_line_2
            // The third address line is labelled as the city when mandatory and as a third address
            // line otherwise.
            AddressDomain.ADDRESS_LINE_3 -> if (isMandatory) {
                StringResources.fs_city
            } else {
                StringResources.fs_address_line_3
            }

            // State and postcode labels come from country-specific types chosen by countryCode.
            AddressDomain.STATE -> StateType.forCountry(countryCode).label
            AddressDomain.POST_CODE -> PostalCodeType.forCountry(countryCode).displayLabel
            AddressDomain.COUNTRY -> StringResources.fs_country
            AddressDomain.UNKNOWN -> null
        }
        // A null resource id, as for UNKNOWN, makes the method return null instead of a label.
        val label = labelResId?.let { context.getString(it) } ?: return null
        return when (isMandatory) {
            true -> label
            // The optional-field string is a format pattern that takes the resolved label as its
            // argument.
            false -> context.getString(StringResources.optional_field)
                .format(label)
        }
    }

    override fun getEnterFieldMessage(
        key: String
    ) = context.getString(StringResources.nfs_enter).format(key)

    override fun getKeyLabel(key: CardField, isMandatory: Boolean): String? {
        // Only these four card fields have labels here; every other CardField falls through to
        // null.
        val labelResId = when (key) {
            CardField.CARD_HOLDER_NAME -> StringResources.nfs_cardholder_name
            CardField.CUSTOMER_REF -> StringResources.fs_customer_ref
            CardField.START_DATE -> StringResources.fs_start_date
            CardField.ISSUE_NUMBER -> StringResources.fs_issue_number
            else -> null
        }
        val label = labelResId?.let { context.getString(it) } ?: return null
        return when (isMandatory) {
            true -> label
            false -> context.getString(StringResources.optional_field)
                .format(label)
        }
    }

    override val termsErrorMessage: String
        get() = context.getString(StringResources.terms_and_conditions_check_box_error_message)

    override val paymentMethodLabel: String
        get() = context.getString(StringResources.select_payment_method)

    override val cardNumberLabel: String
        get() = context.getString(StringResources.fs_card_number)

    override fun getFieldHint(key: String, fieldType: AddressDomain): String {
        // The state hint ignores key and uses a fixed string. Every other field type gets the
        // enter-message pattern filled with key, the same text that getEnterFieldMessage returns.
        val label = if (fieldType == AddressDomain.STATE) {
            context.getString(StringResources.nfs_state)
        } else {
            context.getString(StringResources.nfs_enter).format(key)
        }
        return label
    }

    override val expiryDateLabel: String
        get() = context.getString(StringResources.nfs_expiry_date)

    override val cvvLabel: String
        get() = context.getString(StringResources.nfs_cvv)
}
