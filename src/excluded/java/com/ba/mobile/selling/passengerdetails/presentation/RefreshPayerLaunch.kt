/*
 * No-argument callback that runs validatePayingPassenger inside a model.intent block.
 */
package com.ba.mobile.selling.passengerdetails.presentation


class RefreshPayerLaunch(
    private val model: PayerDetailsViewModel
) : () -> Unit {
    override fun invoke() = execute()

    private fun execute() {
        model.intent { with(model) { validatePayingPassenger() } }
    }
}
