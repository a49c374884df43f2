/*
 * Asks the view model to validate the billing address, passing along the collector it should use.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

suspend fun BillingAddressValidationCollector(
    viewModel: PaymentViewModel,
    collector: sc6<PaymentState, PaymentSideEffect>,
) {
       viewModel.validateBillingAddress(collector)
}
