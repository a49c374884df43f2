/*
 * Reducer for the no-data real-time result; it always yields the hidden state.
 */
package com.ba.mobile.flightbookings.gatestatus.presentation

import com.ba.mobile.flightbookings.gatestatus.presentation.GateStatusViewModel.GateStatusState
import unnamed.ReduceScope

val NoDataStateReducer: ReduceScope<GateStatusState>.() -> GateStatusState = {
	GateStatusState.HiddenState
}
