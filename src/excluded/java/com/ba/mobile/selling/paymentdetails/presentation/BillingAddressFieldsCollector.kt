/*
 * Passes an edited billing address field, its new text and the collector straight to the view
 * model; no checking happens here.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.BillingAddressField
import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

suspend fun BillingAddressFieldsCollector(
    viewModel: PaymentViewModel,
    field: BillingAddressField,
    value: String,
    collector: sc6<PaymentState, PaymentSideEffect>,
) {
        viewModel.onBillingAddressFieldChanged(collector, field, value)
}
