/*
 * Each subclass passes only the base fields its view reads. Every other field keeps its default:
 * an empty string, a null summary or a callback that does nothing. Reading a field that a state
 * does not set therefore gives that default instead of failing.
 */
package unnamed

import androidx.annotation.StringRes

/**
 * What the payment activity shows. The base holds the fields that the confirmation and change
 * address views read; the nested states tell the activity which view to draw.
 */
open class PaymentViewState(
    val flightSummary: FlightSummaryBarState? = null,
    val destination: String = "",
    val bookingReference: String = "",
    val email: String = "",
    val newEvoucherEmail: String? = null,
    val hasUnsavedCard: Boolean = false,
    val billingAddress: BillingAddressEditableFields? = null,
    val billingAddressErrors: Map<AddressField, Int> = emptyMap(),
    val onBillingAddressChange: (AddressField, String) -> Unit = { _, _ -> },
    val onBillingAddressFocus: (AddressField) -> Unit = {},
    val onConfirmBillingAddress: () -> Unit = {},
    val onBack: () -> Unit = {},
    val onDone: () -> Unit = {},
    val onHomeClick: () -> Unit = {},
) {
    // Messages are string resource ids. No base field is set.
    class Loading(@StringRes val messages: List<Int>) : PaymentViewState()

    // PaymentViewModel.onAgreePay switches to this state before the card is tokenized. The dialog
    // defaults to none.
    class Processing(val dialog: DialogState? = null) : PaymentViewState()

    // The address, its errors and the callbacks are forwarded into the base fields, where the
    // change address form reads them.
    class ChangeAddress(
        flightSummary: FlightSummaryBarState?,
        billingAddress: BillingAddressEditableFields?,
        billingAddressErrors: Map<AddressField, Int>,
        onBillingAddressChange: (AddressField, String) -> Unit,
        onBillingAddressFocus: (AddressField) -> Unit,
        onConfirmBillingAddress: () -> Unit,
        onBack: () -> Unit,
    ) : PaymentViewState(
        flightSummary = flightSummary,
        billingAddress = billingAddress,
        billingAddressErrors = billingAddressErrors,
        onBillingAddressChange = onBillingAddressChange,
        onBillingAddressFocus = onBillingAddressFocus,
        onConfirmBillingAddress = onConfirmBillingAddress,
        onBack = onBack,
    )

    // PaymentViewModel.book builds this state only once the booking response carries a booking
    // reference.
    class Confirmation(
        flightSummary: FlightSummaryBarState?,
        destination: String,
        bookingReference: String,
        email: String,
        newEvoucherEmail: String?,
        hasUnsavedCard: Boolean,
        onDone: () -> Unit,
        onHomeClick: () -> Unit,
    ) : PaymentViewState(
        flightSummary = flightSummary,
        destination = destination,
        bookingReference = bookingReference,
        email = email,
        newEvoucherEmail = newEvoucherEmail,
        hasUnsavedCard = hasUnsavedCard,
        onDone = onDone,
        onHomeClick = onHomeClick,
    )

    // Holds the payment form plus an optional dialog drawn over it. PaymentViewModel passes an
    // error dialog here when the options or the card tokenization fail.
    class Details(val details: PaymentDetailsState, val dialog: DialogState? = null) : PaymentViewState()

    // The info is typed Any, so the reader must know what it holds.
    class Receipt(val info: Any, val dialog: DialogState? = null) : PaymentViewState()

    // onBack is the retry action. toErrorState uses it both as the primary action and as the back
    // action.
    class Error(flightSummary: FlightSummaryBarState?, onBack: () -> Unit) :
        PaymentViewState(flightSummary = flightSummary, onBack = onBack)
}
