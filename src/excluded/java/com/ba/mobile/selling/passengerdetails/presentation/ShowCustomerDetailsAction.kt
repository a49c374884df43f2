/*
 * When invoked, it starts a model intent that runs CustomerDetailsViewModel.collectState with that
 * scope.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.intent

class ShowCustomerDetailsAction(private val model: CustomerDetailsViewModel) : () -> Unit {

    override fun invoke() {
        model.intent { CustomerDetailsViewModel.collectState(model, this) }
    }
}
