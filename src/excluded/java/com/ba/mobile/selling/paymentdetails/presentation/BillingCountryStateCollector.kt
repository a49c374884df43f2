/*
 * Forwards the selected billing country and the collector to the view model's country-selection
 * handler without inspecting the country itself.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.BillingCountry
import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

suspend fun BillingCountryStateCollector(
    viewModel: PaymentViewModel,
    country: BillingCountry,
    collector: sc6<PaymentState, PaymentSideEffect>,
) {
              viewModel.onBillingCountrySelected(collector, country)

}
