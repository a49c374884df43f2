package com.ba.mobile.selling.passengerdetails.presentation

import com.ba.mobile.selling.passengerdetails.presentation.PayerDetailsViewModel.Effect
import com.ba.mobile.selling.passengerdetails.presentation.PayerDetailsViewModel.State
import unnamed.sc6

class UpdateBusinessNumberCoroutine(
    private val businessNumber: String
) {
    /**
     * The receiver is sc6, so this can only be called within that scope; it hands reduce a reducer
     * built from businessNumber.
     */
    suspend operator fun sc6<State, Effect>.invoke() =
        reduce(UpdateBusinessNumberReducer(this@UpdateBusinessNumberCoroutine.businessNumber))
}
