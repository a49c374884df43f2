package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.e

/**
 * No-argument callback; each click reaches handleEditClick inside the block given to e.
 */
class EditClickHandler(private val model: AddOrEditPassengerViewModel) :
    () -> Unit {
    override fun invoke() {
        model.e { model.handleEditClick(this) }
    }
}
