/*
 * Rebuilds the UI state from the view model: a PaymentDetails state becomes a copy carrying
 * model.paymentDetailsState, while any other state is returned unchanged.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import kotlin.jvm.functions.Function1
import unnamed.ReduceScope

internal class PaymentDetailsStateReducer(
    private val model: PaymentViewModel
) : Function1<ReduceScope<PaymentsUIState>, PaymentsUIState> {
    override fun invoke(reduce: ReduceScope<PaymentsUIState>): PaymentsUIState = with(model) {
        // reduce.a() is type-checked here, then called again for the cast and for the fallback
        // branch.
        return@with if (reduce.a() is PaymentsUIState.PaymentDetails) {
            val oldState = reduce.a() as PaymentsUIState.PaymentDetails
            with(oldState) {
                oldState.copy(paymentDetailsState = model.paymentDetailsState)
            }
        } else {
            reduce.a()
        }
    }
}
