/*
 * Passes a selected country code to the view model by running updateCountryCode with it inside a
 * model.intent block.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.CountryCode

class PayerSelectedHandler(
    private val model: PayerDetailsViewModel
) : ((CountryCode) -> Unit) {
    override fun invoke(it: CountryCode) = onSelected(it)

    private fun onSelected(it: CountryCode) {
        model.intent {
            with(model) { updateCountryCode(it) }
        }
    }
}
