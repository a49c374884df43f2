package com.ba.mobile.selling.paymentdetails.presentation

import unnamed.PaymentSideEffect
import unnamed.PaymentState
import unnamed.sc6

/**
 * Always maps to NavigateToConfirmation; no booking status is checked.
 */
suspend fun ConfirmationStateCollector(collector: sc6<PaymentState, PaymentSideEffect>) =
    collector.postSideEffect(PaymentSideEffect.NavigateToConfirmation)
