/*
 * Toggles one passenger's display by calling the view model's togglePassengerDisplay with the
 * scope, the expanded flag and the stored data's passengerId.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import unnamed.ContainerScope

class PassengerDisplayToggleAction(
    private val model: CustomerDetailsViewModel,
    private val expanded: Boolean,
    private val data: com.ba.mobile.selling.passengerdetails.domain.PassengerData,
) {
    suspend operator fun invoke(scope: ContainerScope<State, Event>) {
        with(model) {
            togglePassengerDisplay(scope, expanded, data.passengerId)
        }
    }
}
