/*
 * Reducer for a first-name input: it writes the trimmed name into the view model's
 * payingPassenger, when that is not null, then into the state's name fields, and takes
 * isContinueEnabled from the view model.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.PayerDetailsViewModel.State
import unnamed.jc6

class UpdatePayerNameReducer(
    private val viewModel: PayerDetailsViewModel,
    private val input: String
) : (jc6<State>) -> State {
    override fun invoke(reduce: jc6<State>): State {
        val details = reduce.state as State.PayerDetails

        // When payingPassenger is null, only the returned state changes.
        viewModel.payingPassenger?.let {
            viewModel.payingPassenger =
                it.copy(name = it.name.copy(firstName = input.trim()))
        }

        // A null payingPassengerNameFields stays null; input " Ann " becomes "Ann" in both places.
        return details.copy(
            payingPassengerNameFields =
            details.payingPassengerNameFields?.copy(firstName = input.trim()),
            isContinueEnabled = viewModel.isContinueEnabled
        )
    }
}
