/*
 * A no-argument callback that runs model.handleAction inside model.intent, passing the block's
 * receiver.
 */
package com.ba.mobile.selling.passengerdetails.presentation


class ActionHandler(private val model: AddOrEditPassengerViewModel) :
    () -> Unit {
    override fun invoke() {
        model.intent { model.handleAction(this) }
    }
}
