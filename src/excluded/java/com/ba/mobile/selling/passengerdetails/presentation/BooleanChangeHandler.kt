/*
 * A Boolean callback that passes its value and the intent block's receiver to
 * model.handleBooleanChange within model.intent.
 */
package com.ba.mobile.selling.passengerdetails.presentation


class BooleanChangeHandler(private val model: AddOrEditPassengerViewModel) : (Boolean) -> Unit {
    override fun invoke(add: Boolean) {
        model.intent {
            model.handleBooleanChange(this, add)
        }
    }
}
