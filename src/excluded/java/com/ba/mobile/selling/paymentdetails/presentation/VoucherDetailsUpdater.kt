package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope

/**
 * Voucher details updater.
 * Updates the UI state with the voucher code.
 */
internal class VoucherDetailsUpdater(
    private val model: PaymentViewModel,
    private val code: String
) {
    /**
     * The code is passed as given, without the formatting that VoucherCodeUpdater applies.
     */
    suspend operator fun invoke(container: ContainerScope<PaymentsUIState, PaymentsSideEffect>) {
        model.updateVoucherCode(container, code)
    }
}
