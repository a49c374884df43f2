/*
 * Receives text from an input and launches an intent that applies it through
 * ApplyTextInputCoroutine, with one launch per call.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.launchIntent

internal class TextInputCallback(
    private val viewModel: AddOrEditPassengerViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.launchIntent(transformer = ApplyTextInputCoroutine(viewModel, text))
    }
}
