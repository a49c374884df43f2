/*
 * Subscribes the view model's passenger list flow to a PassengerListCollector, so every emitted
 * list is handled against the container scope captured at construction.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import kotlinx.coroutines.CoroutineScope
import unnamed.ContainerScope

class ContainerCollectAction(
    private val model: CustomerDetailsViewModel,
    private val scope: ContainerScope<State, Event>,
) {
    suspend operator fun CoroutineScope.invoke() {
        with(model) {
            // collect suspends until the flow completes or the calling coroutine is cancelled.
            passengerState.passengersFlow().collect(PassengerListCollector(model, scope))
        }
    }
}
