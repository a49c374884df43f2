/*
 * Refreshes the footer by handing the given container scope to the view model's updateFooter.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import unnamed.ContainerScope

class CreateFooterAction(
    private val model: CustomerDetailsViewModel,
) {
    /**
     * The scope is passed per call, not stored, so one instance can serve several scopes.
     */
    suspend operator fun invoke(scope: ContainerScope<State, Event>) {
        with(model) {
            updateFooter(scope)
        }
    }
}
