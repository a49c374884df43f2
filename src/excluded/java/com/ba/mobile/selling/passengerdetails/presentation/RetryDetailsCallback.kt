/*
 * A callback with no arguments that launches an intent running ApplyDetailsCoroutine, which calls
 * retryDetails.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.launchIntent

internal class RetryDetailsCallback(
    private val viewModel: AddOrEditPassengerViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.launchIntent(transformer = ApplyDetailsCoroutine(viewModel))
    }
}
