/*
 * Reduces the add-or-edit state after a date of birth is picked. It checks the date against the
 * passenger's type and the journey's reference date, then either records the date or blanks the
 * field and sets an error. In both cases it then recomputes whether the form is enabled.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import java.time.LocalDate
import unnamed.DateFormatting
import unnamed.DateOfBirthValidator
import unnamed.ReduceScope

/** Stores a valid date of birth on the passenger, otherwise clears the field and shows the validation error. */
internal class DateOfBirthReducer(
    private val date: LocalDate,
    private val viewModel: AddOrEditPassengerViewModel
) : (ReduceScope<AddOrEditPassengerViewModel.State>) -> AddOrEditPassengerViewModel.State {
    override fun invoke(reduce: ReduceScope<AddOrEditPassengerViewModel.State>): AddOrEditPassengerViewModel.State {
        // The cast assumes the screen already shows passenger details; any other State subtype
        // throws a ClassCastException.
        val state = reduce.state as AddOrEditPassengerViewModel.State.AddOrEditPassengerDetails
        val updatedForm =
            if (DateOfBirthValidator.isValid(
                    date,
                    AddOrEditPassengerViewModel.getPassengerToAddOrEdit(viewModel).passengerType(),
                    AddOrEditPassengerViewModel.getBookingSelection(viewModel).journey().referenceDate()
                )
            ) {
                // This changes the passenger held by the view model before the new state is built,
                // so the isFormComplete call below runs after the update.
                AddOrEditPassengerViewModel.getPassengerToAddOrEdit(viewModel).updateDateOfBirth(date)
                state.formState
                    .copy(
                        dateOfBirth = DateFormatting.formatDate(date = date),
                        dateOfBirthError = null
                    )
            } else {
                // Setting the field to an empty string removes any earlier formatted date, so the
                // error never appears next to a date that was rejected.
                state.formState
                    .copy(
                        dateOfBirth = "",
                        dateOfBirthError = AddOrEditPassengerViewModel.getValidationMessages(viewModel)
                            .invalidDateOfBirth(
                                AddOrEditPassengerViewModel.getPassengerToAddOrEdit(
                                    viewModel
                                ).passengerType()
                            )
                    )
            }
        // isEnabled is recomputed on both branches, so an invalid date also refreshes the form's
        // enabled flag.
        return state.copy(
            formState = updatedForm,
            isEnabled = AddOrEditPassengerViewModel.isFormComplete(viewModel)
        )
    }
}
