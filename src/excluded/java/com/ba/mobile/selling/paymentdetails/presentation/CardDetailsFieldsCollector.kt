/*
 * Passes an edited card details field, its new text and the collector directly to the view model's
 * card field handler, unchecked.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.CardDetailsField
import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

suspend fun CardDetailsFieldsCollector(
    viewModel: PaymentViewModel,
    field: CardDetailsField,
    value: String,
    collector: sc6<PaymentState, PaymentSideEffect>,
) {
         viewModel.onCardDetailsFieldChanged(collector, field, value)
}
