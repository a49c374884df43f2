/*
 * Orbit reducer that copies the current UI state with its loading field set to null. Four states
 * carry such a field, and the other six are returned as they are.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * Clears the loading state of the current UI state; other states are left unchanged.
 */
object ClearLoadingReducer : Lambda<PaymentsUIState>(1), Function1<IntentContext<PaymentsUIState>, PaymentsUIState> {
    /**
     * The when is an expression with no else branch, so every PaymentsUIState subtype must be
     * listed and a new one fails to compile until it is handled here. Loading clears
     * shouldDisplayLoading instead of loadingState.
     */
    override fun invoke(reduce: IntentContext<PaymentsUIState>): PaymentsUIState = when (val state = reduce.state) {
        is PaymentsUIState.BillingAddress -> state.copy(
            loadingState = null
        )

        is PaymentsUIState.Loading -> state.copy(
            shouldDisplayLoading = null
        )

        is PaymentsUIState.PaymentDetails -> state.copy(
            loadingState = null
        )

        is PaymentsUIState.Voucher -> state.copy(
            loadingState = null
        )

        is PaymentsUIState.Completed, is PaymentsUIState.Error, is PaymentsUIState.Cancelled,
        is PaymentsUIState.Initial, is PaymentsUIState.Empty, is PaymentsUIState.ErrorState -> reduce.state
    }
}
