/*
 * Receives each passenger list emitted by the view model's passenger flow and picks the screen
 * path for it. An empty list while voucher eligibility currently holds Eligible goes to
 * handleEmptyPassengers; anything else goes to showPassengers. Both get the container scope fixed
 * at construction.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ContainerScope
import unnamed.SellingEligible

class PassengerListCollector(
    private val model: CustomerDetailsViewModel,
    private val scope: ContainerScope<State, Event>,
) : FlowCollector<List<com.ba.mobile.selling.passengerdetails.domain.PassengerData>> {
    override suspend fun emit(value: List<com.ba.mobile.selling.passengerdetails.domain.PassengerData>) {
        with(model) {
            handlePassengers(value)
        }
    }

    private suspend fun CustomerDetailsViewModel.handlePassengers(passengers: List<com.ba.mobile.selling.passengerdetails.domain.PassengerData>) {
        // Eligibility is read only when a list arrives, so a change in eligibility alone does not
        // re-run this branch.
        if (passengers.isEmpty() && voucherState.eligibilityState().value is SellingEligible.Eligible) {
            handleEmptyPassengers(scope)
        } else {
            // For example, a two-passenger list, or an empty list with a non-Eligible state, ends
            // here; the list itself is not passed on.
            showPassengers(scope)
        }
    }
}
