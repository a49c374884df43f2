/*
 * A no-argument callback that runs model.handleEditAction inside model.intent, passing the block's
 * receiver.
 */
package com.ba.mobile.selling.passengerdetails.presentation


class EditActionHandler(private val model: AddOrEditPassengerViewModel) :
    () -> Unit {
    override fun invoke() {
        model.intent { model.handleEditAction(this) }
    }
}
