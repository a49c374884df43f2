/*
 * Builds the next customer details state when one passenger's validity changes. It sets isValid on
 * the passenger matched by id and recomputes canContinue from the model's field and error checks.
 * The state must be CustomerDetails, and the id must match a passenger.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.ReduceScope

class FieldValidityReducer(
    private val isValid: Boolean,
    private val model: CustomerDetailsViewModel,
    private val id: Int
) : (ReduceScope<CustomerDetailsViewModel.State>) -> CustomerDetailsViewModel.State {

    override fun invoke(reduceScope: ReduceScope<CustomerDetailsViewModel.State>): CustomerDetailsViewModel.State {
        val state = reduceScope.state as CustomerDetailsViewModel.State.CustomerDetails
        val passengers = state.passengers.toMutableList()
        val passengerIndex = passengers.indexOfFirst { it.id == id }
        // Only isValid is replaced, and copy keeps the other validity fields.
        val updatedDateOfBirth = passengers[passengerIndex].validity.copy(
            isValid = isValid
        )

        passengers[passengerIndex] = passengers[passengerIndex].copy(validity = updatedDateOfBirth)

        // Check if all fields are valid
        val allValid = model.allFieldsValid() && model.hasNoErrors()

        return state.copy(passengers = passengers, canContinue = allValid)
    }
}
