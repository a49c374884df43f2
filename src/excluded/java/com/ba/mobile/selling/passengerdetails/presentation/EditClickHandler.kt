/*
 * A no-argument callback that runs model.handleEditClick inside model.intent, passing the block's
 * receiver.
 */
package com.ba.mobile.selling.passengerdetails.presentation


class EditClickHandler(private val model: AddOrEditPassengerViewModel) :
    () -> Unit {
    override fun invoke() {
        model.intent { model.handleEditClick(this) }
    }
}
