/*
 * Models the payment screen as one sealed set of states, so a when over a state can cover every
 * case. The object states carry no data; Loading, BillingAddress, PaymentDetails and Voucher each
 * carry an optional Address; ErrorState bundles a flight summary bar, its texts and two callbacks.
 */
package com.ba.mobile.selling.paymentdetails.presentation.state

import androidx.annotation.StringRes
import com.ba.mobile.selling.passengerdetails.data.network.response.Address
import unnamed.FlightSummaryBarState
import unnamed.PaymentDetailsState

/**
 * The states of the payment screen. The states that show a form carry the billing address and a
 * loading flag that a reducer clears.
 */
sealed class PaymentsUIState {

    object Initial : PaymentsUIState()

    object Empty : PaymentsUIState()

    data class Loading(
        val shouldDisplayLoading: Boolean? = true,
        val address: Address? = null
    ) : PaymentsUIState() {
        /**
         * Returns a copy with only the address replaced, so shouldDisplayLoading keeps its value;
         * for example Loading().withAddress(a) still has shouldDisplayLoading true.
         */
        fun withAddress(address: Address?) = copy(address = address)
    }

    data class BillingAddress(
        val loadingState: Boolean? = null,
        val address: Address? = null
    ) : PaymentsUIState()

    data class PaymentDetails(
        val paymentDetailsState: PaymentDetailsState,
        val loadingState: Boolean? = null,
        val address: Address? = null
    ) : PaymentsUIState()

    data class Voucher(
        val loadingState: Boolean? = null,
        val address: Address? = null
    ) : PaymentsUIState()

    object Completed : PaymentsUIState()

    object Cancelled : PaymentsUIState()

    object Error : PaymentsUIState()

    /**
     * Data class equality compares the two lambdas by reference, so two ErrorStates built with
     * separate lambda instances compare unequal even when their texts match.
     */
    data class ErrorState(
        val flightSummary: FlightSummaryBarState,
        val errorText: ErrorText,
        val primaryAction: () -> Unit,
        val backAction: () -> Unit
    ) : PaymentsUIState() {
        data class ErrorText(
            @StringRes val errorTitle: Int,
            @StringRes val errorBody: Int,
            @StringRes val errorButtonText: Int
        )
    }
}
