/*
 * No-argument callback that, inside a model.intent block, posts NavigateToEmailInformation as a
 * side effect without reducing the state.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.PayerDetailsViewModel
import unnamed.PayerDetailsViewModel.PayerDetailsAction as Effect

class CreateThirdPartyPayerLaunch(
    private val model: PayerDetailsViewModel
) : () -> Unit {
    override fun invoke() = execute()

    private fun execute() {
        model.intent {
            postSideEffect(Effect.NavigateToEmailInformation)
        }
    }
}
