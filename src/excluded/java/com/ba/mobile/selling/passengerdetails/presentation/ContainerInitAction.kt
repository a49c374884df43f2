/*
 * Loads the initial screen state by calling the view model's loadInitialState with the container
 * scope captured at construction.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import kotlinx.coroutines.CoroutineScope
import unnamed.ContainerScope

class ContainerInitAction(
    private val model: CustomerDetailsViewModel,
    private val scope: ContainerScope<State, Event>,
) {
    /**
     * Not suspending and declared on a CoroutineScope receiver, so it is invoked as
     * with(coroutineScope) { action() }.
     */
    operator fun CoroutineScope.invoke() {
        with(model) {
            loadInitialState(scope)
        }
    }
}
