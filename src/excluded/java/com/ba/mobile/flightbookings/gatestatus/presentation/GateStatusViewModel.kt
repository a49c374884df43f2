/*
 * Drives a gate status card by loading a booking and reducing it to a display state. A refresh
 * runs whenever the logged-in state emits while the container is subscribed, or when refreshData
 * is called. Only a booking with real-time flight data ends in Visible with gate and status text;
 * every other path ends in HiddenState. flightId is set in the container's start block and read by
 * fetchNextBooking.
 */
package com.ba.mobile.flightbookings.gatestatus.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.GateStatusTranslationService
import kotlinx.coroutines.Job
import unnamed.LoggedInStateRepository
import unnamed.NextBooking
import unnamed.NextBookingRepository
import unnamed.RealTimeData
import unnamed.collectLatest
import unnamed.container
import unnamed.intent
import unnamed.reduce
import unnamed.repeatOnSubscription

class GateStatusViewModel(
	private val gateStatusTranslationService: GateStatusTranslationService,
	private val loggedInStateRepository: LoggedInStateRepository,
	private val nextBookingRepository: NextBookingRepository,
	private val savedStateHandle: SavedStateHandle
) : ViewModel(),
	ContainerHost<GateStatusViewModel.GateStatusState, Nothing> {

	override val container: Container<GateStatusState, Nothing> = container(initialState = GateStatusState.HiddenState) {
		flightId = savedStateHandle.get<String?>("FlightId")

		// Refresh whenever the logged-in state changes while the container is subscribed
		repeatOnSubscription {
			loggedInStateRepository.observeLoggedInState().collectLatest {
				refreshGateStatus()
			}
		}
	}

	private var flightId: String? = null

	/**
	 * Runs one refresh as an intent; the returned Job lets callers wait for it or cancel it.
	 */
	fun refreshData(): Job = intent { refreshGateStatus() }

	private suspend fun ContainerScope<GateStatusState, Nothing>.refreshGateStatus() {
		// With no booking, the card is cleared rather than left showing stale gate details.
		val nextBooking = fetchNextBooking() ?: run {
			reduce(ClearFallbackReducer)
			return
		}

		// Real-time data is consulted only for unfinished bookings that have it; any other booking
		// hides the card.
		if (nextBooking.details.hasRealTime() && !nextBooking.isFinished()) {
			updateRealTimeData(nextBooking.realTimeData())
		} else {
			reduce(ClearGateStatusReducer)
		}
	}

	private suspend fun ContainerScope<GateStatusState, Nothing>.updateRealTimeData(
		realTimeData: RealTimeData
	) {
		when (realTimeData) {
			is RealTimeData.Unavailable -> reduce(UnavailableStateReducer)
			RealTimeData.NoData -> reduce(NoDataStateReducer)
			is RealTimeData.Flight -> showRealTimeFlight(realTimeData)
		}
	}

	private suspend fun ContainerScope<GateStatusState, Nothing>.showRealTimeFlight(rtadFlight: RealTimeData.Flight) {

		val fallback = gateStatusTranslationService.fallbackGateStatus()
		// Blank gate numbers count as missing, so "  " becomes null and later shows the fallback
		// text.
		val gateNumber = rtadFlight.gateNumber().takeUnless { it.isNullOrBlank() }
		// Status is translated only when a gate number exists, so a status without a gate is
		// dropped and replaced by the fallback.
		val gateStatus = rtadFlight.gateInfo()?.takeIf { gateNumber != null }?.let {
			gateStatusTranslationService.statusText(it)
		}
		reduce(VisibleGateReducer(gateNumber, fallback, gateStatus))
	}

	/**
	 * Uses the saved flight id when present, otherwise the repository's next booking.
	 */
	private suspend fun fetchNextBooking(): NextBooking? =
		if (flightId != null) nextBookingRepository.byFlightId(flightId!!) else nextBookingRepository.next()

	/**
	 * HiddenState is both the initial state and the result of every non-visible path.
	 */
	sealed interface GateStatusState {
		object HiddenState : GateStatusState
		data class Visible(val gateNumber: String, val gateStatus: String) : GateStatusState
	}
}
