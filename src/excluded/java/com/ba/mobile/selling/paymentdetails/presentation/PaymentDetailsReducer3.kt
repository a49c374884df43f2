/*
 * Reducer run when a payment option is picked: it builds a new paymentDetailsState from the chosen
 * map entry and the selected method, writes it back to the view model, then copies it into the
 * current PaymentDetails UI state. The model field is shared state, so this reducer both changes
 * the model and returns the new UI state. Other UI states pass through untouched.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import java.math.BigDecimal
import java.util.Map
import unnamed.BillingAddressState
import unnamed.CardType
import unnamed.DiFee
import unnamed.PaymentOption
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.PriceDetails
import unnamed.SelectedPaymentMethod
import unnamed.jc6

/**
 * Applies the selected payment option to the payment details state and
 * refreshes the PaymentDetails UI state with it.
 */
class PaymentDetailsReducer3(private val model: PaymentViewModel, private val entry: Map.Entry<String, PaymentOption>, private val paymentMethod: SelectedPaymentMethod) :
    Lambda<PaymentsUIState>(
        1
    ), Function1<jc6<PaymentsUIState>, PaymentsUIState> {
    override fun invoke(reduce: jc6<PaymentsUIState>): PaymentsUIState {
        // For any state other than PaymentDetails, takeIf yields null, so the let block is skipped
        // and the elvis returns reduce.state, leaving the model unchanged.
        return reduce.state.takeIf { state: PaymentsUIState? ->
            state is PaymentsUIState.PaymentDetails
        }?.let {
            // Every copy argument is evaluated before the assignment, so calculatePriceDiffDue,
            // createPaymentSummary and the other model calls here read paymentDetailsState as it
            // stood before this update. compareTo ignores scale where equals would not: an amount
            // of 0.00 gives isCardPaymentRequired false, and 12.50 gives true.
            model.paymentDetailsState = model.paymentDetailsState.copy(
                booking = model.paymentDetailsState.booking.copy(
                    isCardPaymentRequired = model.paymentDetailsRequest.amount
                        .compareTo(BigDecimal.ZERO) > 0,
                    priceDiffDue = model.calculatePriceDiffDue()
                ),
                containers = model.paymentDetailsState.containers.copy(
                    selectedPaymentMethodPosition = entry.key
                ),
                paymentDetails = model.paymentDetailsState.paymentDetails.copy(
                    billingAddress = BillingAddressState(
                        model.billingAddress(
                            paymentMethod.address
                        )
                    ),
                    amountDetails = model.paymentDetailsState.paymentDetails.amountDetails.copy(
                        compactText = entry.value.fare.displayText,
                        isAmountShowing = true
                    ),
                    duesDetails = model.paymentDetailsState.paymentDetails.duesDetails.copy(
                        compactText = model.formatDueAmount(entry.value.dueAmount),
                        secondaryText = null,
                        isAmountShowing = true
                    ),
                    // UATP payments have no temporary due details
                    tempDueDetails = if (paymentMethod.identifier == PaymentMethodType.UATP.identifier) {
                        null
                    } else {
                        // Any non-UATP method gets the due text from paymentMethods() with its
                        // amount hidden, while duesDetails above shows the formatted dueAmount.
                        PriceDetails(
                            fullText = model.paymentMethods().dueText,
                            secondaryText = null,
                            isAmountShowing = false
                        )
                    },
                    diFeeDetails = DiFee.None,
                    cardResource = CardType.Companion.fromIdentifier(paymentMethod.identifier).cardLogoDrawable
                ),
                wsSearchToCompleteRequest = model.createSearchToCompleteRequest(
                    entry.value.fare.total
                ),
                paymentSummary = model.createPaymentSummary(),
                isPaymentInProgress = false
            )
            (reduce.state as PaymentsUIState.PaymentDetails).copy(
                paymentDetailsState = model.paymentDetailsState
            )
        } ?: reduce.state
    }
}
