/*
 * A reducer with no state of its own that flips the collapsed flag of the passenger details
 * section and leaves the rest of the state unchanged.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.ReduceScope

internal object ToggleDetailsReducer : (ReduceScope<AddOrEditPassengerViewModel.State>) -> AddOrEditPassengerViewModel.State {
    override fun invoke(reduce: ReduceScope<AddOrEditPassengerViewModel.State>): AddOrEditPassengerViewModel.State {
        // Any state other than AddOrEditPassengerDetails makes this cast throw.
        val state = reduce.state as AddOrEditPassengerViewModel.State.AddOrEditPassengerDetails
        // When passengerDetails is null, the safe call keeps it null, so the toggle has no effect.
        return state.copy(
            passengerDetails = state.passengerDetails?.copy(isCollapsed = !state.passengerDetails.isCollapsed)
        )
    }
}
