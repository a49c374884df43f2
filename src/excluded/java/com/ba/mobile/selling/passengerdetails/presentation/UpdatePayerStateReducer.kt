/*
 * Reducer that writes a trimmed email address into the contact details and refreshes
 * isContinueEnabled from the view model.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.PayerDetailsViewModel.State
import unnamed.jc6

// Builds the new state from the captured details rather than the current one
class UpdatePayerStateReducer(
    private val payerDetails: State.PayerDetails,
    private val input: String,
    private val viewModel: PayerDetailsViewModel
) : (jc6<State>) -> State {
    /**
     * The reduce argument is never read, so edits to the state after payerDetails was captured are
     * dropped; isContinueEnabled is read each time invoke runs.
     */
    override fun invoke(reduce: jc6<State>): State = payerDetails.copy(
        payingPassengerDetails = payerDetails.payingPassengerDetails.copy(
            contactDetails = payerDetails.payingPassengerDetails.contactDetails
                .copy(emailAddress = input.trim())
        ),
        isContinueEnabled =
        viewModel.isContinueEnabled
    )
}
