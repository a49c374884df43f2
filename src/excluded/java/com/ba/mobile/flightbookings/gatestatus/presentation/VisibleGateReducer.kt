/*
 * Builds the Visible state from values the view model has already resolved, ignoring the current
 * state.
 */
package com.ba.mobile.flightbookings.gatestatus.presentation

import com.ba.mobile.flightbookings.gatestatus.presentation.GateStatusViewModel.GateStatusState
import unnamed.ReduceScope

class VisibleGateReducer(
	private val gateNumber: String?,
	private val fallback: String,
	private val gateStatus: String?,
) : (ReduceScope<GateStatusState>) -> GateStatusState {
	/**
	 * Each field falls back on its own; for example, gate "A12" with a null status shows "A12"
	 * plus the fallback text.
	 */
	override fun invoke(scope: ReduceScope<GateStatusState>): GateStatusState = GateStatusState.Visible(
		gateNumber = gateNumber ?: fallback,
		gateStatus = gateStatus ?: fallback
	)
}
