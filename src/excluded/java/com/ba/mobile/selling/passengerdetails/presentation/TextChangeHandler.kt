package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.e

/**
 * Usable as a (String) callback; the text, empty included, is forwarded unchanged.
 */
class TextChangeHandler(private val model: AddOrEditPassengerViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        model.e {
            model.handleTextChange(this, it)
        }
    }
}
