/*
 * No-argument callback that runs the model's editPassenger inside its runCtx block.
 */
package com.ba.mobile.selling.passengerdetails.presentation

class EditPassengerClickHandler(
    private val model: AddOrEditPassengerViewModel,
) : Function0<Unit> {
    override fun invoke() {
        model.runCtx {
            model.editPassenger(this)
        }
    }
}
