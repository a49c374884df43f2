/*
 * Unconditionally posts the navigate-to-confirmation side effect through the given Orbit syntax
 * collector, ignoring any state.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import org.orbitmvi.orbit.syntax.Syntax
import unnamed.PaymentSideEffect
import unnamed.PaymentState

suspend fun ConfirmationSecondaryCollector(collector: Syntax<PaymentState, PaymentSideEffect>) =
    collector.postSideEffect(PaymentSideEffect.NavigateToConfirmation)
