/*
 * A callback with no arguments that launches an intent running ShowDetailsCoroutine, which calls
 * showDetails.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.launchIntent

internal class ShowDetailsCallback(
    private val viewModel: AddOrEditPassengerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.launchIntent(transformer = ShowDetailsCoroutine(viewModel))
    }
}
