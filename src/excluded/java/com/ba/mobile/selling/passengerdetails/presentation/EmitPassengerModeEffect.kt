package com.ba.mobile.selling.passengerdetails.presentation

import kotlinx.coroutines.CoroutineScope
import unnamed.PassengerMode

/** Reports whether the screen is adding a new passenger or editing an existing one. */
internal class EmitPassengerModeEffect(
    private val isEdit: Boolean,
    private val viewModel: AddOrEditPassengerViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Tracks exactly one mode per invocation, EDIT_PASSENGER when isEdit and ADD_PASSENGER
     * otherwise; the scope argument goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (isEdit) {
            AddOrEditPassengerViewModel.getPassengerModeTracker(viewModel).track(PassengerMode.EDIT_PASSENGER)
        } else {
            AddOrEditPassengerViewModel.getPassengerModeTracker(viewModel).track(PassengerMode.ADD_PASSENGER)
        }
    }
}
