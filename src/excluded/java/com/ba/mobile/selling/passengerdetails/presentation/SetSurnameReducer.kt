/*
 * Reducer that sets the surname on the model's passengerToAddOrEdit, then returns a copied details
 * state with that surname and a freshly computed validation.
 */
package com.ba.mobile.selling.passengerdetails.presentation

class SetSurnameReducer(
    private val model: AddOrEditPassengerViewModel,
    private val surname: String,
) : Function1<ReduceScope<AddOrEditPassengerViewModel.State>, AddOrEditPassengerViewModel.State> {
    override fun invoke(reduce: ReduceScope<AddOrEditPassengerViewModel.State>): AddOrEditPassengerViewModel.State {
        // The cast throws ClassCastException if the current state is any other State subtype.
        val passengerDetails =
            reduce.state as AddOrEditPassengerViewModel.State.AddOrEditPassengerDetails

        // This write comes before the copy below, so validationState() runs after the model has
        // been updated.
        model.passengerToAddOrEdit.name.surname = surname

        return passengerDetails.copy(
            passenger = passengerDetails.passenger.copy(
                surname = surname,
            ),
            validation =
                model.validationState(),
        )
    }
}
