package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import kotlin.jvm.functions.Function1
import com.ba.mobile.selling.passengerdetails.data.network.response.Address
import org.orbitmvi.orbit.syntax.IntentContext

/**
 * States that carry an address take the new one, null included; Initial, Empty, the error and the ended states stay
 * unchanged. The exhaustive when forces new state subtypes to be handled here.
 */
internal class BillingAddressReducer(
    private val address: Address?
) : Function1<IntentContext<PaymentsUIState>, PaymentsUIState> {

    override fun invoke(reduce: IntentContext<PaymentsUIState>): PaymentsUIState =
        when (val currentState = reduce.state) {
            is PaymentsUIState.BillingAddress -> currentState.copy(address = address)
            is PaymentsUIState.Loading -> currentState.withAddress(address)
            is PaymentsUIState.PaymentDetails -> currentState.copy(address = address)
            is PaymentsUIState.Voucher -> currentState.copy(address = address)
            is PaymentsUIState.Initial,
            is PaymentsUIState.Empty,
            is PaymentsUIState.Error,
            is PaymentsUIState.ErrorState,
            is PaymentsUIState.Completed,
            is PaymentsUIState.Cancelled -> currentState
        }
}
