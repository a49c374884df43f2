/*
 * Receives a Boolean toggle value and launches an intent that applies it through
 * ApplyToggleCoroutine, with one launch per change.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.launchIntent

internal class ToggleCallback(
    private val viewModel: AddOrEditPassengerViewModel
) : (Boolean) -> Unit {
    override fun invoke(consent: Boolean) {
        viewModel.launchIntent(transformer = ApplyToggleCoroutine(viewModel, consent))
    }
}
