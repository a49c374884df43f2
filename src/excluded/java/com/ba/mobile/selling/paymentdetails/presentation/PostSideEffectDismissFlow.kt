/*
 * Re-posts the given PaymentEffect as an Orbit side effect, except Dismissed and Failure, and then
 * clears the view model's loading state.
 */
package com.ba.mobile.selling.paymentdetails.presentation

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentEffect
import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class PostSideEffectDismissFlow(
    private val effect: PaymentEffect,
    private val model: PaymentViewModel
) {
    suspend operator fun invoke(collector: SimpleSyntax<PaymentsUIState, PaymentEffect>) {
        when (effect) {
            PaymentEffect.Dismissed -> {}
            PaymentEffect.Success,
            PaymentEffect.Error,
            PaymentEffect.Loading,
            PaymentEffect.Idle,
            PaymentEffect.Cancelled,
            PaymentEffect.Navigate -> collector.postSideEffect(effect)
            is PaymentEffect.Failure -> {}
        }
        // Runs for every effect after any post, so loading is cleared even when nothing was
        // posted.
        model.clearLoadingState(collector)
    }
}
