/*
 * Reducer that writes a trimmed business number into the business details of a PayerDetails state
 * and copies every other field unchanged.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.PayerDetailsViewModel.State
import unnamed.jc6

class UpdateBusinessNumberReducer(
    private val businessNumber: String
) : (jc6<State>) -> State {
    override fun invoke(reduce: jc6<State>): State {
        // The cast throws for any state that is not PayerDetails; input " AB12 " is stored as
        // "AB12".
        val details = reduce.state as State.PayerDetails

        return details.copy(
            payingPassengerDetails = details.payingPassengerDetails.copy(
                businessDetails = details.payingPassengerDetails.businessDetails.copy(
                    businessNumber = businessNumber.trim()
                )
            )
        )
    }
}
