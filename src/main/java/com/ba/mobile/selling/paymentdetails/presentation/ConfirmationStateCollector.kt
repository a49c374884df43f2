/*
 * Posts the navigate-to-confirmation side effect on every call; it neither reads nor reduces the
 * payment state.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import org.orbitmvi.orbit.syntax.Syntax
import unnamed.PaymentSideEffect
import unnamed.PaymentState

suspend fun ConfirmationStateCollector(collector: Syntax<PaymentState, PaymentSideEffect>) =
    collector.postSideEffect(PaymentSideEffect.NavigateToConfirmation)
