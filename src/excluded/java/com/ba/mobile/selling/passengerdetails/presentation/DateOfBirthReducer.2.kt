/*
 * Builds the next customer details state after a date of birth is chosen for one passenger. The
 * date is checked with DateOfBirthValidator against the model's passenger type and lead-passenger
 * flag. A valid date is stored as short-formatted text with no error. An invalid one leaves empty
 * text and the model's error message for that passenger type. canContinue is then recomputed from
 * the model.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.time.LocalDate
import unnamed.DateOfBirthValidator
import unnamed.ReduceScope
import unnamed.formatShort

class DateOfBirthReducer(
    private val date: LocalDate,
    private val model: CustomerDetailsViewModel,
    private val id: Int
) : (ReduceScope<CustomerDetailsViewModel.State>) -> CustomerDetailsViewModel.State {

    override fun invoke(reduceScope: ReduceScope<CustomerDetailsViewModel.State>): CustomerDetailsViewModel.State {
        // Only the CustomerDetails state is handled; any other state fails this cast.
        val state = reduceScope.state as CustomerDetailsViewModel.State.CustomerDetails
        val passengers = state.passengers.toMutableList()
        // A passenger with this id must exist, because an index of -1 would make the list access
        // throw.
        val passengerIndex = passengers.indexOfFirst { it.id == id }
        val updatedDateOfBirth = if (DateOfBirthValidator.isValid(date, model.passengerType(), model.isLeadPassenger())) {
            passengers[passengerIndex].dateOfBirth.copy(
                text = date.formatShort(),
                error = null
            )
        } else {
            passengers[passengerIndex].dateOfBirth.copy(
                text = "",
                error = model.dateOfBirthMessages().errorFor(model.passengerType())
            )
        }

        // The list is a copy, so the previous state's list is left unchanged.
        passengers[passengerIndex] = passengers[passengerIndex].copy(dateOfBirth = updatedDateOfBirth)

        // Check if all fields are valid
        val allValid = model.allFieldsValid() && model.hasNoErrors()

        return state.copy(passengers = passengers, canContinue = allValid)
    }
}
