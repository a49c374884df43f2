/*
 * Shows one passenger by passing the container scope and the passenger data fixed at construction
 * to the view model's displayPassenger.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import unnamed.ContainerScope

class PassengerDisplayAction(
    private val model: CustomerDetailsViewModel,
    private val data: com.ba.mobile.selling.passengerdetails.domain.PassengerData,
) {
    suspend operator fun invoke(scope: ContainerScope<State, Event>) {
        with(model) {
            // Passes the whole PassengerData, whereas the details and toggle actions forward only
            // its passengerId.
            displayPassenger(scope, data = data)
        }
    }
}
