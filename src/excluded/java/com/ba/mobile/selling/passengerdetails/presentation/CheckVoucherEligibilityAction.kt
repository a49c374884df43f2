/*
 * Forwards a voucher eligibility check to the view model by running its runVoucherEligibilityCheck
 * with the container scope given per call.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.Event
import com.ba.mobile.selling.passengerdetails.presentation.CustomerDetailsViewModel.State
import unnamed.ContainerScope

class CheckVoucherEligibilityAction(
    private val model: CustomerDetailsViewModel,
) {
    suspend operator fun invoke(scope: ContainerScope<State, Event>) {
        // with(model) puts the model's member extensions in scope so they can be called here.
        with(model) {
            runVoucherEligibilityCheck(scope)
        }
    }
}
