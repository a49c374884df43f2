/*
 * Applied when the booking lacks real-time data or is finished; it always yields the hidden state.
 */
package com.ba.mobile.flightbookings.gatestatus.presentation

import com.ba.mobile.flightbookings.gatestatus.presentation.GateStatusViewModel.GateStatusState
import unnamed.ReduceScope

val ClearGateStatusReducer: ReduceScope<GateStatusState>.() -> GateStatusState = {
	GateStatusState.HiddenState
}
