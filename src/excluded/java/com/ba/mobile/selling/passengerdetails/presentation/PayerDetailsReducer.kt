/*
 * Reducer that toggles the isShowSnackBar flag in the business details of a PayerDetails state and
 * leaves every other field as it was.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.PayerDetailsViewModel.State
import unnamed.jc6

object PayerDetailsReducer : (jc6<State>) -> State {
    override fun invoke(reduce: jc6<State>): State {
        // Throws ClassCastException unless the current state is State.PayerDetails; calling it
        // twice restores the flag's first value.
        val details = reduce.state as State.PayerDetails

        // Flips the flag inside the business details section
        return details.copy(
            payingPassengerDetails = details.payingPassengerDetails.copy(
                businessDetails = details.payingPassengerDetails.businessDetails.copy(
                    isShowSnackBar = !details.payingPassengerDetails.businessDetails.isShowSnackBar,
                )
            )
        )
    }
}
