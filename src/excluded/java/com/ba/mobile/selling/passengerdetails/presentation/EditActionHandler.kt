package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.e

/**
 * No-argument callback; each call reaches handleEditAction only inside the block given to e.
 */
class EditActionHandler(private val model: AddOrEditPassengerViewModel) :
    () -> Unit {
    override fun invoke() {
        model.e { model.handleEditAction(this) }
    }
}
