/*
 * Shows one passenger's title by handing the container scope and the stored PassengerData to the
 * view model's displayPassengerTitle.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import unnamed.ContainerScope

class PassengerDisplayTitleAction(
    private val model: CustomerDetailsViewModel,
    private val data: com.ba.mobile.selling.passengerdetails.domain.PassengerData,
) {
    suspend operator fun invoke(scope: ContainerScope<State, Event>) {
        with(model) {
            // data is fixed at construction, so each passenger needs its own action instance.
            displayPassengerTitle(scope, data)
        }
    }
}
