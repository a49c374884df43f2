/*
 * Immutable snapshot of the payment details screen: a state object per form section, flags for the
 * card warning and saved cards, the confirm action as a callback, and optional fields that default
 * to null.
 */
package unnamed

data class PaymentDetailsState(
    val flightSummaryBar: FlightSummaryBarState,
    val paymentMethodState: PaymentMethodState,
    val billingCountryState: BillingCountryState,
    val cardDetailsState: CardDetailsState,
    val billingAddressState: BillingAddressEditableFields,
    val additionalInfoState: AdditionalInfoState,
    val confirmButton: (Any) -> Unit,
    val showCardWarningMessage: Boolean,
    val hasSavedCards: Boolean,
    val warningMessage: String? = null,
    val billingAddressSummaryView: BillingAddressSummaryView? = null,
    val discountState: DiscountState? = null,
    val bookingReference: String? = null
)
