package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.FareProvider
import unnamed.ReduceScope

/**
 * Reducer for the PaymentDetails state.
 * Updates the fare amount in paymentDetailsState from the FareProvider when in PaymentDetails state,
 * then copies the updated paymentDetailsState into the UI state.
 */
internal class PaymentDetailsReducer2(
    private val model: PaymentViewModel,
    private val fareProvider: FareProvider
) : (ReduceScope<PaymentsUIState>) -> PaymentsUIState {
    /**
     * The fare is re-read from the provider on every reduce, and the model's copy is rewritten as
     * a side effect.
     */
    override fun invoke(reduceScope: ReduceScope<PaymentsUIState>): PaymentsUIState {
        val currentState = reduceScope.state
        // Only PaymentDetails carries payment details; any other state is returned as is, and the
        // model's copy is left untouched.
        if (currentState is PaymentsUIState.PaymentDetails) {
            // Update paymentDetailsState with fare first
            model.paymentDetailsState = model.paymentDetailsState.copy(
                fare = model.paymentDetailsState.fare.copy(
                    paymentDetailInfo = fareProvider.amount()
                )
            )

            // Then copy the updated paymentDetailsState to PaymentDetails
            return currentState.copy(
                paymentDetailsState = model.paymentDetailsState
            )
        }
        return currentState
    }
}
