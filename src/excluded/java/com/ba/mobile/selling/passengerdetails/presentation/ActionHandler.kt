package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.e

/**
 * Usable as a no-argument callback; each call forwards once to handleAction.
 */
class ActionHandler(private val model: AddOrEditPassengerViewModel) :
    () -> Unit {
    override fun invoke() {
        model.e { model.handleAction(this) }
    }
}
