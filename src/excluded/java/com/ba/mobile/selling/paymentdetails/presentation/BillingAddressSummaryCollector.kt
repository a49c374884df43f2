/*
 * Hands a new billing address summary and the collector straight to the view model's
 * summary-change handler, with no checking or transformation here.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.BillingAddressSummary
import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

suspend fun BillingAddressSummaryCollector(
    viewModel: PaymentViewModel,
    summary: BillingAddressSummary,
    collector: sc6<PaymentState, PaymentSideEffect>,
) {
              viewModel.onBillingAddressSummaryChanged(collector, summary)
}
