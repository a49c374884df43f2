package com.ba.mobile.selling.passengerdetails.presentation

import unnamed.CustomerDetailsViewModel.State
import unnamed.ReduceScope

/**
 * Always yields State.Loading; the reduce scope and the current state are ignored.
 */
object ResetStateReducer : (ReduceScope<State>) -> State {
    override fun invoke(reduce: ReduceScope<State>): State {
        return State.Loading
    }
}
