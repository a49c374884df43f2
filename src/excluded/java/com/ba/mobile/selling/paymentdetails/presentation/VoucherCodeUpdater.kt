/*
 * Formats a voucher, has the view model update the voucher details with the formatted code, then
 * tracks the voucher's code for analytics.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsSideEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import unnamed.ContainerScope
import unnamed.Voucher
import unnamed.VoucherFormatter

/**
 * Voucher code updater.
 * Formats the voucher code, updates the voucher details and tracks the voucher.
 */
internal class VoucherCodeUpdater(
    private val model: PaymentViewModel,
    private val voucher: Voucher
) {
    suspend operator fun invoke(container: ContainerScope<PaymentsUIState, PaymentsSideEffect>) {
        val voucherCode = VoucherFormatter.format(voucher)
        model.updateVoucherDetails(
            container,
            voucherCode
        )
        // Tracks voucher.code rather than the formatted value, and only after the details update
        // completes.
        model.voucherAnalytics.trackVoucher(voucher.code)
    }
}
