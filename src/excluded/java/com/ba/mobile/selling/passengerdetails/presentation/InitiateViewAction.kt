/*
 * When invoked, it starts a model intent that runs collectState with that intent's scope.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.intent

class InitiateViewAction(private val model: CustomerDetailsViewModel) : () -> Unit {
    override fun invoke() {
        model.intent { CustomerDetailsViewModel.collectState(model, this) }
    }

}
