/*
 * Reducer used when no next booking is found; it always yields the hidden state.
 */
package com.ba.mobile.flightbookings.gatestatus.presentation

import com.ba.mobile.flightbookings.gatestatus.presentation.GateStatusViewModel.GateStatusState
import unnamed.ReduceScope

val ClearFallbackReducer: ReduceScope<GateStatusState>.() -> GateStatusState = {
	GateStatusState.HiddenState
}
