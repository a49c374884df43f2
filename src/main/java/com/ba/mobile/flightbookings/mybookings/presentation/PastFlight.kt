package com.ba.mobile.flightbookings.mybookings.presentation

import unnamed.BaClubState
import unnamed.FlightDetails

/**
 * One booking in the past-bookings list: its header text, one row per flight, whether check-in is
 * available, and the frequent-flyer action shown under it.
 */
data class PastFlight(
    val bookingReference: String,
    val flightDetails: List<FlightDetails>,
    val isCheckInAvailable: Boolean,
    val flightAction: BaClubState,
)
