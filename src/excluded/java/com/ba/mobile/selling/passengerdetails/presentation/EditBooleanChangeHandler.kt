/*
 * A Boolean callback that passes its value and the intent block's receiver to
 * model.handleEditBooleanChange within model.intent.
 */
package com.ba.mobile.selling.passengerdetails.presentation


class EditBooleanChangeHandler(private val model: AddOrEditPassengerViewModel) :
    (Boolean) -> Unit {
    override fun invoke(add: Boolean) {
        model.intent {
            model.handleEditBooleanChange(this, add)
        }
    }
}
