package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.e

/**
 * Boolean callback for editing; the flag goes unchanged to handleEditBooleanChange.
 */
class EditBooleanChangeHandler(private val model: AddOrEditPassengerViewModel) :
    (Boolean) -> Unit {
    override fun invoke(add: Boolean) {
        model.e {
            model.handleEditBooleanChange(this, add)
        }
    }
}
