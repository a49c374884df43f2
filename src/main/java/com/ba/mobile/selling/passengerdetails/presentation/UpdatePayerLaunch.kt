/*
 * No-argument callback that, inside a model.intent block, posts the NavigateToPhoneInformation
 * side effect and does not reduce the state.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.PayerDetailsViewModel
import unnamed.PayerDetailsViewModel.PayerDetailsAction as Effect

class UpdatePayerLaunch(
    private val model: PayerDetailsViewModel
) : () -> Unit {
    override fun invoke() = execute()

    private fun execute() {
        model.intent {
            postSideEffect(Effect.NavigateToPhoneInformation)
        }
    }
}
