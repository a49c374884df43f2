/*
 * Reducer for an unavailable real-time result; it ignores the current state and returns hidden.
 */
package com.ba.mobile.flightbookings.gatestatus.presentation

import com.ba.mobile.flightbookings.gatestatus.presentation.GateStatusViewModel.GateStatusState
import unnamed.ReduceScope

val UnavailableStateReducer: ReduceScope<GateStatusState>.() -> GateStatusState = {
	GateStatusState.HiddenState
}
