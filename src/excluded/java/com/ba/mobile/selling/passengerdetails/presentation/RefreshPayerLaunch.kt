package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.e

class RefreshPayerLaunch(
    private val model: PayerDetailsViewModel
) : () -> Unit {
    override fun invoke() = execute()

    /**
     * Re-runs validatePayingPassenger inside the view model's e block; takes no input.
     */
    private fun execute() {
        model.e { with(model) { validatePayingPassenger() } }
    }
}
