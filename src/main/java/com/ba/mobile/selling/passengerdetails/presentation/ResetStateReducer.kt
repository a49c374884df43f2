/*
 * Reducer that ignores the intent context and always returns State.Loading.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import org.orbitmvi.orbit.syntax.IntentContext
import unnamed.CustomerDetailsViewModel.State

object ResetStateReducer : (IntentContext<State>) -> State {
    override fun invoke(reduce: IntentContext<State>): State {
        return State.Loading
    }
}
