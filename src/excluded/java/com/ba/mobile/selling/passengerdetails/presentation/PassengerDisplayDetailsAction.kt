/*
 * Opens one passenger's details by calling the view model's displayPassengerDetails with the
 * container scope and the stored data's passengerId.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import unnamed.ContainerScope

class PassengerDisplayDetailsAction(
    private val model: CustomerDetailsViewModel,
    private val data: com.ba.mobile.selling.passengerdetails.domain.PassengerData,
) {
    suspend operator fun invoke(scope: ContainerScope<State, Event>) {
        with(model) {
            // Only passengerId is forwarded; the other fields of data are not used by this action.
            displayPassengerDetails(scope, data.passengerId)
        }
    }
}
