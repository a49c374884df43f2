package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.e

/**
 * Usable as a (Boolean) callback; the flag is forwarded unchanged to the view model.
 */
class BooleanChangeHandler(private val model: AddOrEditPassengerViewModel) : (Boolean) -> Unit {
    override fun invoke(add: Boolean) {
        model.e {
            model.handleBooleanChange(this, add)
        }
    }
}
