/*
 * Makes exactly one emitVoucherEffect call, choosing between two forms by whether the request has
 * a name.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.VoucherHolder
import unnamed.sc6

/**
 * Emits the voucher effect, with the voucher holder when the request carries a name.
 */
internal suspend fun PaymentViewModel.saveVoucherEffect(collector: sc6<PaymentsUIState, PaymentsSideEffect>) {
    // The voucher code is read at call time, so it is the current voucher's code.
    paymentDetailsRequest.name?.let {
        val voucherHolderName = VoucherHolder(
            it,
            voucherDetailsState.voucher
                    .code
        )

        collector.emitVoucherEffect(
            voucherHolderName = voucherHolderName
        )
    } ?: kotlin.run {
        // A null name emits the effect without a holder.
        collector.emitVoucherEffect()
    }
}
