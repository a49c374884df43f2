/*
 * A String callback that forwards its argument and the intent block's receiver to
 * model.handleTextChange within model.intent.
 */
package com.ba.mobile.selling.passengerdetails.presentation


class TextChangeHandler(private val model: AddOrEditPassengerViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        model.intent {
            model.handleTextChange(this, it)
        }
    }
}
