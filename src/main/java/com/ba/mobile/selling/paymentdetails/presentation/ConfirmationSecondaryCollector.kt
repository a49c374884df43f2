package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

/**
 * Same as ConfirmationStateCollector: always maps to NavigateToConfirmation, no input checked.
 */
suspend fun ConfirmationSecondaryCollector(collector: sc6<PaymentState, PaymentSideEffect>) =
    collector.postSideEffect(PaymentSideEffect.NavigateToConfirmation)
