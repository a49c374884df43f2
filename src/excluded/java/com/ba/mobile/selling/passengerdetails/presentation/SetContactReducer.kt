/*
 * Reducer that stores a phone number on the model's mutable passengerToAddOrEdit and returns a
 * copy of the details state holding that number.
 */
package com.ba.mobile.selling.passengerdetails.presentation

class SetContactReducer(
    private val model: AddOrEditPassengerViewModel,
    private val phoneNumber: String,
) : Function1<ReduceScope<AddOrEditPassengerViewModel.State>, AddOrEditPassengerViewModel.State> {
    override fun invoke(reduce: ReduceScope<AddOrEditPassengerViewModel.State>): AddOrEditPassengerViewModel.State {
        // The cast throws ClassCastException if the current state is any other State subtype.
        val passengerDetails =
            reduce.state as AddOrEditPassengerViewModel.State.AddOrEditPassengerDetails

        model.passengerToAddOrEdit.phoneNumber = phoneNumber

        // If contact is null it stays null, so only the model field gets the number.
        return passengerDetails.copy(
            contact = passengerDetails.contact?.copy(
                phoneNumber = phoneNumber,
            ),
        )
    }
}
