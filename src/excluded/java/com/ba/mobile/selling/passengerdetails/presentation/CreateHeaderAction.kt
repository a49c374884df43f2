/*
 * Reads the current passengers and the passenger type from the view model and posts a
 * NavigateToFlightSummary event carrying both, without reducing any state.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import unnamed.ContainerScope
import unnamed.postEvent

class CreateHeaderAction(
    private val model: CustomerDetailsViewModel,
) {
    suspend operator fun invoke(scope: ContainerScope<State, Event>) {
        with(model) {
            val passengerData = passengerState.currentPassengers()
            val passengerTypeEnum = passengerType
            // Both values are read at call time, just before posting, and travel with the event.
            scope.postEvent(Event.NavigateToFlightSummary(passengerData, passengerTypeEnum))
        }
    }
}
